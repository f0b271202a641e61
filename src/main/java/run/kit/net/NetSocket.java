/*
 * Runs a TCP client connection on top of BaseSocket and reports each result of connect, bind, send
 * and receive as a SocketEvent instead of throwing. The public connect overloads turn a host
 * string, an address, a socket address or a HostEntry into one target. The private connect(entry,
 * index, addr, port) records that target, and connect(ia, port) opens a fresh Socket that replaces
 * any earlier one. send writes a NetPacket's readable bytes to the socket's output stream. receive
 * does one blocking read into recvBuffer, and receiveSuccess then copies those bytes into a new
 * NetPacket for the event. The buffer sizes and the send timeout are static settings shared by
 * every instance.
 */
package run.kit.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import run.kit.common.UniException;
import run.kit.events.EventObject;
import run.kit.utils.StringUtils;

/**
 * Only TCP socket. `NetPacket` about write & read.
 */
public class NetSocket extends BaseSocket {

    public static final int MIN_SEND_TIMEOUT    = 0;
    public static final int MIN_RECV_BUFFER_SIZE = 1024;
    public static final int MIN_SEND_BUFFER_SIZE = 1024;
    public static final int DEF_SEND_TIMEOUT = 5000;
    public static final int DEF_RECV_BUFFER_SIZE = 262144;
    public static final int DEF_SEND_BUFFER_SIZE = 262144;

    /**
     * Read when each instance's buffers are created, so a change affects only sockets constructed
     * afterwards.
     */
    private static int recvBufferSize = DEF_RECV_BUFFER_SIZE;
    private static int sendBufferSize = DEF_SEND_BUFFER_SIZE;
    private static int sendTimeout = DEF_SEND_TIMEOUT;

    /**
     * The HostEntry and address index used by the last connect; null and -1 when connect was given
     * an address directly.
     */
    protected HostEntry entry = null;
    protected int entryIndex = -1;

    /**
     * The last target, which reconnect uses; close clears it.
     */
    protected InetAddress address = null;
    protected int port = 0;

    /**
     * Allocated per instance during construction, which is why the constructors declare
     * UniException.
     */
    protected NetBuffer recvBuffer = NetBuffer.allocate(recvBufferSize);
    protected NetBuffer sendBuffer = NetBuffer.allocate(sendBufferSize);

    public NetSocket() throws UniException {
        super();
    }

    protected NetSocket(Socket socket) throws UniException {
        super(socket);
    }

    public static void setRecvBufferSize(int size) {
        // setRecvBufferSize(100) stores 1024; larger values are kept as given.
        recvBufferSize = size < MIN_RECV_BUFFER_SIZE ?
                MIN_RECV_BUFFER_SIZE : size;
    }

    public static int getRecvBufferSize() {
        return recvBufferSize;
    }

    public static void setSendBufferSize(int size) {
        sendBufferSize = size <MIN_SEND_BUFFER_SIZE ?
                MIN_SEND_BUFFER_SIZE : size;
    }

    public static int getSendBufferSize() {
        return sendBufferSize;
    }

    public static void setSendTimeout(int time) {
        sendTimeout = time < MIN_SEND_TIMEOUT ? MIN_SEND_TIMEOUT : time;
    }

    public static int getSendTimeout() {
        return sendTimeout;
    }

    @Override
    public void emit(EventObject evt) {
        // Only SocketEvent instances reach the inherited emit; null and other event types are
        // dropped without notice.
        if(evt == null) {
            return;
        }
        if(evt instanceof SocketEvent == false) {
            return;
        }
        super.emit(evt);
    }

    /**
     * 连接到主机
     * @param host 主机地址，IP或主机名
     * @param port 主机端口
     */
    public void connect(String host, int port) {
        connect(host, port, -1);
    }

