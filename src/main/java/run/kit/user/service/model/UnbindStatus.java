/*
 * Converts unbind outcomes between enum constants, signed codes and text codes from
 * UnbindStatusConstants, with 1 as OK, 0 as UNKNOWN and negative numbers for failures. Both toEnum
 * overloads return UNKNOWN for unmatched input, and the String overload does the same for null.
 * toString returns the text code, so printing NOT_EXISTS shows "notExists" rather than the
 * constant name.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum UnbindStatus
	implements EnumData , UnknowableData {

	/**
	 * The numbers here are literals and must stay equal to the INT_ constants, or
	 * toEnum(intValue()) would no longer return the same constant.
	 */
	UNKNOWN(0, UnbindStatusConstants.STR_UNKNOWN),
	OK(1, UnbindStatusConstants.STR_OK),
	NOT_EXISTS(-1, UnbindStatusConstants.STR_NOT_EXISTS),
	DENIED(-2, UnbindStatusConstants.STR_DENIED),
	EXPIRED(-3, UnbindStatusConstants.STR_EXPIRED),
	UNBOUND(-4, UnbindStatusConstants.STR_UNBOUND),
	SERVER_ERROR(-10, UnbindStatusConstants.STR_SERVER_ERROR),
	;


	private int num ;
	private String text ;
	
	
	private UnbindStatus(int num, String text) {

		this.num = num ;
		this.text = text ;
		
	}


	/**
	 * Only 1, -1, -2, -3, -4 and -10 have cases. 0 and every other value, such as -5, fall to
	 * default and yield UNKNOWN.
	 */
	public static UnbindStatus toEnum(int num) {
		
		switch(num) {
		
		case UnbindStatusConstants.INT_OK :
			return OK ;
		case UnbindStatusConstants.INT_NOT_EXISTS :
			return NOT_EXISTS ;
		case UnbindStatusConstants.INT_DENIED :
			return DENIED ;
		case UnbindStatusConstants.INT_EXPIRED :
			return EXPIRED ;
		case UnbindStatusConstants.INT_UNBOUND :
			return UNBOUND ;
		case UnbindStatusConstants.INT_SERVER_ERROR :
			return SERVER_ERROR ;
		default :
			return UNKNOWN ;
		}
	}
	
	public static UnbindStatus toEnum(String str) {
		
		if(null == str) {
			return UNKNOWN ;
		}
		
		switch(str) {
		
		case UnbindStatusConstants.STR_OK :
			return OK ;
		case UnbindStatusConstants.STR_NOT_EXISTS :
			return NOT_EXISTS ;
		case UnbindStatusConstants.STR_DENIED :
			return DENIED ;
		case UnbindStatusConstants.STR_EXPIRED :
			return EXPIRED ;
		case UnbindStatusConstants.STR_UNBOUND :
			return UNBOUND ;
			
		case UnbindStatusConstants.STR_SERVER_ERROR :
			return SERVER_ERROR ;
			
		default :
			return UNKNOWN ;
		}
	}

	
	public static boolean isNullOrUnknown(UnbindStatus status) {
		return ((null == status) || (UNKNOWN == status)) ;
	}

	public static boolean isNotUnknown(UnbindStatus status) {
		return ((null != status) && (UNKNOWN != status)) ;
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
		return (UNKNOWN == this) ;
	}

}
