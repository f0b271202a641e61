/*
 * States a socket event can report, covering the bind, connect, disconnect, receive and send
 * phases.
 */
package run.kit.net;

public enum SocketStatus {
    Normal, BindSuccess, BindFailure, Connecting, ConnectSuccess, ConnectFailure, Disconnected, Receiving, ReceiveSuccess, ReceiveFailure, Sending, SendSuccess, SendFailure;
}
