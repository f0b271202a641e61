/*
 * Integer and string codes for TPAType, kept as compile-time constants so TPAType.toEnum can use
 * them as switch case labels. Editing an INT_ value changes only what toEnum accepts, because
 * TPAType passes its numbers as literals. Editing a STR_ value changes both toEnum and
 * stringValue.
 */
package run.kit.user.service.model;

public interface TPATypeConstants {

	public static final int INT_UNKNOWN = 0 ;
	public static final int INT_FACEBOOK = 1 ;
	public static final int INT_GOOGLE = 2 ;
	public static final int INT_QQ = 3 ;
	public static final int INT_WEIBO = 4 ;
	public static final int INT_WECHAT = 5 ;
	public static final int INT_ALIPAY = 6 ;
	public static final int INT_PHONE_NUMBER = 7 ;
	/**
	 * Numbering restarts at 20 after 7. Codes 8 to 19 are unassigned, and toEnum maps them to
	 * UNKNOWN.
	 */
	public static final int INT_HUAWEI = 20 ;
	public static final int INT_OPPO = 21 ;
	public static final int INT_VIVO = 22 ;
	public static final int INT_BILIBILI = 23 ;
	public static final int INT_C4399 = 24 ;
	public static final int INT_MI = 25 ;
	public static final int INT_YYB = 26 ;
	public static final int INT_ALIGAMES = 27 ;
	public static final int INT_MEIZU = 28 ;
	public static final int INT_LENOVO = 29 ;
	public static final int INT_COOLPAD = 30 ;
	public static final int INT_NUBIA = 31 ;
	
	
	/**
	 * The text codes must stay distinct, since a repeated case label in toEnum(String) would not
	 * compile.
	 */
	public static final String STR_UNKNOWN = "unknown" ;
	public static final String STR_FACEBOOK = "facebook" ;
	public static final String STR_GOOGLE = "google" ;
	public static final String STR_QQ = "qq" ;
	public static final String STR_WEIBO = "weibo" ;
	public static final String STR_WECHAT = "wechat" ;
	public static final String STR_ALIPAY = "alipay" ;
	public static final String STR_PHONE_NUMBER = "phoneNumber" ;
	public static final String STR_HUAWEI = "huawei" ;
	public static final String STR_OPPO = "oppo" ;
	public static final String STR_VIVO = "vivo" ;
	public static final String STR_BILIBILI = "bilibili" ;
	public static final String STR_C4399 = "c4399" ;
	public static final String STR_MI = "mi" ;
	public static final String STR_YYB = "yyb" ;
	public static final String STR_ALIGAMES = "aligames" ;
	public static final String STR_MEIZU = "meizu" ;
	public static final String STR_LENOVO = "lenovo" ;
	public static final String STR_COOLPAD = "coolpad" ;
	public static final String STR_NUBIA = "nubia" ;

		
}
