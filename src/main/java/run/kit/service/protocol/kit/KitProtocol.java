/*
 * Implements the "kit" protocol. Exporting binds one server per address, and a later export to the
 * same address reuses that server. Referring builds an invoker over an array of exchange clients.
 * The clients are either reference-counted wrappers shared per address through referenceClientMap,
 * guarded by per-address lock objects, or fresh connections made one per configured connection.
 * Incoming invocations come back through getInvoker, which builds a service key from the
 * invocation's attachments and the channel port and looks the exporter up in exporterMap. The
 * constructor records itself as the static singleton, and getInstance falls back to extension
 * loading when no instance exists yet.
 */
package run.kit.service.protocol.kit;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import run.kit.common.UniException;
import run.kit.extension.Extensions;
import run.kit.net.NetUtils;
import run.kit.service.constants.Defaults;
import run.kit.service.framework.Exporter;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.Invoker;
import run.kit.service.framework.Location;
import run.kit.service.framework.LocationBuilder;
import run.kit.service.framework.LocationUtils;
import run.kit.service.framework.Protocol;
import run.kit.service.framework.ProtocolServer;
import run.kit.service.protocol.AbstractProtocol;
import run.kit.service.remoting.Channel;
import run.kit.service.remoting.Transporter;
import run.kit.service.remoting.exchange.ExchangeClient;
import run.kit.service.remoting.exchange.ExchangeHandler;
import run.kit.service.remoting.exchange.ExchangeServer;
import run.kit.service.remoting.exchange.Exchangers;
import run.kit.utils.ArrayUtils;
import run.kit.utils.StringUtils;

public class KitProtocol extends AbstractProtocol {
    public static final int DEFAULT_PORT = 6699;
    public static final String NAME = "kit";
    static final String IS_CALLBACK_SERVICE_INVOKE = "_isCallBackServiceInvoke";

    /**
     * Holds the most recently constructed instance; getInstance returns it without
     * synchronization.
     */
    private static KitProtocol singleton;
    /**
     * Each list is shared by every reference to the same address; closed entries are replaced in
     * place rather than the list being rebuilt.
     */
    private final Map<String, List<ReferenceCountExchangeClient>> referenceClientMap; //address => clients
    /**
     * One lock object per address, created on demand by getSharedClient and removed once the
     * shared list is built or repaired.
     */
    private final ConcurrentMap<String, Object> locks;
    /**
     * Passed to every server bind and client connect made here, so server and client traffic go
     * through the same adapter.
     */
    private ExchangeHandler requestHandler;

    /**
     * Only stored and returned in this class; it is not part of the handler chain built here.
     */
    private ExchangeHandler tailHandler;

    public KitProtocol() throws UniException {
        singleton = this;
        this.referenceClientMap = new ConcurrentHashMap<>();
        this.locks = new ConcurrentHashMap<>();
        requestHandler = new KitExchangeHandlerAdapter(this);
    }

