/*
 * Describes a local interface as an IP, a subnet mask and a broadcast address, and can compute the
 * broadcast from the other two. Instances come from the create factories, which put
 * LocalAddress.Any in place of a null IP. The shared Any address is also BaseSocket's bind-to-all
 * default. Fields are set only at construction.
 */
package run.kit.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

import run.kit.common.UniException;

public class LocalAddress {

    /**
     * Built once from four zero bytes. A failure is rethrown unchecked because a static
     * initializer cannot throw checked exceptions, and that would make class initialization fail.
     */
    public static final InetAddress Any;
    static {
        try {
            Any = InetAddress.getByAddress(new byte[4]);
        }
        catch(UnknownHostException ex) {
            throw new RuntimeException(ex);
        }
    }

    private InetAddress ip;
    private InetAddress subnet;
    private InetAddress broadcast;

    protected LocalAddress(InetAddress ip, InetAddress subnet,
                           InetAddress broadcast) {
        this.ip = ip;
        this.subnet = subnet;
        this.broadcast = broadcast;
    }

    public static InetAddress getBroadcastAddress(
            InetAddress ip, InetAddress subnet) throws UniException {
        // Null input gives null rather than an error.
        if(ip == null || subnet == null) {
            return null;
        }
        byte[] ipb = ip.getAddress();
        byte[] subb = subnet.getAddress();
        int len = ipb.length;
        // Lengths that differ, such as an IPv4 address with an IPv6 mask, also give null.
        if(len != subb.length) {
            return null;
        }
        for(int i = 0; i < len; i++) {
            ipb[i] |= (byte)~subb[i];
        }
        try {
            return InetAddress.getByAddress(ipb);
        }
        catch(UnknownHostException ex) {
            throw new UniException(ex);
        }
    }

    public static LocalAddress create(
            InetAddress ip, InetAddress subnet) throws UniException {
        // A null IP becomes Any before the broadcast is computed, and a null subnet leaves the
        // broadcast null.
        ip = ip == null ? Any : ip;
        InetAddress broadcast = getBroadcastAddress(ip, subnet);
        return create(ip, subnet, broadcast);
    }

    public static LocalAddress create(InetAddress ip, InetAddress subnet,
           InetAddress broadcast) throws UniException {
        // The given broadcast is stored as it is, with no check against ip and subnet.
        ip = ip == null ? Any : ip;
        return new LocalAddress(ip, subnet, broadcast);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Prints ip/subnet/broadcast using InetAddress.toString, so a null part appears as null.
        sb.append(ip).append('/');
        sb.append(subnet).append('/');
        sb.append(broadcast);
        return sb.toString();
    }

    public InetAddress getIP() {
        return ip;
    }

    public InetAddress getSubnet() {
        return subnet;
    }

    public InetAddress getBroadcast() {
        return broadcast;
    }

}
