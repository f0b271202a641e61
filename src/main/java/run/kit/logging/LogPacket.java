/*
 * Static helpers for a UDP exchange of HTTP-style messages that are prefixed by a fixed header
 * line. They size receive buffers and compute either the limited or the subnet broadcast address.
 * They also send a request carrying a Remote header, or a 301 response carrying a Location header.
 * Both senders validate their arguments, serialize the header and message to UTF-8, log the text
 * at debug level and send it in one datagram, wrapping any failure in UniException.
 */
package run.kit.logging;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.List;

import run.kit.common.UniException;
import run.kit.http.HttpRequest;
import run.kit.http.HttpResponse;
import run.kit.net.NetUtils;

/**
 * Log Packet.
 * 
 */
public class LogPacket {

    /**
     * Buffer lengths are clamped between these bounds; the maximum stays under the 65,507-byte UDP
     * payload limit over IPv4.
     */
    public static final int    MAX_LENGTH   = 65500;
    public static final int    MIN_LENGTH   = 1024;

    /**
     * Four bytes of -1 form the address 255.255.255.255.
     */
    public static final byte[] BC_ADDR      = { -1, -1, -1, -1 };

    public static final String HEADER       = "ZHPP\r\n";
    /**
     * Must equal the character count of HEADER, including its trailing CR LF.
     */
    public static final int    HEADER_LENGTH= 6;

    public static final String LOCALHOST    = "localhost";

    public static final String CATCHER_URI  = "/catcher";

    public static DatagramPacket newPacket() {
        return newPacket(1024);
    }

    /**
     * Example: 100 becomes 1024 and 70000 becomes 65500. The byte array and the packet length
     * always match.
     */
    public static DatagramPacket newPacket(int length) {
        if (length < MIN_LENGTH) {
            length = MIN_LENGTH;
        } else if (length > MAX_LENGTH) {
            length = MAX_LENGTH;
        }

        byte[] bytes = new byte[length];
        return new DatagramPacket(bytes, length);
    }

    public static InetAddress getBroadcastAddress() throws UniException {
        try {
            return InetAddress.getByAddress(BC_ADDR);
        } catch (Exception e) {
            throw new UniException(e);
        }
    }

    /**
     * Looks up the local host's interface, picks its address and prefix length, and sets every
     * host bit of the local address. Returns null when the interface has no addresses. Any
     * exception, including one caused by a missing interface, is rethrown as UniException.
     */
    public static InetAddress getLocalBroadcastAddress() throws UniException {
        try {
            InetAddress local = InetAddress.getLocalHost();
            byte[] ipb = local.getAddress();
            int ipl = NetUtils.intValue(ipb, true);

            List<InterfaceAddress> ifaddr = NetworkInterface.getByInetAddress(local).getInterfaceAddresses();

            InetAddress addr = null;
            int ifaddrlen = ifaddr.size();
            if (ifaddrlen > 0) {
                InterfaceAddress ia = ifaddr.get(0);
                // The last address equal to the local host wins. Without a match, the first
                // interface address is used.
                for (InterfaceAddress a : ifaddr) {
                    if (local.equals(a.getAddress())) {
                        ia = a;
                    }
                }
                // Host mask example: prefix 24 gives 0xFFFFFFFF << 24 >>> 24 = 0x000000FF. Prefix
                // 0 gives all ones. A prefix of 32 or more gives 0, so the host address itself is
                // returned.
                short preflen = ia.getNetworkPrefixLength();

                // host part mask, OR-ed with the local address
                int bcaddr = preflen >= 32 ? 0 : (0xFFFFFFFF << preflen) >>> preflen;
                bcaddr = bcaddr | ipl;

                ipb = NetUtils.toByteArray(bcaddr, ipb, true);
                addr = InetAddress.getByAddress(ipb);
            }
            return addr;
        } catch (Exception e) {
            throw new UniException(e);
        }
    }

    /**
     * Rejects a null socket or address, a port outside 0 to 65535, and an empty uri or remote
     * before anything is built or sent.
     */
    public static void pitchLcsRequest(DatagramSocket sock, InetAddress addr, int port, String uri,
            String remote) throws UniException {

        if (null == sock)
            throw new UniException("args.socket.null");

        if (null == addr)
            throw new UniException("args.addr.null");

        if (port < 0 || port > 65535)
            throw new UniException("args.port.range");

        if (null == uri || uri.isEmpty())
            throw new UniException("args.uri.empty");

        if (null == remote || remote.isEmpty())
            throw new UniException("args.remote.empty");

        try {

            HttpRequest req = new HttpRequest(uri);

            req.setHeader("Remote", remote);

            // The datagram text is HEADER followed by the request's string form, so a receiver can
            // check the first HEADER_LENGTH characters.
            String s = new StringBuilder().append(LogPacket.HEADER).append(req).toString();

            Logger.debug(s);

            byte[] b = s.getBytes("UTF-8");
            sock.send(new DatagramPacket(b, b.length, addr, port));
        } catch (Exception e) {
            throw new UniException(e);
        }

    }

    /**
     * Uses the same validation, framing and encoding as pitchLcsRequest, but sends a 301 response
     * whose Location header carries the given location.
     */
    public static void pitchLcsResponse(DatagramSocket sock, InetAddress addr, int port,
            String location) throws UniException {

        if (null == sock)
            throw new UniException("args.socket.null");

        if (null == addr)
            throw new UniException("args.addr.null");

        if (port < 0 || port > 65535)
            throw new UniException("args.port.range");

        if (null == location || location.isEmpty())
            throw new UniException("args.location.empty");

        try {

            HttpResponse res = new HttpResponse(301, "Redirect");

            res.setHeader("Location", location);

            String s = new StringBuilder().append(LogPacket.HEADER).append(res).toString();

            Logger.debug(s);

            byte[] b = s.getBytes("UTF-8");
            sock.send(new DatagramPacket(b, b.length, addr, port));
        } catch (Exception e) {
            throw new UniException(e);
        }

    }

}
