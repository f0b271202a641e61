/*
 * Code pairs for QueryType, as compile-time constants so the enum can switch on them.
 */
package run.kit.user.service.model;

public interface QueryTypeConstants
{
	int INT_UNKNOWN = 0 ;
	String STR_UNKNOWN = "unknown" ;

	int INT_UNION_ID = 1 ;
	String STR_UNION_ID = "unionId" ;

	int INT_USER_INFO = 2 ;
	String STR_USER_INFO = "userInfo" ;

	int INT_BASIC = 3 ;
	String STR_BASIC = "basic" ;
};
