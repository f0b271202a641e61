package run.kit.gateway.service;

/**
 * 网关服务常数。<br>
 * <br>
 */
public interface GatewayServiceConstants {

	/** 参数-应用标识名称。 */
	public static final String PARAM_APP_ID = "appId";

	/** 参数-平台名称。 */
	public static final String PARAM_PLATFORM = "platform";

	/** 参数-包名称。 */
	public static final String PARAM_PACKAGE_NAME = "packageName";

	/** 参数-渠道名称。 */
	public static final String PARAM_CHANNEL = "channel";

	/** 参数-唯一标识名称。 */
	public static final String PARAM_UUID = "uuid";

	/** 参数-网关标识名称。 */
	public static final String PARAM_GATEWAY_ID = "gatewayId";

	/** 参数-网关排队号名称。 */
	public static final String PARAM_NUMBER = "number";

	/** 参数-网关创建时间名称。 */
	public static final String PARAM_CREATED_TIME = "createdTime";

	/** 参数-网关有效期名称。 */
	public static final String PARAM_EXPIRES_IN = "expiresIn";

	/** 参数-网关过期时间名称。 */
	public static final String PARAM_EXPIRY_TIME = "expiryTime";

	/** 参数-客户端时间戳名称。 */
	public static final String PARAM_TIMESTAMP = "timestamp";

	/** 参数-签名名称。 */
	public static final String PARAM_SIGN = "sign";

	/** 参数-实例标识名称。 */
	public static final String PARAM_INST_ID = "instId";

	/** 参数-授权用网关标识。 */
	public static final String PARAM_AUTH_ID = "authId";

	/** 参数-验证码名称。 */
	public static final String PARAM_CAPTCHA = "captcha";

}
