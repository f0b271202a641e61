/*
 * Provides a NetSocket subclass that adds no behaviour, since both constructors only forward to
 * NetSocket's matching constructors.
 */
package run.kit.net;

import java.net.Socket;

import run.kit.common.UniException;

/**
 * Async socket `NetSocket`
 */
public class AsyncSocket extends NetSocket {

    public AsyncSocket() throws UniException {
        super();
    }

    public AsyncSocket(Socket socket) throws UniException {
        super(socket);
    }

}
