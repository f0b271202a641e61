/*
 * Reports the outcome of one authorization attempt as a timestamp, a status and a message, plus a
 * payload that depends on the status. Each public constructor fixes that pairing: a GatewayAuth
 * forces OK, a GatewayTicket forces WAITING, and the status-only form leaves both payloads null.
 * The is* predicates test the stored status by identity.
 */
package run.kit.gateway.service.model;

/**
 * 网关授权结果
 */
public class GatewayAuthorizeResult {

    protected long timestamp = 0L;

    protected GatewayAuthorizeStatus status = GatewayAuthorizeStatus.UNKNOWN;

    protected String message = "";

    protected GatewayAuth auth = null;

    protected GatewayTicket ticket = null;

    /**
     * Keeps the field defaults, status UNKNOWN and an empty message, for ModelFactory to fill.
     */
    protected GatewayAuthorizeResult() {
    }

    public GatewayAuthorizeResult(long timestamp, GatewayAuthorizeStatus status, String message) {
        // A null message becomes an empty string, so results built by these constructors never
        // return null from getMessage.
        if (message == null) message = "";
        this.timestamp = timestamp;
        this.status = status;
        this.message = message;
        this.auth = null;
        this.ticket = null;
    }

    public GatewayAuthorizeResult(long timestamp, String message, GatewayAuth auth) {
        if (message == null) message = "";
        this.timestamp = timestamp;
        this.status = GatewayAuthorizeStatus.OK;
        this.message = message;
        this.auth = auth;
        this.ticket = null;
    }

    public GatewayAuthorizeResult(long timestamp, String message, GatewayTicket ticket) {
        if (message == null) message = "";
        this.timestamp = timestamp;
        // A ticket always comes with WAITING, so a caller that sees isWaiting can read the ticket
        // passed here from getTicket.
        this.status = GatewayAuthorizeStatus.WAITING;
        this.message = message;
        this.auth = null;
        this.ticket = ticket;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public GatewayAuthorizeStatus getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public GatewayAuth getAuth() {
        return auth;
    }

    public GatewayTicket getTicket() {
        return ticket;
    }

    /**
     * Identity comparison works for enum constants and returns false for a null status instead of
     * throwing.
     */
    public boolean isOK() {
        return GatewayAuthorizeStatus.OK == status;
    }

    public boolean isNotExists() {
        return GatewayAuthorizeStatus.NOT_EXISTS == status;
    }

    public boolean isDenied() {
        return GatewayAuthorizeStatus.DENIED == status;
    }

    public boolean isExpired() {
        return GatewayAuthorizeStatus.EXPIRED == status;
    }

    public boolean isOverloaded() {
        return GatewayAuthorizeStatus.OVERLOADED == status;
    }

    public boolean isWaiting() {
        return GatewayAuthorizeStatus.WAITING == status;
    }
}
