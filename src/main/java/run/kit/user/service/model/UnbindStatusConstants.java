/*
 * Compile-time codes that UnbindStatus uses as switch labels in toEnum, with the strings also
 * stored as each constant's text. Text codes are matched exactly, so "notExists" differs from
 * "NotExists".
 */
package run.kit.user.service.model;

public interface UnbindStatusConstants {
	
	public static final int INT_UNKNOWN = 0 ;
	public static final int INT_OK = 1 ;
	public static final int INT_NOT_EXISTS = -1 ;
	public static final int INT_DENIED = -2 ;
	public static final int INT_EXPIRED = -3 ;
	public static final int INT_UNBOUND = -4 ;
	public static final int INT_SERVER_ERROR = -10 ;

	public static final String STR_UNKNOWN = "unknown" ;
	public static final String STR_OK = "ok" ;
	public static final String STR_NOT_EXISTS = "notExists" ;
	public static final String STR_DENIED = "denied" ;
	public static final String STR_EXPIRED = "expired" ;
	public static final String STR_UNBOUND = "unbound" ;
	public static final String STR_SERVER_ERROR = "serverError";
	
	
}
