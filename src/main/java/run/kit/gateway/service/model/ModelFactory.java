/*
 * Builds model objects in two steps. An alloc method returns a blank instance through the class's
 * protected no-arg constructor, and the matching set overload then writes its fields directly,
 * which works because all these classes share this package. The protected constructor limits who
 * can create a factory to subclasses and this package.
 */
package run.kit.gateway.service.model;

import run.kit.app.service.model.InstId;

public class ModelFactory {

    protected ModelFactory() {
    }

    public GatewayClientId allocGatewayClientId() {
        return new GatewayClientId();
    }

    public GatewayAuthId allocGatewayAuthId() {
        return new GatewayAuthId();
    }

    public GatewayAuth allocGatewayAuth() {
        return new GatewayAuth();
    }

    public GatewayTicket allocGatewayTicket() {
        return new GatewayTicket();
    }

    public GatewayAuthorizeResult allocGatewayAuthorizeResult() {
        return new GatewayAuthorizeResult();
    }

    public void set(GatewayClientId obj, int gatewayId, int number, long createdTime) {
        obj.gatewayId = gatewayId;
        obj.number = number;
        obj.createdTime = createdTime;
    }

    /**
     * Writes only the two fields that GatewayAuthId declares. The gateway id, number and created
     * time need the GatewayClientId overload, which also accepts a GatewayAuthId, so both calls
     * are required.
     */
    public void set(GatewayAuthId obj, int expiresIn, long expiryTime) {
        obj.expiresIn = expiresIn;
        obj.expiryTime = expiryTime;
    }

    public void set(GatewayAuth obj, InstId instId, GatewayAuthId authId, GatewayType gatewayType, int expiresIn, String clientKey, String location) {
        obj.instId = instId;
        obj.authId = authId;
        obj.gatewayType = gatewayType;
        obj.gatewayType = gatewayType;
        obj.expiresIn = expiresIn;
        obj.clientKey = clientKey;
        obj.location = location;
    }

    public void set(GatewayTicket obj, int number, int position, String captcha, int intervalTime, long waitingTime) {
        obj.number = number;
        obj.position = position;
        obj.captcha = captcha;
        obj.intervalTime = intervalTime;
        obj.waitingTime = waitingTime;
    }

    /**
     * Stores every argument as given. It does not replace a null message as the
     * GatewayAuthorizeResult constructors do, and it does not tie the status to the payload.
     */
    public void set(GatewayAuthorizeResult obj, long timestamp, GatewayAuthorizeStatus status, String message, GatewayAuth auth, GatewayTicket ticket) {
        obj.timestamp = timestamp;
        obj.status = status;
        obj.message = message;
        obj.auth = auth;
        obj.ticket = ticket;
    }
}