    /**
     * Fast path when a constructor has already run; otherwise the extension registered under NAME
     * is looked up and cast.
     */
    public static KitProtocol getInstance() {
        if (singleton != null)
            return singleton;
        try {
            // load from extension
            return (KitProtocol) Extensions.getExtensions(Protocol.class).getExtension(KitProtocol.NAME);

        } catch (UniException e) {
            // The checked UniException is wrapped so callers of this static accessor need no
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    @Override
    public <T> Exporter<T> export(Invoker<T> invoker) throws UniException {
        if (invoker == null)
            throw new UniException("args.invoker.null");

        Location location = invoker.getLocation();

        if (location == null) {
            throw new UniException("args.invoker.invalid");
        }
        String key = getServiceKey(location);
        // The exporter receives the service key and exporterMap; openServer runs only after it is
        // created, and it does nothing for non-server locations.
        Exporter exporter = new KitExporter(invoker, key, this.exporterMap);
        openServer(location);
        return exporter;
    }

    public void setTailHandler(ExchangeHandler tailHandler) {
        this.tailHandler = tailHandler;

    }

    public ExchangeHandler getTailHandler() {
        return tailHandler;
    }

    @Override
    protected <T> Invoker<T> doRefer(Class<T> type, Location location) throws UniException {

        if (type == null) {
            throw new UniException("args.serviceType.null");
        }
        if (!type.isInterface()) {
            throw new UniException("args.serviceType.invalid");
        }
        if (location == null) {
            throw new UniException("args.location.null");
        }
        // May reuse shared connections or open new ones; it throws before any invoker is created
        // if a connection fails.
        ExchangeClient[] clients = getClients(location);

        KitInvoker<T> invoker = new KitInvoker(this, type, location, clients, this.invokers);
        // The invoker also holds a reference to the invokers collection it is added to here.
        this.invokers.add(invoker);
        return invoker;
    }

    private void openServer(Location location) throws UniException {
        // Consumer-side locations never bind a server.
        if (!LocationUtils.isServer(location)) {
            return;
        }

        String address = LocationUtils.getAddress(location);
        ProtocolServer server = serverMap.get(address);
        if (server != null) {
            // An already bound address is reused and only reset with the new location; no second
            // bind happens.
            server.reset(location);

        } else {
            // Double-checked under serverMap so two concurrent exports to one address bind only
            // once; a server found on the second check is left as is without reset.
            synchronized (serverMap) {
                server = serverMap.get(address);
                if (server == null) {
                    serverMap.put(address, createServer(location));
                }
            }
        }
    }

    private ProtocolServer createServer(Location location) throws UniException {
        LocationBuilder builder = LocationBuilder.from(location);

        // Every server uses the kit codec and the default heartbeat, set on a copy of the location
        // before binding.
        builder.addParameter("codec", "kit")
                .addParameter("heartbeat", Defaults.DEFAULT_HEARTBEAT);

        location = builder.build();

        String str = LocationUtils.getServer(location);
        // The server type is checked with hasExtension and the client type against the
        // supported-extensions set; an empty value skips the check.
        if (StringUtils.isNotEmpty(str)
                && !Extensions.getExtensions(Transporter.class).hasExtension(str)) {
            throw new UniException("invalid server type: " + str);
        }

        str = LocationUtils.getClient(location);
        if (StringUtils.isNotEmpty(str)
                && !Extensions.getExtensions(Transporter.class).getSupportedExtensions().contains(str)) {
            throw new UniException("invalid client type: " + str);
        }
        ExchangeServer server = Exchangers.bind(location, requestHandler);

        return new KitProtocolServer(server);
    }


    /**
     * A connections parameter of 0 (the default) selects shared clients. For example, a share
     * count of 2 yields the two wrappers stored for that address. A value of 3 instead opens three
     * private clients that no other reference uses.
     */
    private ExchangeClient[] getClients(Location location) throws UniException {
        // whether to share connection
        int connections = LocationUtils.getConnections(location, 0);
        List<ReferenceCountExchangeClient> shareClients = null;
        // if not configured, connection is shared, otherwise, one connection for one service
        if (connections == 0) {
            connections = LocationUtils.getShareConnections(location);
            shareClients = getSharedClient(location, connections);
            // The array is sized from the list actually returned, which may be an existing list of
            // a different length than requested.
            connections = shareClients.size();
        }

        ExchangeClient[] clients = new ExchangeClient[connections];
        if (shareClients != null) {
            for (int i = 0; i < connections; i++) {
                clients[i] = shareClients.get(i);
            }

        } else {
            for (int i = 0; i < connections; i++) {
                try {
                    clients[i] = initClient(location);
                } catch (UniException | RuntimeException e) {
                    // If client i fails, clients 0 to i-1 are closed before rethrowing, so a
                    // half-built array never leaks connections.
                    for (int j = 0; j < i; j++) {
                        clients[j].close();
                    }
                    throw e;
                }
            }
        }
        return clients;
    }

    /**
     * The fast path returns a list whose clients are all open and counts one more reference on
     * each. Otherwise, under a per-address lock, the list is built new or repaired in place.
     */
    private List<ReferenceCountExchangeClient> getSharedClient(Location location, int connectNum) throws UniException {
        String key = LocationUtils.getAddress(location);
        List<ReferenceCountExchangeClient> clients = this.referenceClientMap.get(key);

        if (checkCanUse(clients)) {
            batchIncrement(clients);
            return clients;
        }

        // 存在则返回锁，不存在则put并返回put前的
        Object lock = new Object();
        // putIfAbsent makes all concurrent callers for one address synchronize on the same object,
        // whichever thread inserted it.
        Object existingLock = locks.putIfAbsent(key, lock);
        if (existingLock != null) {
            lock = existingLock;
        }
        synchronized (lock) {
            clients = referenceClientMap.get(key);
            // double check
            if (checkCanUse(clients)) {
                batchIncrement(clients);
                return clients;
            }

            // A configured share count of 0 or less still yields one connection.
            connectNum = Math.max(connectNum, 1);

            if (ArrayUtils.isNullOrEmpty(clients)) {
                clients = buildClientList(location, connectNum);
                referenceClientMap.put(key, clients);

            } else {
                // Repair: a null or closed slot gets a new client whose count starts at 1, and
                // each live slot gets its count incremented for this reference.
                int size = clients.size();
                for (int i = 0; i < size; i++) {
                    ReferenceCountExchangeClient referenceClient = clients.get(i);
                    if (referenceClient == null || referenceClient.isClosed()) {
                        clients.set(i, buildClient(location));
                    } else {
                        referenceClient.incrementAndGetCount();
                    }
                }
            }
            // Later callers create a fresh lock, which is enough because the map now holds a
            // usable list for the fast path.
            locks.remove(key);
            return clients;
        }
    }

    private ExchangeClient initClient(Location location) throws UniException {
        // The client transporter defaults to the server setting when no client type is given.
        String clientType = LocationUtils.getClient(location, LocationUtils.getServer(location));
        // use the kit codec
        location = location.addParameter("codec", "kit");
        if (StringUtils.isNotEmpty(clientType)
                && !Extensions.getExtensions(Transporter.class).hasExtension(clientType)) {
            throw new UniException("invalid client type: " + clientType);
        }

        ExchangeClient client;
        // Lazy clients defer Exchangers.connect until their first send or request, so referring
        // succeeds even if the provider is not reachable yet.
        boolean lazy = LocationUtils.isLazyConnect(location);
        ExchangeHandler adaptedHandler = requestHandler;

        if (lazy) {
            client = new LazyConnectExchangeClient(location, adaptedHandler);
        } else {
            client = Exchangers.connect(location, adaptedHandler);
        }
        return client;
    }

    /**
     * Returns false for a null or empty list, or if any entry is null or reports closed, so one
     * dead connection sends the caller down the locked rebuild path.
     */
    private static boolean checkCanUse(List<ReferenceCountExchangeClient> clients) {
        if (ArrayUtils.isNullOrEmpty(clients)) {
            return false;
        }
        for (ReferenceCountExchangeClient client : clients) {
            if (client == null || client.isClosed()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds one reference per non-null client, matching the one close each holder makes later.
     */
    private static void batchIncrement(List<ReferenceCountExchangeClient> clients) {
        if (ArrayUtils.isNullOrEmpty(clients))
            return;
        for (ReferenceCountExchangeClient client : clients) {
            if (client == null)
                continue;
            client.incrementAndGetCount();
        }
    }

    private List<ReferenceCountExchangeClient> buildClientList(Location location, int connectNum) throws UniException {
        List<ReferenceCountExchangeClient> clients = new ArrayList<>();

        for (int i = 0; i < connectNum; i++) {
            clients.add(buildClient(location));
        }

        return clients;
    }


    /**
     * The wrapper's count starts at 1, which accounts for the reference that triggered its
     * creation.
     */
    private ReferenceCountExchangeClient buildClient(Location location) throws UniException {
        ExchangeClient client = initClient(location);
        return new ReferenceCountExchangeClient(client);
    }

    /**
     * Replaces an unusable local host with NetUtils.getLocalHost in three input forms: a full
     * location with "://", host:port, or a bare host. For example, "h:20880" with an invalid local
     * host h becomes the local host followed by ":20880". lastIndexOf keeps the port intact. A
     * null or empty string is returned unchanged.
     */
    public static String filterLocalHost(String host) throws UniException {
        if (StringUtils.isNullOrEmpty(host)) {
            return host;
        }
        if (host.contains("://")) {
            Location l = Location.valueOf(host);
            if (NetUtils.isInvalidLocalHost(l.getHost())) {
                l = l.setHost(NetUtils.getLocalHost());
                host = l.toFullString();
            }

        } else if (host.contains(":")) {
            int i = host.lastIndexOf(':');
            if (NetUtils.isInvalidLocalHost(host.substring(0, i))) {
                host = NetUtils.getLocalHost() + host.substring(i);
            }

        } else {
            if (NetUtils.isInvalidLocalHost(host)) {
                host = NetUtils.getLocalHost();
            }
        }

        return host;
    }

    /**
     * True only when the peer's port equals the channel location's port and both hosts match after
     * filterLocalHost normalizes local addresses.
     */
    private boolean isClientSide(Channel channel) throws UniException {
        InetSocketAddress addr = channel.getRemoteAddress();
        int number = addr.getPort();
        Location location = channel.getLocation();
        if (number != location.getPort()) {
            return false;
        }

        String host1 = addr.getAddress().getHostAddress();
        String host2 = location.getIP();
        host2 = filterLocalHost(host2);
        return host2.equals(filterLocalHost(host1));
    }

    /**
     * The port is the channel's local port, or the remote port for a stub callback event. When the
     * channel is client side and the call is not such an event, the path gets the callback
     * instance id appended and the invocation is flagged with IS_CALLBACK_SERVICE_INVOKE. Group,
     * path, version and port then form the exporter key.
     */
    Invoker<?> getInvoker(Channel channel, Invocation inv) throws UniException {
        //if is in the server port, fetch the invoker from the exporter map
        int port = channel.getLocalAddress().getPort();
        //compatible for callback in sameTcpPort
        boolean isCallBack = "true".equals(inv.getAttachment("kit.stub.event"));
        if (isCallBack) {
            port = channel.getRemoteAddress().getPort();
        }

        // callback service identification for notes
        String path = (String) inv.getAttachment("path");
        // callback在同一端口时的特殊处理
        boolean isSameTcpPort = isClientSide(channel);
        if (isSameTcpPort == true && isCallBack == false) {
            path += "." + inv.getAttachment("callback.service.instid");
            inv.setAttachment(IS_CALLBACK_SERVICE_INVOKE, "true");
        }

        String version = (String) inv.getAttachment("version");

        String group = (String) inv.getAttachment("group");
        String serviceKey = getServiceKey(group, path, version, port);

        KitExporter exporter = (KitExporter) exporterMap.get(serviceKey);

        // The lookup is exact, so any difference in group, version, path or port ends here.
        if (exporter == null)
            throw new UniException("Not found exported service");

        return exporter.getInvoker();
    }

    public ExchangeClient clientConnect(Location clientLoc) {
        return null;
    }


    @Override
    public int getDefaultPort() {
        return DEFAULT_PORT;
    }

    @Override
    public String getProtocolName() {
        return NAME;
    }
}
