/*
 * Codes for UnregisterStatus. Its constructor reads both the int and text values from here, so
 * editing one changes intValue or stringValue as well as what toEnum accepts.
 */
package run.kit.user.service.model;

public interface UnregisterStatusConstants {
	
	public static final int INT_UNKNOWN = 0 ;
	public static final int INT_OK = 1 ;
	public static final int INT_NOT_EXISTS = -1 ;
	public static final int INT_DENIED = -2 ;
	public static final int INT_EXPIRED = -3 ;
	
	
	public static final String STR_UNKNOWN = "unknown" ;
	public static final String STR_OK = "ok" ;
	public static final String STR_NOT_EXISTS = "notExists" ;
	public static final String STR_DENIED = "denied" ;
	public static final String STR_EXPIRED = "expired" ;


}
