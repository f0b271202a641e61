/*
 * Converts each supported sign-in method between three forms: an enum constant, an integer code
 * and a string key. All three come from OpenAuthIdConstants, which the enum implements so those
 * names resolve unqualified. Each constant stores its code and key at construction. The static
 * methods convert between forms through four parallel switch tables, and each table falls back to
 * UNKNOWN, 0 or STR_UNKNOWN for anything unmatched.
 */
package run.kit.android.platform;

/**
 * <p>
 * 用户ID以及验证信息定义。
 * <p>
 */
public enum OpenAuthId implements OpenAuthIdConstants
{
	/**
	 * Fallback result of every lookup. No case label maps to it, so it is reached only through a
	 * default branch, and that includes INT_UNKNOWN itself.
	 */
	UNKNOWN(INT_UNKNOWN, STR_UNKNOWN),

	MOBILE(INT_MOBILE, STR_MOBILE),				// 手机号
	MOBILE_CAPTCHA(INT_MOBILE_CAPTCHA, STR_MOBILE_CAPTCHA),		// 使用手机号和短信授权
	EMAIL(INT_EMAIL, STR_EMAIL),				// 用邮箱登录
	ACCOUNT(INT_ACCOUNT, STR_ACCOUNT),			// 账号登录
	GUEST(INT_GUEST, STR_GUEST),				// 游客登录
	WECHAT(INT_WECHAT, STR_WECHAT), 			// 微信授权
	WEIBO(INT_WEIBO, STR_WEIBO), 				// 微博授权
	QQ(INT_QQ, STR_QQ), 						// QQ授权
	ALIPAY(INT_ALIPAY, STR_ALIPAY), 			// 阿里支付
	GOOGLE(INT_GOOGLE, STR_GOOGLE),
	FACEBOOK(INT_FACEBOOK, STR_FACEBOOK);

	/**
	 * Assigned only in the constructor and read by intValue(), stringValue() and toString().
	 */
	private int num;
	private String str;

	private OpenAuthId(int n, String s)
	{
		this.num = n;
		this.str = s;
	}

	/**
	 * For example 8 gives QQ, while 0 or an unlisted value such as 12 gives UNKNOWN. A new
	 * constant needs a case here and in the three other tables.
	 */
	public static OpenAuthId toEnum(int n)
	{
		switch (n)
		{
			case INT_MOBILE :
				return MOBILE;
			case INT_MOBILE_CAPTCHA :
				return MOBILE_CAPTCHA;
			case INT_EMAIL :
				return EMAIL;
			case INT_ACCOUNT :
				return ACCOUNT;
			case INT_GUEST :
				return GUEST;
			case INT_WECHAT :
				return WECHAT;
			case INT_WEIBO :
				return WEIBO;
			case INT_QQ :
				return QQ;
			case INT_ALIPAY :
				return ALIPAY;
			case INT_GOOGLE :
				return GOOGLE;
			case INT_FACEBOOK :
				return FACEBOOK;
			default :
				return UNKNOWN;
		}
	}

	public static OpenAuthId toEnum(String s)
	{
		// Required because a switch on a null String throws NullPointerException.
		if (s == null)
			return UNKNOWN;

		switch (s)
		{
			case STR_MOBILE :
				return MOBILE;
			case STR_MOBILE_CAPTCHA :
				return MOBILE_CAPTCHA;
			case STR_EMAIL :
				return EMAIL;
			case STR_ACCOUNT :
				return ACCOUNT;
			case STR_GUEST :
				return GUEST;
			case STR_WECHAT :
				return WECHAT;
			case STR_WEIBO :
				return WEIBO;
			case STR_QQ :
				return QQ;
			case STR_ALIPAY :
				return ALIPAY;
			case STR_GOOGLE:
				return GOOGLE;
			case STR_FACEBOOK:
				return FACEBOOK;
			default :
				return UNKNOWN;
		}
	}

	/**
	 * Goes from key to code without building the enum, e.g. "auth.wechat" gives 6. Null or
	 * unmatched keys give 0, the same value as INT_UNKNOWN.
	 */
	public static int intValue(String s)
	{
		if (s == null)
			return 0;

		switch (s)
		{
			case STR_MOBILE :
				return INT_MOBILE;
			case STR_MOBILE_CAPTCHA :
				return INT_MOBILE_CAPTCHA;
			case STR_EMAIL :
				return INT_EMAIL;
			case STR_ACCOUNT :
				return INT_ACCOUNT;
			case STR_GUEST :
				return INT_GUEST;
			case STR_WECHAT :
				return INT_WECHAT;
			case STR_WEIBO :
				return INT_WEIBO;
			case STR_QQ :
				return INT_QQ;
			case STR_ALIPAY :
				return INT_ALIPAY;
			case STR_GOOGLE :
				return INT_GOOGLE;
			case STR_FACEBOOK :
				return INT_FACEBOOK;
			default :
				return 0;
		}
	}

	/**
	 * For any listed key s, stringValue(intValue(s)) returns s; unmatched codes return
	 * STR_UNKNOWN.
	 */
	public static String stringValue(int n)
	{
		switch (n)
		{
			case INT_MOBILE :
				return STR_MOBILE;
			case INT_MOBILE_CAPTCHA :
				return STR_MOBILE_CAPTCHA;
			case INT_EMAIL :
				return STR_EMAIL;
			case INT_ACCOUNT :
				return STR_ACCOUNT;
			case INT_GUEST :
				return STR_GUEST;
			case INT_WECHAT :
				return STR_WECHAT;
			case INT_WEIBO :
				return STR_WEIBO;
			case INT_QQ :
				return STR_QQ;
			case INT_ALIPAY :
				return STR_ALIPAY;
			case INT_GOOGLE :
				return STR_GOOGLE;
			case INT_FACEBOOK :
				return STR_FACEBOOK;
			default :
				return STR_UNKNOWN;
		}
	}

	public static boolean isNullOrUnknown(OpenAuthId id)
	{
		return  (id == null || OpenAuthId.UNKNOWN == id);
	}

	/**
	 * Returns the key rather than the constant name, so QQ prints as "auth.qq" in string
	 * concatenation and logs.
	 */
	@Override
	public String toString()
	{
		return this.str;
	}

	public int intValue()
	{
		return this.num;
	}

	public String stringValue()
	{
		return this.str;
	}

	public boolean isUnknown()
	{
		return this == UNKNOWN;
	}
}