    /**
     * 连接到主机
     * @param host 主机地址，IP或主机名
     * @param port 主机端口
     * @param index 主机地址索引
     */
    public void connect(String host, int port, int index) {
        if(checkPort(port) == false) {
            return;
        }
        // A null or empty host connects to the loopback address instead of failing.
        if(StringUtils.isNullOrEmpty(host)) {
            InetAddress ia = InetAddress.getLoopbackAddress();
            connect(null, -1, ia, port);
            return;
        }
        // Strings that NetUtils.isIPAddress accepts bypass HostEntry, so entry stays null and the
        // index stays -1.
        if(NetUtils.isIPAddress(host)) {
            try {
                InetAddress ia = InetAddress.getByName(host);
                connect(null, -1, ia, port);
            }
            catch(UnknownHostException ex) {
                connectFailure(new UniException("args.host.invalid"));
            }
            return;
        }

        HostEntry entry;
        try {
            // Other names resolve to every address, and a failed lookup becomes a ConnectFailure
            // event.
            entry = HostEntry.getAllByName(host);
        }
        catch(UniException ex) {
            connectFailure(ex);
            return;
        }

        connectHost(entry, port, index);
    }

    /**
     * 连接端点
     * @param ia 主机IP地址，为NULL将回环至本地
     * @param port 主机端口
     */
    public void connectEndpoint(InetAddress ia, int port) {
        if(checkPort(port) == false) {
            return;
        }
        ia = ia == null ? InetAddress.getLoopbackAddress() : ia;
        connect(null, -1, ia, port);
    }

    /**
     * 连接端点。
     * @param isa 要连接的IP地址和端口
     */
    public void connectEndpoint(InetSocketAddress isa) {
        if(isa == null) {
            connectFailure(new UniException("args.endpoint.null"));
            return;
        }

        // The port needs no check, because InetSocketAddress only holds ports 0 to 65535.
        InetAddress ia = isa.getAddress();
        int port = isa.getPort();
        connect(null, -1, ia, port);
    }

    /**
     * 连接到服务器主机
     * @param entry 主机对象
     * @param port 端口
     */
    public void connectHost(HostEntry entry, int port) {
        connectHost(entry, port, -1);
    }

    /**
     * 连接到服务器主机
     * @param entry 主机对象
     * @param port 端口
     * @param index 主机地址索引
     */
    public void connectHost(HostEntry entry, int port, int index) {
        // Checks run in this order: null entry, no addresses, port, index.
        if(entry == null) {
            connectFailure(new UniException("args.entry.null"));
            return;
        }
        int addrsCnt = entry.getAddressesCount();
        if(addrsCnt == 0) {
            connectFailure(new UniException("args.entry.empty"));
            return;
        }
        if(checkPort(port) == false) {
            return;
        }
        // Only a non-negative index is range-checked, and any negative index means 0. With three
        // addresses, index 5 fails and index -7 connects to the first one.
        if(index > -1) {
            if(index >= addrsCnt) {
                connectFailure(new UniException("args.addrsIndex.invalid"));
                return;
            }
        }
        else {
            index = 0;
        }

        InetAddress ia;
        try {
            // After the checks above this cannot be out of range, but any exception is still
            // reported as a ConnectFailure.
            ia = entry.getAddressAt(index);
        }
        catch(UniException ex) {
            connectFailure(ex);
            return;
        }
        connect(entry, index, ia, port);
    }

    public void reconnect() {
        // Reconnects only when a socket exists and is not connected. It uses the last address and
        // port and leaves entry and entryIndex as they were. After close the field is null, so the
        // call does nothing.
        Socket sock = socket;
        if(sock == null) {
            return;
        }
        synchronized(this) {
            if(sock.isConnected() == false) {
                connect(address, port);
            }
        }
    }

