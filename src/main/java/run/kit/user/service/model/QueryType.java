/*
 * Names which data a user query asks for, and converts between the constants and their integer and
 * string codes from QueryTypeConstants. Unrecognised codes and null strings map to UNKNOWN. Unlike
 * the status enums, toString is overridden to return the string code.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

//	查询类型
public enum QueryType
	implements	EnumData ,
				UnknowableData
{
	UNKNOWN		( QueryTypeConstants.INT_UNKNOWN , QueryTypeConstants.STR_UNKNOWN	),
	UNION_ID	( QueryTypeConstants.INT_UNION_ID , QueryTypeConstants.STR_UNION_ID	),
	USER_INFO	( QueryTypeConstants.INT_USER_INFO , QueryTypeConstants.STR_USER_INFO	),
	BASIC		( QueryTypeConstants.INT_BASIC , QueryTypeConstants.STR_BASIC	);

	private int num ;
	private String str ;

	private QueryType (int num , String str)
	{
		this.num = num ;
		this.str = str ;
	}

	/**
	 * 0 and any unlisted value such as 9 fall to default and give UNKNOWN; 3 gives BASIC.
	 */
	public static QueryType toEnum (int num)
	{
		QueryType type ;

		switch (num)
		{
		default :
			type = QueryType.UNKNOWN ;
			break ;
		case QueryTypeConstants.INT_UNION_ID :
			type = QueryType.UNION_ID ;
			break ;
		case QueryTypeConstants.INT_USER_INFO :
			type = QueryType.USER_INFO ;
			break ;
		case QueryTypeConstants.INT_BASIC :
			type = QueryType.BASIC ;
			break ;
		}

		return (type) ;
	}

	/**
	 * Matching is exact and case-sensitive, so "userInfo" gives USER_INFO while "userinfo" gives
	 * UNKNOWN; null is checked first since a switch on null throws.
	 */
	public static QueryType toEnum (String str)
	{
		QueryType type ;

		if (str == null)
		{
			type = QueryType.UNKNOWN ;
		}
		else
		{
			switch (str)
			{
			default :
				type = QueryType.UNKNOWN ;
				break ;
			case QueryTypeConstants.STR_UNION_ID :
				type = QueryType.UNION_ID ;
				break ;
			case QueryTypeConstants.STR_USER_INFO :
				type = QueryType.USER_INFO ;
				break ;
			case QueryTypeConstants.STR_BASIC :
				type = QueryType.BASIC ;
				break ;
			}
		}

		return (type) ;
	}

	public static boolean isNullOrUnknown (QueryType type)
	{
		return ((type == null) || (QueryType.UNKNOWN == type)) ;
	}

	public static boolean isNotUnknown (QueryType type)
	{
		return ((type != null) && (QueryType.UNKNOWN != type)) ;
	}

	/**
	 * Returns the code, so BASIC prints as "basic" while name() still gives "BASIC"; string
	 * concatenation and logging therefore show the code.
	 */
	@Override ()
	public String toString ()
	{
		return (this.str) ;
	}

	@Override ()
	public int intValue ()
	{
		return (this.num) ;
	}

	@Override ()
	public String stringValue ()
	{
		return (this.str) ;
	}

	@Override ()
	public boolean isUnknown ()
	{
		return (this == QueryType.UNKNOWN) ;
	}
};
