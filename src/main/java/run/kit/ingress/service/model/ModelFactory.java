/*
 * Allocates an IngressResult with default values and overwrites all four of its fields in one set
 * call, reaching the protected fields through package access.
 */
package run.kit.ingress.service.model;

import run.kit.gateway.service.model.GatewayAuth;

public class ModelFactory
{
    protected ModelFactory()
    {
        super();
    }

    public IngressResult allocIngressResult()
    {
        return new IngressResult();
    }

    public void set(IngressResult result, long timestamp, IngressStatus status, String message, GatewayAuth auth)
    {
        result.timestamp = timestamp;
        result.status = status;
        // The message is stored as given, so unlike the public failure constructor, a null message
        // is not replaced by an empty one.
        result.message = message;
        result.auth = auth;
    }
}
