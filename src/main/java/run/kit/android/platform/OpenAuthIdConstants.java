/*
 * Defines a paired integer code and string key for each sign-in method, and OpenAuthId builds its
 * constants and conversion tables from these pairs. Codes run from 0 to 11 without gaps. Each
 * value is a compile-time constant, which the switch case labels in OpenAuthId require.
 */
package run.kit.android.platform;

public interface OpenAuthIdConstants
{
	/**
	 * OpenAuthId.intValue(String) returns a literal 0 for unmatched keys, so this value must stay
	 * 0 for the two to agree.
	 */
	public static final int INT_UNKNOWN = 0;
	public static final String STR_UNKNOWN = "";

	public static final int INT_MOBILE = 1;				// 用手机号登录
	public static final String STR_MOBILE = "auth.mobile";

	public static final int INT_MOBILE_CAPTCHA = 2;		// 用手机验证码登录
	public static final String STR_MOBILE_CAPTCHA = "auth.mobile.phrase";

	public static final int INT_EMAIL = 3;				// 用邮箱登录
	public static final String STR_EMAIL = "auth.email";

	public static final int INT_ACCOUNT = 4;			// 账号登录
	public static final String STR_ACCOUNT = "auth.account";

	public static final int INT_GUEST = 5;				// 游客登录
	public static final String STR_GUEST = "auth.guest";

	public static final int INT_WECHAT = 6;				// 微信登录
	public static final String STR_WECHAT = "auth.wechat";

	public static final int INT_WEIBO = 7;				// 微博登录
	public static final String STR_WEIBO = "auth.weibo";

	public static final int INT_QQ = 8;					// QQ登录
	public static final String STR_QQ = "auth.qq";

	public static final int INT_ALIPAY = 9;				// 阿里支付
	public static final String STR_ALIPAY = "auth.alipay";

	public static final int INT_GOOGLE = 10;
	public static final String STR_GOOGLE = "auth.google";

	public static final int INT_FACEBOOK = 11;
	public static final String STR_FACEBOOK = "auth.facebook";
}