    @Override
    public void close() throws UniException {
        Socket sock = socket;
        // With no socket, close does nothing and emits no event.
        if(sock == null) {
            return;
        }

        // Unread bytes are dropped and the target is forgotten before the socket is closed, so
        // reconnect has nothing to use afterwards.
        recvBuffer.clear();

        entry = null;
        entryIndex = -1;
        address = null;
        port = 0;

        // Input is shut down first, and failures are ignored so the socket close still happens.
        if(sock.isConnected()) {
            try {
                sock.shutdownInput();
            }
            catch(IOException ex) {
            }
        }

        // If this throws, the Disconnected event is not emitted.
        super.close();

        disconnected();
    }

    public boolean isConnected() {
        return socket == null ? false : socket.isConnected();
    }

    public InetAddress getLocalAddress() {
        return socket == null ? null : socket.getLocalAddress();
    }

    public int getLocalPort() {
        return socket == null ? -1 : socket.getLocalPort();
    }

    /** 发送数据 */
    public void send(NetPacket data) {
        // Checks run in order, and each failure emits SendFailure: a null packet gives DataError
        // with no packet, an empty packet gives DataError, and a missing or unconnected socket
        // gives NetError.
        if(data == null) {
            sendFailure(NetCodes.DataError, new UniException("args.packet.null"));
            return;
        }
        int cnt = data.getReadRemaining();
        if(cnt <= 0) {
            sendFailure(NetCodes.DataError, new UniException("args.packet.empty"), data);
            return;
        }
        Socket sock = socket;
        if(sock == null || sock.isConnected() == false) {
            sendFailure(NetCodes.NetError, new UniException("disconnected"), data);
            return;
        }
        // Sending is emitted before the write, and SendSuccess or SendFailure after it.
        sending(data);
        try {
            byte[] buf = data.getBuffer();
            // Writes only the readable region and leaves the read position unchanged: offset 4,
            // read position 2 and 10 readable bytes write array indexes 6 through 15.
            int ofs = data.getOffset() + data.getReadPosition();
            // the socket's stream stays open; closing it would close the socket
            OutputStream os = sock.getOutputStream();
            os.write(buf, ofs, cnt);
            sendSuccess(data, null);
        }
        catch(Exception ex) {
            sendFailure(NetCodes.NetError, new UniException("Send", ex), data);
        }
    }

    public void receive() {
        // Each call does one blocking read, so the caller must keep calling to receive more. A
        // missing socket shows up as an exception caught below and is reported as ReceiveFailure.
        try {
            Socket sock = this.socket;
            NetBuffer buf = this.recvBuffer;
            byte[] src = buf.getBuffer();
            int offset = buf.getOffset();
            int ofs = buf.getWritePosition();
            // Reads only into the free space after the write position; when none is left, read
            // returns 0 and nothing happens.
            int cnt = buf.getWriteRemaining();
            // the socket's stream stays open; closing it would close the socket
            InputStream is = sock.getInputStream();
            int read = is.read(src, offset + ofs, cnt);
            // A result of -1 or 0 emits no event and changes nothing, so end of stream is never
            // reported.
            if(read <= 0) {
                // End Of Stream
            }
            else {
                // The write position moves over the new bytes before receiveSuccess drains them.
                buf.writeSkip(read);
                receiveSuccess(buf);
            }
        }
        catch(Exception ex) {
            receiveFailure(NetCodes.NetError, new UniException("Receive", ex));
        }
    }

    //
    // Overrides
    //

    @Override
    protected void bindSuccess() {
        emit(new SocketEvent(this, SocketStatus.BindSuccess));
    }

    @Override
    protected void bindFailure(NetCodes code, UniException ex) {
        emit(new SocketEvent(this, SocketStatus.BindFailure, code, ex));
    }

    protected void connecting() {
        emit(new SocketEvent(this, SocketStatus.Connecting));
    }

    protected void connectSuccess() {
        emit(new SocketEvent(this, SocketStatus.ConnectSuccess));
    }

    protected void connectFailure(UniException ex) {
        // Always tagged NetError, including for argument problems such as a bad port.
        emit(new SocketEvent(this, SocketStatus.ConnectFailure, NetCodes.NetError, ex));
    }

    protected void disconnected() {
        emit(new SocketEvent(this, SocketStatus.Disconnected));
    }

