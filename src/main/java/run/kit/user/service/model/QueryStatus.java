/*
 * Maps query outcomes to the integer and string code pairs from QueryStatusConstants, in both
 * directions. The two toEnum methods turn a code back into a constant and map anything
 * unrecognised, including null, to UNKNOWN. intValue and stringValue give the codes back. Failure
 * states use negative codes, UNKNOWN is zero and OK is positive.
 */
package run.kit.user.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

//	查询结果状态
public enum QueryStatus
	implements	EnumData ,
				UnknowableData
{
	EXPIRED		( QueryStatusConstants.INT_EXPIRED , QueryStatusConstants.STR_EXPIRED	),
	DENIED		( QueryStatusConstants.INT_DENIED , QueryStatusConstants.STR_DENIED	),
	NOT_EXISTS	( QueryStatusConstants.INT_NOT_EXISTS , QueryStatusConstants.STR_NOT_EXISTS	),
	UNKNOWN		( QueryStatusConstants.INT_UNKNOWN , QueryStatusConstants.STR_UNKNOWN	),
	OK			( QueryStatusConstants.INT_OK , QueryStatusConstants.STR_OK	);

	private int num ;
	private String str ;

	private QueryStatus (int num , String str)
	{
		this.num = num ;
		this.str = str ;
	}

	/**
	 * Case order does not affect matching; default only catches values with no case label. Zero
	 * has no label and lands there, giving UNKNOWN, as does 7; -2 gives DENIED.
	 */
	public static QueryStatus toEnum (int num)
	{
		QueryStatus status ;

		switch (num)
		{
		default :
			status = QueryStatus.UNKNOWN ;
			break ;
		case QueryStatusConstants.INT_EXPIRED :
			status = QueryStatus.EXPIRED ;
			break ;
		case QueryStatusConstants.INT_DENIED :
			status = QueryStatus.DENIED ;
			break ;
		case QueryStatusConstants.INT_NOT_EXISTS :
			status = QueryStatus.NOT_EXISTS ;
			break ;
		case QueryStatusConstants.INT_OK :
			status = QueryStatus.OK ;
			break ;
		}

		return (status) ;
	}

	/**
	 * String codes are matched exactly and case-sensitively: "ok" gives OK but "OK" gives UNKNOWN.
	 * Null is checked first because a switch on a null string throws NullPointerException.
	 */
	public static QueryStatus toEnum (String str)
	{
		QueryStatus status ;

		if (str == null)
		{
			status = QueryStatus.UNKNOWN ;
		}
		else
		{
			switch (str)
			{
			default :
				status = QueryStatus.UNKNOWN ;
				break ;
			case QueryStatusConstants.STR_EXPIRED :
				status = QueryStatus.EXPIRED ;
				break ;
			case QueryStatusConstants.STR_DENIED :
				status = QueryStatus.DENIED ;
				break ;
			case QueryStatusConstants.STR_NOT_EXISTS :
				status = QueryStatus.NOT_EXISTS ;
				break ;
			case QueryStatusConstants.STR_OK :
				status = QueryStatus.OK ;
				break ;
			}
		}

		return (status) ;
	}

	/**
	 * Static so it can be given a null reference, which the instance method isUnknown cannot
	 * handle.
	 */
	public static boolean isNullOrUnknown (QueryStatus status)
	{
		return ((status == null) || (QueryStatus.UNKNOWN == status)) ;
	}

	public static boolean isNotUnknown (QueryStatus status)
	{
		return ((status != null) && (QueryStatus.UNKNOWN != status)) ;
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
		return (QueryStatus.UNKNOWN == this) ;
	}
};
