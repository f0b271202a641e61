/*
 * Static helpers that read typed settings from a Location's string parameters, merge a provider's
 * parameter map with a consumer's, build host:port strings and compare service keys. Most readers
 * come in pairs: the one-argument form passes a fixed fallback to the two-argument form or to
 * getParameter. Readers that check for a null Location return their fallback, null or false
 * instead. The boolean flag readers, the service-name helpers, isServiceKeyMatch, merge and
 * toAttachments with non-empty keys call the Location directly, so they require a non-null
 * argument.
 */
package run.kit.service.framework;

import java.util.HashMap;
import java.util.Map;

import run.kit.service.constants.Defaults;
import run.kit.utils.StringUtils;

public class LocationUtils {
    /**
     * Builds the merged parameter map in three stages. First it takes the provider's parameters
     * minus its thread-pool and transporter keys. Next it lays the consumer's parameters on top,
     * except keys the consumer may not override. Last it joins the filter and listener lists.
     * Example: provider {timeout=1000, threads=200, version=1.0}, consumer {timeout=500,
     * version=2.0} gives {timeout=500, version=1.0, remote.application=null}.
     */
    public static Location merge(Location provider, Map<String, String> consumers) {
        Map<String, String> parameters = new HashMap<>();

        // start from the provider configuration
        Map<String, String> provParams = provider.getParameters();
        // A null provider map is replaced with an empty one so the later reads of application,
        // reference.filter and invoker.listener do not throw.
        if (provParams == null) {
            provParams = new HashMap<>();
        }
        // The removals below only touch provider values. A consumer's threadpool, threads or
        // transporter entries are not removed, so they still reach the result through putAll.
        if (provParams != null && provParams.size() > 0) {
            parameters.putAll(provParams);

            // delete the thread pool type configuration of the service provider
            parameters.remove("threadname");
            parameters.remove("default.threadname");
            parameters.remove("threadpool");
            parameters.remove("default.threadpool");
            parameters.remove("corethreads");
            parameters.remove("default.corethreads");
            parameters.remove("threads");
            parameters.remove("default.threads");
            parameters.remove("queues");
            parameters.remove("default.queues");
            parameters.remove("alive");
            parameters.remove("default.alive");
            parameters.remove("transporter");
            parameters.remove("default.transporter");
        }

        // With no consumer parameters the result is the stripped provider map, and
        // remote.application is not set.
        if (consumers != null && consumers.size() > 0) {
            // Working on a copy keeps the removals below from changing the caller's map.
            Map<String, String> thisCopy = new HashMap<>(consumers);
            // first remove the configuration that the consumer cannot override;
            // group and version are only taken from the consumer when the provider has none
            if (parameters.containsKey("group")) {
                thisCopy.remove("group");
            }
            if (parameters.containsKey("version")) {
                thisCopy.remove("version");
            }
            // These keys are dropped from the consumer unconditionally, so the result keeps the
            // provider's value or none at all.
            thisCopy.remove("release");
            thisCopy.remove("kit");
            thisCopy.remove("kit.tag");
            thisCopy.remove("methods");
            thisCopy.remove("timestamp");

            // the remaining consumer parameters override the provider ones
            parameters.putAll(thisCopy);

            // copy the field from the raw provider parameters
            String appName = provParams.get("application");
            // Read from the raw provider map, so a consumer "application" entry never reaches
            // remote.application; if the provider has none, the stored value is null.
            parameters.put("remote.application", appName);

            // merge the value of reference.filter
            String provFilter = provParams.get("reference.filter");
            String consFilter = thisCopy.get("reference.filter");
            // Only when both sides are non-empty are the lists joined, provider first: "a" and "b"
            // give "a,b". Otherwise putAll has already left whichever single value exists.
            if (StringUtils.isNotEmpty(provFilter) && StringUtils.isNotEmpty(consFilter)) {
                parameters.put("reference.filter", provFilter + "," + consFilter);
            }

            String providerListener = provParams.get("invoker.listener");
            String consumerListener = thisCopy.get("invoker.listener");
            // Same rule as the filter: provider "p" and consumer "c" give "p,c".
            if (providerListener != null && providerListener.length() > 0
                    && consumerListener != null && consumerListener.length() > 0) {
                parameters.put("invoker.listener", providerListener + "," + consumerListener);
            }
        }

        // The provider's parameters are cleared and replaced by the merged map; the return value
        // is whatever addParameters yields.
        return provider.clearParameters().addParameters(parameters);
    }

