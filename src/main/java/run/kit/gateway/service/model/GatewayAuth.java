/*
 * Holds one gateway authorization: the instance and authorization ids, the gateway type, an expiry
 * span, a client key and a location. Values come either from the full constructor or, for a blank
 * instance, from ModelFactory.set, which writes the protected fields directly.
 */
package run.kit.gateway.service.model;

import run.kit.app.service.model.InstId;

/**
 * 网关授权
 */
public class GatewayAuth {

    /**
     * These defaults apply only to instances made by the no-arg constructor; the full constructor
     * overwrites them with whatever it is given, null included.
     */
    protected GatewayType gatewayType = GatewayType.UNKNOWN;

    protected String clientKey = "";

    protected String location = "";

    protected InstId instId;

    protected GatewayAuthId authId;

    protected int expiresIn;

    protected GatewayAuth() {
    }

    public GatewayAuth(InstId instId, GatewayAuthId authId, GatewayType gatewayType, int expiresIn, String clientKey, String location) {
        this.instId = instId;
        this.authId = authId;
        this.gatewayType = gatewayType;
        this.expiresIn = expiresIn;
        this.clientKey = clientKey;
        this.location = location;
    }

    public InstId getInstId() {
        return instId;
    }

    public GatewayAuthId getAuthId() {
        return authId;
    }

    public GatewayType getGatewayType() {
        return gatewayType;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getClientKey() {
        return clientKey;
    }

    public String getLocation() {
        return location;
    }

    /**
     * Returns a new instance with only the location replaced and leaves this one unchanged, so
     * callers must keep the return value.
     */
    public GatewayAuth setLocation(String location) {
        return new GatewayAuth(
                instId,
                authId,
                gatewayType,
                expiresIn,
                clientKey,
                location
        );
    }
}
