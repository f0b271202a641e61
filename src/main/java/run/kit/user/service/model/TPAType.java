/*
 * Enumerates third-party account kinds, each carrying a numeric code and a text code from
 * TPATypeConstants. intValue and stringValue read the stored codes, and the two toEnum overloads
 * search for them, turning anything unmatched into UNKNOWN. toString returns the text code, so
 * concatenation and logging show the same value as stringValue.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum TPAType
	implements EnumData , UnknowableData {

	/**
	 * Codes run from 1 to 7 and then jump to 20 through 31, so toEnum(10) gives UNKNOWN. These
	 * numbers are literals and must match the INT_ constants used in toEnum, otherwise
	 * toEnum(intValue()) would stop returning the same constant.
	 */
	UNKNOWN(0, TPATypeConstants.STR_UNKNOWN),
	FACEBOOK(1, TPATypeConstants.STR_FACEBOOK),
	GOOGLE(2, TPATypeConstants.STR_GOOGLE),
	QQ(3, TPATypeConstants.STR_QQ),
	WEIBO(4, TPATypeConstants.STR_WEIBO),
	WECHAT(5, TPATypeConstants.STR_WECHAT),
	ALIPAY(6, TPATypeConstants.STR_ALIPAY),
	PHONE_NUMBER(7, TPATypeConstants.STR_PHONE_NUMBER),
	HUAWEI(20, TPATypeConstants.STR_HUAWEI),
	OPPO(21, TPATypeConstants.STR_OPPO),
	VIVO(22, TPATypeConstants.STR_VIVO),
	BILIBILI(23, TPATypeConstants.STR_BILIBILI),
	C4399(24, TPATypeConstants.STR_C4399),
	MI(25, TPATypeConstants.STR_MI),
	YYB(26, TPATypeConstants.STR_YYB),
	ALIGAMES(27, TPATypeConstants.STR_ALIGAMES),
	MEIZU(28, TPATypeConstants.STR_MEIZU),
	LENOVO(29, TPATypeConstants.STR_LENOVO),
	COOLPAD(30, TPATypeConstants.STR_COOLPAD),
	NUBIA(31, TPATypeConstants.STR_NUBIA),
	;

	
	private int num ;
	private String text ;
	
	
	private TPAType(int num, String text) {
		this.num = num ;
		this.text = text ;
	}

	
	/**
	 * This is a plain switch on the code. 0 has no case and lands in default, giving the same
	 * UNKNOWN as any unassigned code in the 8 to 19 gap.
	 */
	public static TPAType toEnum(int num) {
		
		switch(num) {
		
		case TPATypeConstants.INT_FACEBOOK :
			return FACEBOOK ;
		case TPATypeConstants.INT_GOOGLE :
			return GOOGLE ;
		case TPATypeConstants.INT_QQ :
			return QQ ;
		case TPATypeConstants.INT_WEIBO :
			return WEIBO ;
		case TPATypeConstants.INT_WECHAT :
			return WECHAT ;
		case TPATypeConstants.INT_ALIPAY :
			return ALIPAY ;
		case TPATypeConstants.INT_PHONE_NUMBER :
			return PHONE_NUMBER ;

		case TPATypeConstants.INT_HUAWEI :
			return HUAWEI ;
		case TPATypeConstants.INT_OPPO :
			return OPPO ;
		case TPATypeConstants.INT_VIVO :
			return VIVO ;
		case TPATypeConstants.INT_BILIBILI :
			return BILIBILI ;
		case TPATypeConstants.INT_C4399 :
			return C4399 ;
		case TPATypeConstants.INT_MI :
			return MI ;
		case TPATypeConstants.INT_YYB :
			return YYB ;
		case TPATypeConstants.INT_ALIGAMES :
			return ALIGAMES ;
		case TPATypeConstants.INT_MEIZU :
			return MEIZU ;
		case TPATypeConstants.INT_LENOVO :
			return LENOVO ;
		case TPATypeConstants.INT_COOLPAD :
			return COOLPAD ;
		case TPATypeConstants.INT_NUBIA :
			return NUBIA ;

		default :
			return UNKNOWN ;
		}
	}

	/**
	 * Null is rejected before the switch, which would otherwise throw NullPointerException.
	 * Matching is exact, so "phonenumber" returns UNKNOWN while "phoneNumber" returns
	 * PHONE_NUMBER.
	 */
	public static TPAType toEnum(String str) {
		
		if(null == str) {
			return UNKNOWN ;
		}
		
		switch(str) {

		case TPATypeConstants.STR_FACEBOOK :
			return FACEBOOK ;
		case TPATypeConstants.STR_GOOGLE :
			return GOOGLE ;
		case TPATypeConstants.STR_QQ :
			return QQ ;
		case TPATypeConstants.STR_WEIBO :
			return WEIBO ;
		case TPATypeConstants.STR_WECHAT :
			return WECHAT ;
		case TPATypeConstants.STR_ALIPAY :
			return ALIPAY ;
		case TPATypeConstants.STR_PHONE_NUMBER :
			return PHONE_NUMBER ;

		case TPATypeConstants.STR_HUAWEI :
			return HUAWEI ;
		case TPATypeConstants.STR_OPPO :
			return OPPO ;
		case TPATypeConstants.STR_VIVO :
			return VIVO ;
		case TPATypeConstants.STR_BILIBILI :
			return BILIBILI ;
		case TPATypeConstants.STR_C4399 :
			return C4399 ;
		case TPATypeConstants.STR_MI :
			return MI ;
		case TPATypeConstants.STR_YYB :
			return YYB ;
		case TPATypeConstants.STR_ALIGAMES :
			return ALIGAMES ;
		case TPATypeConstants.STR_MEIZU :
			return MEIZU ;
		case TPATypeConstants.STR_LENOVO :
			return LENOVO ;
		case TPATypeConstants.STR_COOLPAD :
			return COOLPAD ;
		case TPATypeConstants.STR_NUBIA :
			return NUBIA ;
	
		default :
			return UNKNOWN ;
		}
	}

	
	/**
	 * These static helpers let callers test a value that may itself be null, which calling
	 * isUnknown on it directly cannot do.
	 */
	public static boolean isNullOrUnknown(TPAType type) {
		return ((null == type) || (UNKNOWN == type)) ;
	}

	public static boolean isNotUnknown(TPAType type) {
		return ((null != type) && (UNKNOWN != type)) ;
	}

	
	@Override
	public String toString() {
		return this.text ;
	}

	@Override
	public int intValue() {
		return this.num ;
	}

	@Override
	public String stringValue() {
		return this.text ;
	}

	@Override
	public boolean isUnknown() {
		return (this == UNKNOWN) ;
	}

}