    public static String getAddress(Location location) {
        if (location == null) {
            return "";
        }
        return getAddress(location.getHost(), location.getPort());
    }

    public static String getAddress(String host, int port) {
        // an empty host means any local address
        if (StringUtils.isNullOrEmpty(host)) {
            host = "0.0.0.0";
        }
        if (port <= 0) {
            return host;
        } else {
            return host + ":" + port;
        }
    }

    /**
     * compare between service providers
     *
     * @return whether they are belong to the same service provider
     */
    public static boolean isServiceKeyMatch(Location left, Location right) {
        // Both locations must be non-null. A missing or empty serviceName on the left never
        // matches, even when the right side is also empty.
        String thisServiceName = left.getParameter("serviceName");
        if (StringUtils.isNullOrEmpty(thisServiceName)) {
            return false;
        }
        String otherServiceName = right.getParameter("serviceName");
        if (!thisServiceName.equals(otherServiceName)) {
            return false;
        }
        // Group and then version go through isItemMatch with the left value acting as the pattern.
        String thisGroup = left.getParameter("group");
        String otherGroup = right.getParameter("group");
        if (!isItemMatch(thisGroup, otherGroup)) {
            return false;
        }
        String thisVersion = left.getParameter("version");
        String otherVersion = right.getParameter("version");
        return isItemMatch(thisVersion, otherVersion);
    }

    /**
     * The match is one-sided: left "*" matches any right value, including null, but right "*"
     * matches only a left "*". A null on the left matches only a null on the right.
     */
    private static boolean isItemMatch(String thisValue, String otherValue) {
        if (thisValue == null) {
            return otherValue == null;
        }
        return "*".equals(thisValue) || thisValue.equals(otherValue);
    }

    /**
     * whether the location is used for generic invocation
     */
    public static boolean isGeneric(Location location) {
        // Each flag reader passes its fallback straight to getParameter: false here, and true for
        // isServer, shouldReconnect and both readonly-event flags.
        return location.getParameter("generic", false);
    }

    public static boolean isServer(Location location) {
        return location.getParameter("isserver", true);
    }

    public static boolean shouldReconnect(Location location) {
        return location.getParameter("reconnect", true);
    }

    public static boolean isLazyConnect(Location location) {
        return location.getParameter("lazy", false);
    }

    public static boolean isChannelSendReadonlyEvent(Location location) {
        return location.getParameter("channel.readonly.send", true);
    }

    public static boolean isChannelReadonlyEventSent(Location location) {
        return location.getParameter("channel.readonly.sent", true);
    }

    public static boolean isStubEvent(Location location) {
        return location.getParameter("kit.stub.event", false);
    }

    public static boolean isSent(Location location) {
        return location.getParameter("sent", false);
    }

    public static String getVersion(Location location) {
        // Without a location the version reads as "0.0.0", the same value used when the parameter
        // is missing.
        if (location == null) {
            return "0.0.0";
        }
        return location.getParameter("version", "0.0.0");
    }

    public static String getVersion(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("version", defaultValue);
    }

    public static boolean isDecodeInIOThread(Location location) {
        return isDecodeInIOThread(location, Defaults.DEFAULT_DECODE_IN_IO_THREAD);
    }

    public static boolean isDecodeInIOThread(Location location, boolean defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("decode.in.io", defaultValue);
    }

    public static String getScope(Location location) {
        if (location == null) {
            return null;
        }
        return location.getParameter("scope");
    }

    public static String getScope(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("scope", defaultValue);
    }

    public static boolean isLocalScope(Location location) {
        if (location == null) {
            return false;
        }
        // The comparison is exact, so a missing scope or a null location gives false from both
        // scope checks.
        return "local".equals(location.getParameter("scope"));
    }

    public static boolean isRemoteScope(Location location) {
        if (location == null) {
            return false;
        }
        return "remote".equals(location.getParameter("scope"));
    }

