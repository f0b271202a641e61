/*
 * Maps between text codes and a fixed set of modes. It has no integer code, and only its UNKNOWN
 * member takes its text from a constants file. toEnum matches the same literals the constructor
 * stores, and toString returns that text.
 */
package run.kit.user.service.model;

public enum UnbindMode {

	UNKNOWN(UnbindModeConstants.STR_UNKNOWN),
	MOBILE("mobile"),
	EMAIL("email"),
	FACEBOOK("facebook"),
	GOOGLE("google"),
	QQ("qq"),
	WEIBO("weibo"),
	WECHAT("wechat"),
	ALIPAY("alipay"),
	;


	private String mode ;
	
	
	private UnbindMode(String mode) {

		this.mode = mode ;
		
	}
	
	
	/**
	 * "unknown" has no case of its own. Like null or any other string, it yields UNKNOWN.
	 */
	public static UnbindMode toEnum(String str) {
		
		if(null == str) {
			return UNKNOWN ;
		}
		
		switch(str) {
		case "mobile" :
			return MOBILE ;
		case "email" :
			return EMAIL ;
		case "facebook" :
			return FACEBOOK ;
		case "google" :
			return GOOGLE ;
		case "qq" :
			return QQ ;
		case "weibo" :
			return WEIBO ;
		case "wechat" :
			return WECHAT;
		case "alipay":
			return ALIPAY ;
		default :
			return UNKNOWN ;
		}
	}

	public static boolean isNullOrUnknown(UnbindMode mode) {
		return ((null == mode) || (UNKNOWN == mode)) ;
	}

	public static boolean isNotUnknown(UnbindMode mode) {
		return ((null != mode) && (UNKNOWN != mode)) ;
	}


	@Override
	public String toString() {
		return this.mode ;
	}


}
