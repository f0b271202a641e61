package run.kit.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import run.kit.common.UniException;

/**
 * Address helpers: int/byte[] conversion of IPv4 addresses, literal IP checks, the local host
 * address and "ip:port" keys.
 */
public final class NetUtils {

    /** Returned by getLocalHost when no usable interface address is found. */
    private static final String LOCALHOST_VALUE = "127.0.0.1";

    private NetUtils() {
    }

    /**
     * The int made of the first 4 bytes of bytes, e.g. {192, 168, 1, 2} big-endian gives
     * 0xC0A80102. With bigEndian false, bytes[0] is the lowest byte.
     *
     * @throws UniException If bytes is null or shorter than 4.
     */
    public static int intValue(byte[] bytes, boolean bigEndian) throws UniException {
        if (null == bytes) {
            throw new UniException("args.bytes.null");
        }
        if (bytes.length < 4) {
            throw new UniException("args.bytes.invalid");
        }
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int b = bytes[bigEndian ? i : 3 - i] & 0xFF;
            value = (value << 8) | b;
        }
        return value;
    }

    /**
     * Writes value as 4 bytes into dest from index 0 and returns dest, the reverse of intValue.
     * With a null dest, or one shorter than 4, a new 4-byte array is written and returned instead.
     */
    public static byte[] toByteArray(int value, byte[] dest, boolean bigEndian) {
        if (null == dest || dest.length < 4) {
            dest = new byte[4];
        }
        for (int i = 0; i < 4; i++) {
            byte b = (byte) (value >>> (24 - 8 * i));
            dest[bigEndian ? i : 3 - i] = b;
        }
        return dest;
    }

    /**
     * Whether host is a literal IPv4 ("192.168.1.2") or IPv6 ("fe80::1", "[::1]", "::ffff:1.2.3.4",
     * with an optional "%zone") address. It only parses the text; no name lookup is made.
     */
    public static boolean isIPAddress(String host) {
        if (null == host || host.isEmpty()) {
            return false;
        }
        return isIPv4(host) || isIPv6(host);
    }

    private static boolean isIPv4(String s) {
        String[] parts = s.split("\\.", -1);
        if (4 != parts.length) {
            return false;
        }
        for (String part : parts) {
            int len = part.length();
            if (len < 1 || len > 3) {
                return false;
            }
            int v = 0;
            for (int i = 0; i < len; i++) {
                char c = part.charAt(i);
                if (c < '0' || c > '9') {
                    return false;
                }
                v = v * 10 + (c - '0');
            }
            if (v > 255) {
                return false;
            }
        }
        return true;
    }

    private static boolean isIPv6(String s) {
        int len = s.length();
        if (len > 1 && '[' == s.charAt(0) && ']' == s.charAt(len - 1)) {
            s = s.substring(1, len - 1);
        }
        int zone = s.indexOf('%');
        if (zone >= 0) {
            if (zone == s.length() - 1) {
                return false;
            }
            s = s.substring(0, zone);
        }
        if (s.indexOf(':') < 0) {
            return false;
        }
        // At most one "::", which stands for one or more zero groups.
        int dc = s.indexOf("::");
        if (dc < 0) {
            return 8 == countGroups(s, true);
        }
        if (s.indexOf("::", dc + 1) >= 0) {
            return false;
        }
        int head = countGroups(s.substring(0, dc), false);
        int tail = countGroups(s.substring(dc + 2), true);
        return head >= 0 && tail >= 0 && head + tail <= 7;
    }

    /**
     * Number of 16-bit groups in a ':'-separated run of 1-4 hex digit groups, -1 if malformed.
     * An empty run has 0. When last, the final group may be a dotted IPv4 address, counted as 2.
     */
    private static int countGroups(String s, boolean last) {
        if (s.isEmpty()) {
            return 0;
        }
        String[] groups = s.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String g = groups[i];
            if (last && i == groups.length - 1 && g.indexOf('.') >= 0) {
                if (!isIPv4(g)) {
                    return -1;
                }
                count += 2;
                continue;
            }
            int glen = g.length();
            if (glen < 1 || glen > 4) {
                return -1;
            }
            for (int j = 0; j < glen; j++) {
                if (Character.digit(g.charAt(j), 16) < 0) {
                    return -1;
                }
            }
            count++;
        }
        return count;
    }

    /**
     * The IP text of this host as others can reach it: the first IPv4 address that is not
     * loopback, wildcard or link-local, taken from InetAddress.getLocalHost() or else from the
     * network interfaces that are up. "127.0.0.1" when there is none. It is looked up on every
     * call, so a network change shows at once.
     */
    public static String getLocalHost() {
        try {
            InetAddress local = InetAddress.getLocalHost();
            if (isUsable(local)) {
                return local.getHostAddress();
            }
        } catch (Exception e) {
            // Fall through to the interfaces.
        }
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (null != nis && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                try {
                    if (!ni.isUp() || ni.isLoopback() || ni.isVirtual()) {
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }
                Enumeration<InetAddress> addrs = ni.getInetAddresses();
                while (addrs.hasMoreElements()) {
                    InetAddress addr = addrs.nextElement();
                    if (isUsable(addr)) {
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // No interface can be read: loopback below.
        }
        return LOCALHOST_VALUE;
    }

    private static boolean isUsable(InetAddress addr) {
        return addr instanceof Inet4Address && !addr.isLoopbackAddress() && !addr.isAnyLocalAddress()
                && !addr.isLinkLocalAddress();
    }

    /**
     * True when host cannot stand for this host to a peer: null, empty, "localhost", "anyhost",
     * "0.0.0.0", any "127.*" address, and the IPv6 loopback and wildcard.
     */
    public static boolean isInvalidLocalHost(String host) {
        if (null == host || host.isEmpty()) {
            return true;
        }
        return "localhost".equalsIgnoreCase(host) || "anyhost".equalsIgnoreCase(host) || "0.0.0.0".equals(host)
                || host.startsWith("127.") || "::".equals(host) || "::1".equals(host) || "[::1]".equals(host)
                || "0:0:0:0:0:0:0:0".equals(host) || "0:0:0:0:0:0:0:1".equals(host);
    }

    /**
     * "ip:port" for a resolved address, e.g. "192.168.1.2:6699"; for an unresolved one the host
     * name stands in for the ip. Null gives null.
     */
    public static String toAddressString(InetSocketAddress address) {
        if (null == address) {
            return null;
        }
        InetAddress ia = address.getAddress();
        String host = (null == ia) ? address.getHostName() : ia.getHostAddress();
        return host + ":" + address.getPort();
    }
}
