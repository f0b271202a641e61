/*
 * Code pairs for RegisterStatus, as compile-time constants usable as switch labels; failures are
 * negative and success is one.
 */
package run.kit.user.service.model;

public interface RegisterStatusConstants
{
	int INT_EXPIRED = -3 ;
	String STR_EXPIRED = "expired" ;
	
	int INT_DENIED = -2 ;
	String STR_DENIED = "denied" ;
	
	int INT_EXISTS = -1 ;
	String STR_EXISTS = "exists" ;
	
	int INT_UNKNOWN = 0 ;
	String STR_UNKNOWN = "unknown" ;
	
	int INT_OK = 1 ;
	String STR_OK = "ok" ;
};
