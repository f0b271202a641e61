/*
 * Converts unregister outcomes between constants, int codes and text codes, all taken from
 * UnregisterStatusConstants. It implements neither EnumData nor UnknowableData, so it has no
 * instance isUnknown. Both toEnum overloads return UNKNOWN for unmatched input, and the String
 * overload does the same for null.
 */
package run.kit.user.service.model;

public enum UnregisterStatus {

	/**
	 * Declaration order runs from EXPIRED to OK, so ordinal and compareTo follow that order, not
	 * the codes. EXPIRED has ordinal 0 but code -3.
	 */
	EXPIRED(UnregisterStatusConstants.INT_EXPIRED, UnregisterStatusConstants.STR_EXPIRED),
	DENIED(UnregisterStatusConstants.INT_DENIED, UnregisterStatusConstants.STR_DENIED),
	NOT_EXISTS(UnregisterStatusConstants.INT_NOT_EXISTS, UnregisterStatusConstants.STR_NOT_EXISTS),
	UNKNOWN(UnregisterStatusConstants.INT_UNKNOWN, UnregisterStatusConstants.STR_UNKNOWN),
	OK(UnregisterStatusConstants.INT_OK, UnregisterStatusConstants.STR_OK),
	;


	private int num ;
	private String text ;
	
	
	private UnregisterStatus(int num, String text) {

		this.num = num ;
		this.text = text ;
		
	}


	public static UnregisterStatus toEnum(int num) {
		
		switch(num) {
		
		case UnregisterStatusConstants.INT_EXPIRED :
			return EXPIRED ;
		case UnregisterStatusConstants.INT_DENIED :
			return DENIED ;
		case UnregisterStatusConstants.INT_NOT_EXISTS :
			return NOT_EXISTS ;
		case UnregisterStatusConstants.INT_OK :
			return OK ;
		default :
			return UNKNOWN ;
		}
	}
	
	public static UnregisterStatus toEnum(String str) {
		
		if(null == str) {
			return UNKNOWN ;
		}
		
		switch(str) {
		
		case UnregisterStatusConstants.STR_EXPIRED :
			return EXPIRED ;
		case UnregisterStatusConstants.STR_DENIED :
			return DENIED ;
		case UnregisterStatusConstants.STR_NOT_EXISTS :
			return NOT_EXISTS ;
		case UnregisterStatusConstants.STR_OK :
			return OK ;
		default :
			return UNKNOWN ;
		}
	}

	
	public static boolean isNullOrUnknown(UnregisterStatus status) {
		return ((null == status) || (UNKNOWN == status)) ;
	}

	public static boolean isNotUnknown(UnregisterStatus status) {
		return ((null != status) && (UNKNOWN != status)) ;
	}


	public int intValue() {
		return this.num ;
	}

	public String stringValue() {
		return this.text ;
	}

	
}
