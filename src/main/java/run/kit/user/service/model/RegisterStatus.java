/*
 * Maps registration outcomes to the integer and string code pairs in RegisterStatusConstants and
 * back. Unrecognised numbers, unmatched strings and null all map to UNKNOWN. Negative codes mark
 * failures, zero is UNKNOWN and one is OK. This enum implements no interfaces and has no instance
 * isUnknown, so callers use the static helpers.
 */
package run.kit.user.service.model;

//	注册状态
public enum RegisterStatus
{
	EXPIRED	( RegisterStatusConstants.INT_EXPIRED , RegisterStatusConstants.STR_EXPIRED	),
	DENIED	( RegisterStatusConstants.INT_DENIED , RegisterStatusConstants.STR_DENIED	),
	EXISTS	( RegisterStatusConstants.INT_EXISTS , RegisterStatusConstants.STR_EXISTS	),
	UNKNOWN	( RegisterStatusConstants.INT_UNKNOWN , RegisterStatusConstants.STR_UNKNOWN	),
	OK		( RegisterStatusConstants.INT_OK , RegisterStatusConstants.STR_OK	);

	private int num ;
	private String str ;

	private RegisterStatus (int num , String str)
	{
		this.num = num ;
		this.str = str ;
	}

	/**
	 * -1 gives EXISTS and 1 gives OK; 0 has no case label, so it and any other unlisted value fall
	 * to default and give UNKNOWN.
	 */
	public static RegisterStatus toEnum (int num)
	{
		RegisterStatus status ;

		switch (num)
		{
		default :
			status = RegisterStatus.UNKNOWN ;
			break ;
		case RegisterStatusConstants.INT_EXPIRED :
			status = RegisterStatus.EXPIRED ;
			break ;
		case RegisterStatusConstants.INT_DENIED :
			status = RegisterStatus.DENIED ;
			break ;
		case RegisterStatusConstants.INT_EXISTS :
			status = RegisterStatus.EXISTS ;
			break ;
		case RegisterStatusConstants.INT_OK :
			status = RegisterStatus.OK ;
			break ;
		}

		return (status) ;
	}

	/**
	 * Null is handled before the switch, which would otherwise throw; matching is exact, so
	 * "exists" gives EXISTS but "Exists" gives UNKNOWN.
	 */
	public static RegisterStatus toEnum (String str)
	{
		RegisterStatus status ;

		if (str == null)
		{
			status = RegisterStatus.UNKNOWN ;
		}
		else
		{
			switch (str)
			{
			default :
				status = RegisterStatus.UNKNOWN ;
				break ;
			case RegisterStatusConstants.STR_EXPIRED :
				status = RegisterStatus.EXPIRED ;
				break ;
			case RegisterStatusConstants.STR_DENIED :
				status = RegisterStatus.DENIED ;
				break ;
			case RegisterStatusConstants.STR_EXISTS :
				status = RegisterStatus.EXISTS ;
				break ;
			case RegisterStatusConstants.STR_OK :
				status = RegisterStatus.OK ;
				break ;
			}
		}

		return (status) ;
	}

	/**
	 * Treats a missing status and UNKNOWN alike; isNotUnknown is its exact negation.
	 */
	public static boolean isNullOrUnknown (RegisterStatus status)
	{
		return ((status == null) || (RegisterStatus.UNKNOWN == status)) ;
	}

	public static boolean isNotUnknown (RegisterStatus status)
	{
		return ((status != null) && (RegisterStatus.UNKNOWN != status)) ;
	}

	public int intValue ()
	{
		return (this.num) ;
	}

	public String stringValue ()
	{
		return (this.str) ;
	}
};
