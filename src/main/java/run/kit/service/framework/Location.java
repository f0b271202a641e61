package run.kit.service.framework;

import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import run.kit.common.UniException;
import run.kit.url.URLUtils;
import run.kit.utils.StringUtils;

/**
 * Service address of the form protocol://host:port/path?key=value&amp;...
 * <p>
 * Immutable: every modifier returns a new object and leaves this one unchanged. The path is kept
 * without its leading '/', e.g. "kit://127.0.0.1:6699/account.service" has the path
 * "account.service". Parameters with a null or empty key are dropped.
 */
public class Location {
    private final String protocol;
    private final String host;
    private final int port;
    private final String path;
    private final Map<String, String> parameters;

    /**
     * Resolved lazily by getIP.
     */
    private volatile String ip;

    public Location(String protocol, String host, int port, Map<String, String> parameters) {
        this(protocol, host, port, null, parameters);
    }

    public Location(String protocol, String host, int port, String path, Map<String, String> parameters) {
        this.protocol = protocol;
        this.host = host;
        // A negative port is stored as 0, which means no port.
        this.port = port < 0 ? 0 : port;
        this.path = trimPath(path);
        this.parameters = copyParameters(parameters);
    }

    /**
     * Parses "protocol://host:port/path?key=value". Parameter values are URL-decoded. The port
     * and the path are optional; an IPv6 host is written in brackets, e.g. "kit://[::1]:6699/x".
     *
     * @throws UniException if the text is empty, has no protocol, or has an invalid port
     */
    public static Location valueOf(String s) throws UniException {
        if (s == null) {
            throw new UniException("args.location.null");
        }
        String text = s.trim();
        if (text.length() == 0) {
            throw new UniException("args.location.empty");
        }

        Map<String, String> parameters = null;
        int i = text.indexOf('?');
        if (i >= 0) {
            parameters = URLUtils.parseQueryString(new HashMap<String, String>(), text.substring(i + 1));
            text = text.substring(0, i);
        }

        i = text.indexOf("://");
        if (i <= 0) {
            throw new UniException("args.location.invalid");
        }
        String protocol = text.substring(0, i);
        text = text.substring(i + 3);

        String path = null;
        i = text.indexOf('/');
        if (i >= 0) {
            path = text.substring(i + 1);
            text = text.substring(0, i);
        }

        // text is now the authority: host, host:port, [ipv6] or [ipv6]:port.
        String host = text;
        int port = 0;
        int portSep;
        if (text.startsWith("[")) {
            int end = text.indexOf(']');
            if (end < 0) {
                throw new UniException("args.location.invalid");
            }
            host = text.substring(1, end);
            portSep = end + 1 < text.length() ? end + 1 : -1;
            if (portSep >= 0 && text.charAt(portSep) != ':') {
                throw new UniException("args.location.invalid");
            }
        } else {
            portSep = text.lastIndexOf(':');
            if (portSep >= 0) {
                host = text.substring(0, portSep);
            }
        }
        if (portSep >= 0) {
            try {
                port = Integer.parseInt(text.substring(portSep + 1));
            } catch (NumberFormatException e) {
                throw new UniException("args.location.port.invalid", e);
            }
            if (port < 0 || port > 65535) {
                throw new UniException("args.location.port.invalid");
            }
        }

        return new Location(protocol, host.length() == 0 ? null : host, port, path, parameters);
    }

    public String getProtocol() {
        return protocol;
    }

    public String getHost() {
        return host;
    }

