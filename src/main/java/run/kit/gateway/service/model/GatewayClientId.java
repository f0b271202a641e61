/*
 * Identifies a gateway client by a gateway id, a number and a creation time. The fields are
 * protected so that GatewayAuthId and ModelFactory can set them.
 */
package run.kit.gateway.service.model;

/**
 * 网关客户端Id
 */
public class GatewayClientId {

    protected int gatewayId;

    protected int number;

    protected long createdTime;

    protected GatewayClientId() {
    }

    public GatewayClientId(int gatewayId, int number, long createdTime) {
        this.gatewayId = gatewayId;
        this.number = number;
        this.createdTime = createdTime;
    }

    public int getGatewayId() {
        return gatewayId;
    }

    public int getNumber() {
        return number;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
