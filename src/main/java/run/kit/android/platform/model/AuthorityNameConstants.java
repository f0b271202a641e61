package run.kit.android.platform.model;

/** 用户权限 */
public interface AuthorityNameConstants
{
	/** Unknown */
	public static final int    UNKNOWN = 0;

	/** Unknown */
	public static final String STR_UNKNOWN = "unknown";

	////////////////////////////////////////////////////////////////////////////////

	/** 绑定手机 */
	public static final int    INT_ME_BIND_MOBILE = 1;

	/** 绑定手机 */
	public static final String STR_ME_BIND_MOBILE = "me_bind_mobile";

	////////////////////////////////////////////////////////////////////////////////

	/** 绑定邮箱 */
	public static final int    INT_ME_BIND_EMAIL = 2;

	/** 绑定邮箱 */
	public static final String STR_ME_BIND_EMAIL = "me_bind_email";

	////////////////////////////////////////////////////////////////////////////////

	/** 更换账号 */
	public static final int    INT_ME_CHANGE_ACCOUNT = 3;

	/** 更换账号 */
	public static final String STR_ME_CHANGE_ACCOUNT = "me_change_account";

	////////////////////////////////////////////////////////////////////////////////

	/** FAQ */
	public static final String STR_CS_FAQ = "cs_faq";


	////////////////////////////////////////////////////////////////////////////////

	/** Feedback */
	public static final String STR_CS_FB = "cs_fb";

	////////////////////////////////////////////////////////////////////////////////

	/** Idv */
	public static final String STR_CS_IDV = "cs_idv";

}
