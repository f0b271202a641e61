/*
 * Holds the outcome of an ingress authorization: a timestamp, an IngressStatus, a message and, on
 * success, a GatewayAuth. The public constructors build either a failure result or a success
 * result. The protected constructor only sets defaults, which ModelFactory then overwrites through
 * package access to the protected fields. Each is* method compares status with one constant, so a
 * null status makes all of them return false.
 */
package run.kit.ingress.service.model;

import run.kit.gateway.service.model.GatewayAuth;

public class IngressResult
{
    protected long timestamp;
    protected IngressStatus status;
    protected String message;

    protected GatewayAuth auth;

    protected IngressResult()
    {
        super();
        this.timestamp = 0L;
        this.status = IngressStatus.UNKNOWN;
        this.message = "";
        this.auth = null;
    }

    public IngressResult(long timestamp, IngressStatus status, String message)
    {
        super();
        // A null message is stored as empty, but status is kept as given and may be null.
        if (message == null) {
            message = "";
        }
        this.timestamp = timestamp;
        this.status = status;
        this.message = message;
        this.auth = null;
    }

    public IngressResult(long timestamp, GatewayAuth auth)
    {
        super();
        this.timestamp = timestamp;
        // A success result is always OK with message "OK"; auth is stored without a null check.
        this.status = IngressStatus.OK;
        this.message = "OK";
        this.auth = auth;
    }

    public long getTimestamp()
    {
        return this.timestamp;
    }

    public IngressStatus getStatus()
    {
        return this.status;
    }

    public String getMessage()
    {
        return this.message;
    }

    public GatewayAuth getAuth()
    {
        return this.auth;
    }

    public boolean isOK()
    {
        return IngressStatus.OK == this.status;
    }

    public boolean isNotExists()
    {
        return IngressStatus.NOT_EXISTS == this.status;
    }

    public boolean isDenied()
    {
        return IngressStatus.DENIED == this.status;
    }

    public boolean isExpired()
    {
        return IngressStatus.EXPIRED == this.status;
    }

    public boolean isOverloaded()
    {
        return IngressStatus.OVERLOADED == this.status;
    }

    public boolean isWaiting()
    {
        return IngressStatus.WAITING == this.status;
    }
}
