/*
 * Converts set outcomes between enum constants, signed integer codes and text codes taken from
 * SetStatusConstants. The scheme is 1 for OK, 0 for UNKNOWN and negative numbers for the failure
 * kinds. Both toEnum overloads return UNKNOWN for unmatched input instead of throwing, and the
 * String overload does the same for null.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum SetStatus
	implements EnumData , UnknowableData {
	
	UNKNOWN(0, SetStatusConstants.STR_UNKNOWN),
	OK(1, SetStatusConstants.STR_OK),
	EXISTS(-1, SetStatusConstants.STR_EXISTS),
	DENIED(-2, SetStatusConstants.STR_DENIED),
	EXPIRED(-3, SetStatusConstants.STR_EXPIRED),
	SAME(-4, SetStatusConstants.STR_SAME),
	SERVER_ERROR(-10, SetStatusConstants.STR_SERVER_ERROR),
	;


	private int num ;
	private String text ;
	
	
	private SetStatus(int num, String text) {

		this.num = num ;
		this.text = text ;
		
	}

	
	/**
	 * INT_UNKNOWN has no case, so 0 falls to default and yields UNKNOWN. The same happens for any
	 * unlisted code, such as 2 or -5.
	 */
	public static SetStatus toEnum(int num) {
		
		switch(num) {

		case SetStatusConstants.INT_OK :
			return OK ;
		case SetStatusConstants.INT_EXISTS :
			return EXISTS ;
		case SetStatusConstants.INT_DENIED :
			return DENIED ;
		case SetStatusConstants.INT_EXPIRED :
			return EXPIRED ;
		case SetStatusConstants.INT_SAME :
			return SAME ;
		case SetStatusConstants.INT_SERVER_ERROR :
			return SERVER_ERROR ;
		default :
			return UNKNOWN ;
		}
	}
	
	/**
	 * The null check must come first, because switching on a null String throws
	 * NullPointerException. Matching is exact and case-sensitive, so "OK" gives UNKNOWN while "ok"
	 * gives OK.
	 */
	public static SetStatus toEnum(String str) {
		
		if(null == str) {
			return UNKNOWN ;
		}
		
		switch(str) {
		
		case SetStatusConstants.STR_OK :
			return OK ;
		case SetStatusConstants.STR_EXISTS :
			return EXISTS ;
		case SetStatusConstants.STR_DENIED :
			return DENIED ;
		case SetStatusConstants.STR_EXPIRED :
			return EXPIRED ;
		case SetStatusConstants.STR_SAME :
			return SAME ;
		case SetStatusConstants.STR_SERVER_ERROR :
			return SERVER_ERROR ;
		default :
			return UNKNOWN ;
		}
	}

	
	public static boolean isNullOrUnknown(SetStatus status) {
		return ((null == status) || (UNKNOWN == status)) ;
	}

	public static boolean isNotUnknown(SetStatus status) {
		return ((null != status) && (UNKNOWN != status)) ;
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
		return (UNKNOWN == this) ;
	}


}