    public static boolean isLocalSet(Location location) {
        return location.getParameter("local", false);
    }

    public static boolean isRemoteSet(Location location) {
        return location.getParameter("remote", false);
    }

    public static Location setServiceName(Location location, String serviceName) {
        return location.addParameter("serviceName", serviceName);
    }

    public static String getServiceName(Location location) {
        // When no serviceName parameter is set, the location's path serves as the service name.
        return location.getParameter("serviceName", location.getPath());
    }

    public static boolean isRegistry(Location location) {
        if (location == null) {
            return false;
        }
        String protocol = location.getProtocol();
        // Only these two protocol values count as registries; any other protocol, including null,
        // gives false.
        return "registry".equals(protocol)
                || "service-discovery-registry".equals(protocol);
    }

    public static String getMethods(Location location) {
        if (location == null) {
            return null;
        }
        return location.getParameter("methods");
    }

    public static String getMethods(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("methods", defaultValue);
    }

    public static String getSide(Location location) {
        if (location == null) {
            return null;
        }
        return location.getParameter("side");
    }

    public static boolean isConsumerSide(Location location) {
        if (location == null) {
            return false;
        }
        String side = location.getParameter("side");
        if (side == null) {
            return false;
        }
        // Only the exact value "consumer" counts; the provider check below works the same way with
        // "provider".
        return "consumer".equals(side);
    }

    public static boolean isProviderSide(Location location) {
        if (location == null) {
            return false;
        }
        String side = location.getParameter("side");
        if (side == null) {
            return false;
        }
        return "provider".equals(side);
    }

    public static String getServer(Location location) {
        // Server, client and transporter all fall back to "netty" in their one-argument forms.
        return getServer(location, "netty");
    }

    public static String getServer(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("server", defaultValue);
    }

    public static String getClient(Location location) {
        return getClient(location, "netty");
    }

    public static String getClient(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("client", defaultValue);
    }

    /**
     * 读取传输器类型
     */
    public static String getTransporter(Location location) {
        return getTransporter(location, "netty");
    }

    /**
     * 读取传输器类型
     */
    public static String getTransporter(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("transporter", defaultValue);
    }

    public static String getCodec(Location location) {
        // The codec falls back to "telnet", unlike the "netty" defaults of the transport readers.
        return getCodec(location, "telnet");
    }

    public static String getCodec(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("codec", defaultValue);
    }

    public static String getThreadPool(Location location) {
        if (location == null) {
            return "limited";
        }
        // The thread pool type falls back to "limited" whether the location is null or lacks the
        // parameter.
        return location.getParameter("threadpool", "limited");
    }