    protected void receiving() {
        emit(new SocketEvent(this, SocketStatus.Receiving));
    }

    protected void receiveSuccess(NetBuffer buf) {
        // Nothing is emitted when no bytes are readable.
        int cnt = buf.getReadRemaining();
        if(cnt <= 0) {
            return;
        }
        NetPacket pkg;
        try {
            // Copies every readable byte into a packet of exactly that size. readTo with completed
            // false moves past those bytes, and then readDiscard(cnt) runs on the buffer.
            pkg = NetPacket.allocate(cnt);
            buf.readTo(pkg, cnt, false);
            buf.readDiscard(cnt);
        }
        catch(UniException ex) {
            // If allocating or copying fails, the bytes are not delivered and DataError is
            // reported.
            emit(new SocketEvent(this, SocketStatus.ReceiveFailure,
                    NetCodes.DataError, ex));
            return;
        }

        emit(new SocketEvent(this, SocketStatus.ReceiveSuccess, NetCodes.OK, null,
                pkg, null));
    }

    protected void receiveFailure(NetCodes code, UniException ex) {
        emit(new SocketEvent(this, SocketStatus.ReceiveFailure, code, ex));
    }

    protected void sending(NetPacket pkg) {
        emit(new SocketEvent(this, SocketStatus.Sending, NetCodes.OK, null,
                pkg, null));
    }

    protected void sending(NetPacket pkg, Object[] args) {
        emit(new SocketEvent(this, SocketStatus.Sending, NetCodes.OK, null,
                pkg, args));
    }

    protected void sendSuccess(NetPacket pkg, Object[] args) {
        emit(new SocketEvent(this, SocketStatus.SendSuccess, NetCodes.OK, null,
                pkg, args));
    }

    protected void sendFailure(NetCodes code, UniException ex) {
        // The sendFailure overloads differ only in whether a packet and args go into the event;
        // any that are missing are null.
        emit(new SocketEvent(this, SocketStatus.SendFailure,
                code, ex, null, null));
    }

    protected void sendFailure(NetCodes code, UniException ex, NetPacket data) {
        emit(new SocketEvent(this, SocketStatus.SendFailure,
                code, ex, data, null));
    }

    protected void sendFailure(NetCodes code, UniException ex,
                               NetPacket data, Object[] args) {
        emit(new SocketEvent(this, SocketStatus.SendFailure,
                code, ex, data, args));
    }

    //
    // Helpers
    //

    protected boolean checkPort(int port) {
        // Reports through connectFailure, while BaseSocket's private checkPort, which bind uses,
        // reports through bindFailure.
        if(port < 0 || port > 65535) {
            connectFailure(new UniException("args.port.invalid"));
            return false;
        }
        return true;
    }

    private void connect(HostEntry entry, int index, InetAddress addr, int port) {
        // The target is recorded before the attempt, so after a failure these fields still name
        // the target that failed.
        this.entry = entry;
        this.entryIndex = index;
        this.address = addr;
        this.port = port;

        connect(addr, port);
    }

    private void connect(InetAddress ia, int port) {
        // Connecting is emitted before the blocking connect inside new Socket.
        connecting();
        try {
            Socket sock = new Socket(ia, port);
            // Turns off Nagle's algorithm so small writes are sent without waiting to be combined.
            sock.setTcpNoDelay(true);

            // The new socket is installed before the old one is closed, so the field is never null
            // during the swap. A socket from bind is replaced as well, so the connection does not
            // keep that bound endpoint.
            Socket old = this.socket;
            this.socket = sock;
            if(old != null) {
                try {
                    old.close();
                }
                catch(IOException e) {
                }
            }
            this.address = ia;
            this.port = port;

            connectSuccess();
        }
        catch(Exception ex) {
            // On failure any previous socket is kept and ConnectFailure is emitted.
            connectFailure(new UniException("connectEndpoint", ex));
        }
    }

}
