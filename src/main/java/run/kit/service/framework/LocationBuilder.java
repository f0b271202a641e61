/*
 * Collects a location's parts and parameters in mutable fields, so several changes can be made
 * before build() creates one immutable Location. from() seeds the builder from an existing
 * location, and the setters and adders change it in place.
 */
package run.kit.service.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Mutable builder for a {@linkplain Location}. The setters and adders return this builder, so
 * calls can be chained; build() makes the immutable location.
 */
public class LocationBuilder {
    private String protocol;
    private String host;
    private int port;
    private String path;
    private final Map<String, String> parameters;

    private LocationBuilder(String protocol, String host, int port, String path, Map<String, String> parameters) {
        this.protocol = protocol;
        this.host = host;
        this.port = port;
        this.path = path;
        // The map is copied because from() passes Location's read-only map, which would reject
        // put, and so the caller's map is never changed.
        this.parameters = parameters == null ? new HashMap<String, String>() : new HashMap<>(parameters);
    }

    /**
     * Starts from a copy of the given location's parts and parameters.
     */
    public static LocationBuilder from(Location location) {
        return new LocationBuilder(location.getProtocol(), location.getHost(), location.getPort(),
                location.getPath(), location.getParameters());
    }

    public LocationBuilder setProtocol(String protocol) {
        this.protocol = protocol;
        return this;
    }

    public LocationBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public LocationBuilder setPort(int port) {
        // No range check is made here; build() stores a negative port as 0.
        this.port = port;
        return this;
    }

    public LocationBuilder addParameter(String key, String value) {
        // A null or empty key is accepted here but dropped by build(); a repeated key replaces the
        // earlier value.
        parameters.put(key, value);
        return this;
    }

    public LocationBuilder addParameter(String key, int value) {
        return addParameter(key, String.valueOf(value));
    }

    public LocationBuilder addParameter(String key, boolean value) {
        return addParameter(key, String.valueOf(value));
    }

    public Location build() {
        // Location copies the parameters into its own sorted map, so this builder can still be
        // changed and built again without affecting locations already built.
        return new Location(protocol, host, port, path, parameters);
    }
}
