/*
 * Names the user permissions as enum constants that each carry a lowercase key string; toString
 * returns that key and toEnum maps it back, so the two round-trip for every constant.
 */
package run.kit.android.platform.model;

/** 用户权限 */
public enum AuthorityName
{
	/** 绑定手机 */
	ME_BIND_MOBILE("me_bind_mobile"),

	/** 绑定邮箱 */
	ME_BIND_EMAIL("me_bind_email"),

	/** 更换账号 */
	ME_CHANGE_ACCOUNT("me_change_account"),

	/** FAQ */
	CS_FAQ("cs_faq"),

	/** Feedback */
	CS_FB("cs_fb"),

	/** Idv */
	CS_IDV("cs_idv");


	/* Name value */
	private String name;

	// Constructor
	private AuthorityName(String name)
	{
		this.name = name;
	}

	/** Convert to enumeration */
	public static AuthorityName toEnum(String name) {
		if (null == name) return null;
		// Matching is exact and case-sensitive against the string constants, so "CS_FAQ" or
		// "unknown" falls to default and yields null, which lets PermitInfo end up holding a null
		// permitName.
		switch (name) {
			case AuthorityNameConstants.STR_CS_FAQ:                return CS_FAQ;
			case AuthorityNameConstants.STR_CS_FB:                 return CS_FB;
			case AuthorityNameConstants.STR_CS_IDV:                return CS_IDV;
			case AuthorityNameConstants.STR_ME_BIND_MOBILE:        return ME_BIND_MOBILE;
			case AuthorityNameConstants.STR_ME_BIND_EMAIL:         return ME_BIND_EMAIL;
			case AuthorityNameConstants.STR_ME_CHANGE_ACCOUNT:     return ME_CHANGE_ACCOUNT;

			default:
				return null;
		}
	}


	/** String value */
	@Override
	public String toString()
	{
		return name;
	}

}
