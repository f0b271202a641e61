/*
 * Resolves a host name to all of its addresses once and keeps the name with the resulting array
 * for indexed access. getAllByName is the only way to build an instance, and the getters never
 * resolve again.
 */
package run.kit.net;

import java.net.InetAddress;
import java.net.UnknownHostException;

import run.kit.common.UniException;

public final class HostEntry {

    private String hostName;
    private InetAddress[] addresses;

    private HostEntry(String hostName, InetAddress[] addresses) {
        this.hostName = hostName;
        this.addresses = addresses;
    }

    /**
     * Null and empty names fail with different messages before any lookup, and a failed lookup is
     * rethrown wrapped in UniException.
     */
    public static HostEntry getAllByName(String host) throws UniException {
        if(host == null) {
            throw new UniException("args.hostName.null");
        }
        if(host.isEmpty()) {
            throw new UniException("args.hostName.empty");
        }

        try {
            InetAddress[] addrs = InetAddress.getAllByName(host);
            return new HostEntry(host, addrs);
        }
        catch(UnknownHostException ex) {
            throw new UniException(ex);
        }
    }

    public String getHostName() {
        return hostName;
    }

    public int getAddressesCount() {
        // Returns 0 when no array is held instead of throwing.
        return addresses == null ? 0 : addresses.length;
    }

    /**
     * Any index outside 0 to count minus 1 throws the same range error; with three addresses, both
     * index 3 and index -1 fail.
     */
    public InetAddress getAddressAt(int index) throws UniException {
        if(index < 0) {
            throw new UniException("args.index.range");
        }
        if(addresses == null) {
            throw new UniException("args.index.range");
        }
        if(index >= addresses.length) {
            throw new UniException("args.index.range");
        }
        return addresses[index];
    }

}
