/*
 * Immutable event carrying a socket's status plus an optional result code, exception, packet and
 * extra arguments. Each constructor hands the socket, an empty string, the code and the exception
 * to NetEvent, then sets the rest, with packet and args null unless supplied. Callers test for
 * absence through hasPacket and hasArguments or a zero count, while a bad index makes
 * getArgumentAt throw.
 */
package run.kit.net;

import run.kit.common.UniException;

public class SocketEvent extends NetEvent {

    /**
     * Status-only event: the code and exception reach NetEvent as null.
     */
    public SocketEvent(NetSocket socket, SocketStatus status) {
        super(socket, "", null, null);
        this.status = status;
        this.packet = null;
        this.args = null;
    }
    public SocketEvent(NetSocket socket, SocketStatus status, NetCodes code, UniException ex, NetPacket packet, Object[] args) {
        super(socket, "", code, ex);
        this.status = status;
        this.packet = packet;
        this.args = args;
    }
    public SocketEvent(NetSocket socket, SocketStatus status, NetCodes code, UniException ex) {
        super(socket, "", code, ex);
        this.status = status;
        this.packet = null;
        this.args = null;
    }
    private SocketStatus status;
    private NetPacket packet;
    private Object[] args;

    public SocketStatus getStatus() {
        return this.status;
    }
    public NetPacket getPacket() {
        return this.packet;
    }
    public boolean hasPacket() {
        return this.packet != null;
    }
    public Object[] getArguments() {
        return this.args;
    }
    public boolean hasArguments() {
        return this.args != null;
    }
    public int getArgumentsCount() {
        if (this.args == null) {
            return 0;
        }
        return this.args.length;
    }
    /**
     * Throws args.index.range for a negative index, for null args, or for an index past the last
     * slot. For example, with two arguments c is 1, so index 2 is rejected.
     */
    public Object getArgumentAt(int index) throws UniException {
        int c;

        if (index < 0) {
            throw new UniException("args.index.range");
        }
        if (this.args == null) {
            throw new UniException("args.index.range");
        }
        c = this.args.length - 1;
        if (index > c) {
            throw new UniException("args.index.range");
        }
        return this.args[index];
    }
}
