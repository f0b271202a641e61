/*
 * Code pairs for RevokeStatus as compile-time constants for switch labels; failure codes run from
 * -4 to -1, zero is unknown and one is OK.
 */
package run.kit.user.service.model;

public interface RevokeStatusConstants
{
	int INT_DISABLED = -4 ;
	String STR_DISABLED = "disabled" ;
	
	int INT_EXPIRED = -3 ;
	String STR_EXPIRED = "expired" ;
	
	int INT_DENIED = -2 ;
	String STR_DENIED = "denied" ;
	
	int INT_NOT_EXISTS = -1 ;
	String STR_NOT_EXISTS = "notExists" ;
	
	int INT_UNKNOWN = 0 ;
	String STR_UNKNOWN = "unknown" ;
	
	int INT_OK = 1 ;
	String STR_OK = "ok" ;
};
