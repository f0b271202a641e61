/*
 * Adds an expiry span and an expiry time to the client id, both stored as given; the parent
 * constructor fills the gateway id, number and created time.
 */
package run.kit.gateway.service.model;

/**
 * 网关授权Id
 */
public class GatewayAuthId extends GatewayClientId {

    protected int expiresIn;

    protected long expiryTime;

    protected GatewayAuthId() {
    }

    public GatewayAuthId(int gatewayId, int number, long createdTime, int expiresIn, long expiryTime) {
        super(gatewayId, number, createdTime);
        this.expiresIn = expiresIn;
        this.expiryTime = expiryTime;
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public long getExpiryTime() {
        return expiryTime;
    }
}
