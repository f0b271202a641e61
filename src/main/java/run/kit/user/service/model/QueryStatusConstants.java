/*
 * Integer and string codes for each QueryStatus value, kept as compile-time constants so they can
 * serve as switch case labels.
 */
package run.kit.user.service.model;

public interface QueryStatusConstants
{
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