    /**
     * The host as IP text. A literal IP is returned as it is; a name is resolved once, and when it
     * cannot be resolved the name itself is returned.
     */
    public String getIP() {
        String ip = this.ip;
        if (ip == null) {
            String host = this.host;
            if (host == null) {
                return null;
            }
            try {
                ip = InetAddress.getByName(host).getHostAddress();
            } catch (Exception e) {
                ip = host;
            }
            this.ip = ip;
        }
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getPath() {
        return path;
    }

    /**
     * Never null. The map is read-only; use the modifiers to get a changed copy.
     */
    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    public String getParameter(String key, String defaultValue) {
        String value = parameters.get(key);
        return StringUtils.isNullOrEmpty(value) ? defaultValue : value;
    }

    /**
     * "true", "yes" and "y" in any case are true; an absent or empty value gives the default.
     */
    public boolean getParameter(String key, boolean defaultValue) {
        return StringUtils.booleanValue(parameters.get(key), defaultValue);
    }

    /**
     * An absent, empty or non-numeric value gives the default.
     */
    public int getParameter(String key, int defaultValue) {
        return StringUtils.intValue(parameters.get(key), defaultValue);
    }

    /**
     * Like getParameter(key, int), but a value of 0 or below also gives the default.
     */
    public int getPositiveParameter(String key, int defaultValue) {
        int value = getParameter(key, defaultValue);
        return value <= 0 ? defaultValue : value;
    }

    /**
     * Reads "method.key" first and falls back to "key", e.g. "login.sent" before "sent".
     */
    public boolean getMethodParameter(String method, String key, boolean defaultValue) {
        String value = parameters.get(method + "." + key);
        if (StringUtils.isNullOrEmpty(value)) {
            value = parameters.get(key);
        }
        return StringUtils.booleanValue(value, defaultValue);
    }

    public Location setHost(String host) {
        return new Location(protocol, host, port, path, parameters);
    }

    public Location setPath(String path) {
        return new Location(protocol, host, port, path, parameters);
    }

    /**
     * A null or empty key, or a value equal to the current one, returns this location.
     */
    public Location addParameter(String key, String value) {
        if (StringUtils.isNullOrEmpty(key)) {
            return this;
        }
        Map<String, String> parameters = this.parameters;
        if (parameters.containsKey(key) && equals(parameters.get(key), value)) {
            return this;
        }
        Map<String, String> map = new HashMap<>(parameters);
        map.put(key, value);
        return new Location(protocol, host, port, path, map);
    }

    /**
     * Stores the URL-encoded value, e.g. a whole query string that must stay one parameter.
     */
    public Location addParameterAndEncoded(String key, String value) throws UniException {
        if (StringUtils.isNullOrEmpty(value)) {
            return this;
        }
        return addParameter(key, URLUtils.encodeURL(value));
    }

    /**
     * Entries of the given map override existing ones. A null or empty map returns this location.
     */
    public Location addParameters(Map<String, String> parameters) {
        if (parameters == null || parameters.isEmpty()) {
            return this;
        }
        Map<String, String> map = new HashMap<>(this.parameters);
        map.putAll(parameters);
        return new Location(protocol, host, port, path, map);
    }

    public Location clearParameters() {
        return new Location(protocol, host, port, path, null);
    }

    /**
     * protocol://host:port/path?key=value with the values URL-encoded, sorted by key. The port is
     * left out when it is 0.
     */
    public String toFullString() {
        StringBuilder builder = new StringBuilder();
        if (protocol != null) {
            builder.append(protocol).append("://");
        }
        String host = this.host;
        if (host != null) {
            if (host.indexOf(':') >= 0) {
                builder.append('[').append(host).append(']');
            } else {
                builder.append(host);
            }
        }
        if (port > 0) {
            builder.append(':').append(port);
        }
        if (path != null) {
            builder.append('/').append(path);
        }
        if (!parameters.isEmpty()) {
            try {
                builder.append('?').append(URLUtils.getQueryString(parameters));
            } catch (UniException e) {
                // Keys are never empty here and UTF-8 is always supported.
                throw new IllegalStateException(e);
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return toFullString();
    }

    private static String trimPath(String path) {
        if (path == null) {
            return null;
        }
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        return path.length() == 0 ? null : path;
    }

    private static Map<String, String> copyParameters(Map<String, String> parameters) {
        Map<String, String> map = new TreeMap<>();
        if (parameters != null) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                String key = entry.getKey();
                if (StringUtils.isNotEmpty(key)) {
                    map.put(key, entry.getValue());
                }
            }
        }
        return Collections.unmodifiableMap(map);
    }

    private static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
