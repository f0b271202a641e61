/*
 * Compile-time codes that let SetStatus.toEnum use them as switch labels. SetStatus passes its
 * numbers as literals but its text from here, so each INT_ value must stay equal to the literal of
 * its matching constant.
 */
package run.kit.user.service.model;

public interface SetStatusConstants {

	public static final int INT_UNKNOWN = 0 ;
	public static final int INT_OK = 1 ;
	public static final int INT_EXISTS = -1 ;
	public static final int INT_DENIED = -2 ;
	public static final int INT_EXPIRED = -3 ;
	public static final int INT_SAME = -4 ;
	public static final int INT_SERVER_ERROR = -10 ;
	
	
	public static final String STR_UNKNOWN = "unknown" ;
	public static final String STR_OK = "ok" ;
	public static final String STR_EXISTS = "exists" ;
	public static final String STR_DENIED = "denied" ;
	public static final String STR_EXPIRED = "expired" ;
	public static final String STR_SAME = "same" ;
	public static final String STR_SERVER_ERROR = "serverError" ;


}