    public static int getTimeout(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_TIMEOUT;
        }
        // Only this reader goes through getPositiveParameter; the other numeric readers use plain
        // getParameter.
        return location.getPositiveParameter("timeout", Defaults.DEFAULT_TIMEOUT);
    }

    public static int getCoreThreads(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_CORE_THREADS;
        }
        return location.getParameter("corethreads", Defaults.DEFAULT_CORE_THREADS);
    }

    public static int getCoreThreads(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("corethreads", defaultValue);
    }

    public static int getIoThreads(Location location) {
        int defaultIoThreads = Defaults.DEFAULT_IO_THREADS;
        if (location == null) {
            return defaultIoThreads;
        }
        return location.getParameter("ioThreads", defaultIoThreads);
    }

    public static int getIoThreads(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("ioThreads", defaultValue);
    }

    public static int getThreads(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_THREADS;
        }
        return location.getParameter("threads", Defaults.DEFAULT_THREADS);
    }

    public static int getThreads(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("threads", defaultValue);
    }

    public static String getThreadName(Location location) {
        if (location == null) {
            return "Kit";
        }
        return location.getParameter("threadname", "Kit");
    }

    public static String getThreadName(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("threadname", defaultValue);
    }

    public static int getQueues(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_QUEUES;
        }
        return location.getParameter("queues", Defaults.DEFAULT_QUEUES);
    }

    public static int getQueues(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("queues", defaultValue);
    }

    public static int getAlive(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_ALIVE;
        }
        return location.getParameter("alive", Defaults.DEFAULT_ALIVE);
    }

    public static int getAlive(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("alive", defaultValue);
    }

    public static int getAccepts(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_ACCEPTS;
        }
        return location.getParameter("accepts", Defaults.DEFAULT_ACCEPTS);
    }

    public static int getConnections(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("connections", defaultValue);
    }

    public static int getShareConnections(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_SHARE_CONNECTIONS;
        }
        return location.getParameter("shareConnections", Defaults.DEFAULT_SHARE_CONNECTIONS);
    }

    public static int getIdleTimeout(Location location) {
        return getIdleTimeout(location, 3000);
    }

    public static int getIdleTimeout(Location location, int defaultIdleTimeout) {
        if (location == null) {
            return defaultIdleTimeout;
        }
        return location.getParameter("idle.timeout", defaultIdleTimeout);
    }

    public static int getConnectTimeout(Location location) {
        return getConnectTimeout(location, Defaults.DEFAULT_CONNECT_TIMEOUT);
    }

    public static int getConnectTimeout(Location location, int defaultConnectTimeout) {
        if (location == null) {
            return defaultConnectTimeout;
        }
        return location.getParameter("connect.timeout", defaultConnectTimeout);
    }

    public static int getHeartbeat(Location location) {
        if (location == null) {
            return Defaults.DEFAULT_HEARTBEAT;
        }
        return location.getParameter("heartbeat", Defaults.DEFAULT_HEARTBEAT);
    }

    public static int getHeartbeatTimeout(Location location, int defaultHeartbeat) {
        // The fallback is tripled before use, both for a null location and for a missing
        // parameter: a heartbeat of 60000 gives 180000.
        defaultHeartbeat = defaultHeartbeat * 3;
        if (location == null) {
            return defaultHeartbeat;
        }
        return location.getParameter("heartbeat.timeout", defaultHeartbeat);
    }

    public static String getExchanger(Location location) {
        return getExchanger(location, "header");
    }

    public static String getExchanger(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("exchanger", defaultValue);
    }

    public static String getProtocol(Location location) {
        if (location == null) {
            return null;
        }
        return location.getParameter("protocol");
    }

    public static String getProtocol(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("protocol", defaultValue);
    }

    public static String getProxy(Location location) {
        if (location == null) {
            return null;
        }
        return location.getParameter("proxy", null);
    }

    public static String getProxy(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("proxy", defaultValue);
    }

    public static String getDispatcher(Location location) {
        if (location == null) {
            return null;
        }
        return location.getParameter("dispatcher", null);
    }

    public static String getDispatcher(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("dispatcher", defaultValue);
    }


    /**
     * Copies the named parameters that have a value into a new map. Example: keys {"group", null,
     * "version"} with only group=g set give {group=g}.
     */
    public static Map<String, Object> toAttachments(Location location, String[] keys) {
        if (keys == null) {
            // Null or empty keys give null rather than an empty map; otherwise the result is a new
            // map, which can still be empty.
            return null;
        }
        int n = keys.length;
        if (n == 0) {
            return null;
        }

        Map<String, Object> attachments = new HashMap<>();
        for (int i = 0; i < n; i++) {
            String key = keys[i];
            // A null key is looked up, and stored, under "".
            if (key == null) {
                key = "";
            }
            String v = location.getParameter(key);
            // Null or empty parameter values are left out, so the map holds only keys that have
            // content.
            if (!StringUtils.isNullOrEmpty(v)) {
                attachments.put(key, v);
            }
        }
        return attachments;
    }

    public static int getPayload(Location location) {
        // 8 MB
        return getPayload(location, Defaults.DEFAULT_PAYLOAD);
    }

    /**
     * The payload limit comes from the "payload" parameter, or from the given fallback for a null
     * location.
     */
    public static int getPayload(Location location, int defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("payload", defaultValue);
    }

    public static String getSerialization(Location location) {
        // Serialization falls back to "json".
        return getSerialization(location, "json");
    }

    public static String getSerialization(Location location, String defaultValue) {
        if (location == null) {
            return defaultValue;
        }
        return location.getParameter("serialization", defaultValue);
    }
}
