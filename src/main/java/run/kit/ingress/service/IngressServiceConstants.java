/*
 * Names the request parameters of the ingress service, grouped by the service call, the instance
 * identifier and the gateway authorization.
 */
package run.kit.ingress.service;

public interface IngressServiceConstants
{
    // service parameters
    public static final String PARAM_INST_ID                        = "instId";
    public static final String PARAM_AUTH_ID                        = "authId";
    /**
     * PARAM_INST_ID and PARAM_TIMESTAMP spell the same names as IngressServiceReflect.authorize$,
     * the argument names used when authorize is invoked through the proxy.
     */
    public static final String PARAM_TIMESTAMP                      = "timestamp";
    // InstId parameters
    public static final String PARAM_APP_ID                         = "appId";
    public static final String PARAM_PACKAGE_NAME                   = "packageName";
    public static final String PARAM_PLATFORM                       = "platform";
    public static final String PARAM_CHANNEL                        = "channel";
    public static final String PARAM_UUID                           = "uuid";
    public static final String PARAM_GATEWAY_ID                     = "gatewayId";
    // GatewayAuth parameters
    public static final String PARAM_SIGN                           = "sign";
    /**
     * This group shares captcha, number and the three time keys with ModelConstants, which lists
     * userAuth where this group lists sign.
     */
    public static final String PARAM_CAPTCHA                        = "captcha";
    public static final String PARAM_NUMBER                         = "number";
    public static final String PARAM_CREATED_TIME                   = "createdTime";
    public static final String PARAM_EXPIRES_IN                     = "expiresIn";
    public static final String PARAM_EXPIRY_TIME                    = "expiryTime";
}
