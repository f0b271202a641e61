/*
 * Wraps one java.net.Socket as a disposable event emitter and binds it to a local endpoint. Each
 * bind overload validates its input and then funnels into bind(InetSocketAddress), which gets the
 * socket through newSocket and binds it. Bind never throws for bad input or bind errors; outcomes
 * go to the bindFailure and bindSuccess hooks, which are empty here so subclasses decide how to
 * report them. The socket field is the only state: null means no socket, and close, dispose and
 * isDisposed all key off it.
 */
package run.kit.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import run.kit.common.UniException;
import run.kit.events.EventEmitter;
import run.kit.utils.Disposable;
import run.kit.utils.StringUtils;

/**
 * Base socket `Disposable EventEmitter`
 */
public class BaseSocket extends EventEmitter implements Disposable {

    /**
     * Shared with subclasses; null until newSocket creates a socket or a constructor supplies one,
     * and set back to null by close.
     */
    protected Socket socket;

    protected BaseSocket() {
        super();
        this.socket = null;
    }

    protected BaseSocket(Socket socket) {
        super();
        this.socket = socket;
    }

    @Override
    public void dispose() throws UniException {
        close();
    }

    /**
     * 是否被端口占用
     */
    public boolean isBound() {
        // Returns false when there is no socket, so callers need no null check.
        return socket == null ? false : socket.isBound();
    }

    public void bind(int port) {
        if(checkPort(port) == false) {
            return;
        }
        // Binds on all local interfaces through LocalAddress.Any.
        bind(new InetSocketAddress(LocalAddress.Any, port));
    }

    public void bind(String ip, int port) {
        if(checkPort(port) == false) {
            return;
        }
        // A null or empty ip behaves like bind(port) rather than counting as an error.
        if(StringUtils.isNullOrEmpty(ip)) {
            bind(new InetSocketAddress(LocalAddress.Any, port));
            return;
        }
        try {
            InetAddress ia = InetAddress.getByName(ip);
            InetSocketAddress isa = new InetSocketAddress(ia, port);
            bind(isa);
        }
        catch(UnknownHostException ex) {
            // A name that cannot be resolved is reported through bindFailure with ArgsError
            // instead of propagating.
            bindFailure(NetCodes.ArgsError, new UniException("args.ip.invalid"));
        }
    }

    public void bind(InetAddress ia, int port) {
        if(checkPort(port) == false) {
            return;
        }
        // A null address also falls back to LocalAddress.Any.
        ia = ia == null ? LocalAddress.Any : ia;
        InetSocketAddress isa = new InetSocketAddress(ia, port);
        bind(isa);
    }

    public void bind(InetSocketAddress isa) {
        if(isa == null) {
            bindFailure(NetCodes.ArgsError,
                    new UniException("args.endpoint.null"));
            return;
        }
        // A second bind is refused, and the socket that is already bound stays in place.
        if(socket != null && socket.isBound()) {
            bindFailure(NetCodes.ArgsError, new UniException("socket is bound"));
            return;
        }

        try {
            // newSocket has already stored the socket in the field, so after a failed bind the
            // field holds an unbound socket and isDisposed returns false.
            Socket sock = newSocket();
            sock.bind(isa);
            socket = sock;
            bindSuccess();
        }
        catch(Exception ex) {
            // Any exception from creating or binding, not only IOException, is reported as
            // NetError.
            bindFailure(NetCodes.NetError, new UniException("BindEndpoint", ex));
        }
    }

    public void close() throws UniException {
        if(socket == null) {
            return;
        }
        // Clearing the field before closing means isDisposed reports true even if close throws,
        // and a second call returns at once.
        Socket s = socket;
        socket = null; // First set object null.
        try {
            s.close();
        }
        catch(IOException ex) {
            // The IOException is rethrown wrapped, after the field has already been cleared.
            throw new UniException(ex);
        }
    }

    public boolean isDisposed() {
        return socket == null;
    }

    /**
     * Reuses the current socket when there is one; otherwise it creates an unconnected Socket and
     * stores it before returning it.
     */
    protected Socket newSocket() {
        Socket sock = socket;
        if(sock == null) {
            sock = new Socket();
            socket = sock;
        }
        return sock;
    }

    /**
     * This method is private, so NetSocket's checkPort with the same signature does not replace
     * it, and port errors from bind always go to bindFailure. Ports 0 through 65535 pass.
     */
    private boolean checkPort(int port) {
        if(port < 0 || port > 65535) {
            bindFailure(NetCodes.ArgsError, new UniException("args.port.invalid"));
            return false;
        }
        return true;
    }

    //
    // overrides
    //

    protected void bindSuccess() { }
    /**
     * Hooks called by bind; they are empty here, and subclasses override them to report the
     * outcome.
     */
    protected void bindFailure(NetCodes code, UniException ex) { }

}
