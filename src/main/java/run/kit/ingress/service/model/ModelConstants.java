/*
 * Names the keys for ingress model fields, grouped by model: identifiers and timestamp, gateway
 * authorization, IngressResult and the gateway client.
 */
package run.kit.ingress.service.model;

public interface ModelConstants
{
    // model parameters
    public static final String PARAM_INST_ID                        = "instId";
    public static final String PARAM_AUTH_ID                        = "authId";
    public static final String PARAM_TIMESTAMP                      = "timestamp";
    /**
     * The first three keys and gatewayId are spelled the same as in IngressServiceConstants.
     */
    public static final String PARAM_GATEWAY_ID                     = "gatewayId";
    public static final String PARAM_GATEWAY_TYPE                   = "gatewayType";
    // GatewayAuth parameters
    public static final String PARAM_USER_AUTH                      = "userAuth";
    /**
     * With userAuth, these keys form the GatewayAuth group; IngressServiceConstants has the same
     * five keys but sign in place of userAuth.
     */
    public static final String PARAM_CAPTCHA                        = "captcha";
    public static final String PARAM_NUMBER                         = "number";
    public static final String PARAM_CREATED_TIME                   = "createdTime";
    public static final String PARAM_EXPIRES_IN                     = "expiresIn";
    public static final String PARAM_EXPIRY_TIME                    = "expiryTime";
    // IngressResult parameters
    public static final String PARAM_STATUS                         = "status";
    /**
     * status, message and auth name the IngressResult fields of the same names; its fourth field,
     * timestamp, uses PARAM_TIMESTAMP above.
     */
    public static final String PARAM_MESSAGE                        = "message";
    public static final String PARAM_AUTH                           = "auth";
    // GatewayClient parameters
    public static final String PARAM_CLIENT_KEY                     = "clientKey";
    public static final String PARAM_POSITION                       = "position";
    public static final String PARAM_WAITING_TIME                   = "waitingTime";
    public static final String PARAM_INTERVAL_TIME                  = "intervalTime";
    public static final String PARAM_TICKET                         = "ticket";
    public static final String PARAM_LOCATION                       = "location";
    public static final String PARAM_SILENT                         = "silent";
}
