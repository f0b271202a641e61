/*
 * Socket type that adds nothing to AsyncSocket: the public no-argument constructor and the
 * protected one, which wraps a given java.net.Socket, both pass straight to the base class.
 */
package run.kit.net;

import java.net.Socket;

import run.kit.common.UniException;

/**
 * netkit - 自定义协议通讯套接字。
 */
public class PacketSocket extends AsyncSocket {
    public PacketSocket() throws UniException {
        super();
    }
    protected PacketSocket(Socket socket) throws UniException {
        super(socket);
    }
}
