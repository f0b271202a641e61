/*
 * Maps revocation outcomes to the code pairs in RevokeStatusConstants and back. It adds DISABLED
 * at -4 below the failure codes shared with the other status enums; zero is UNKNOWN and one is OK.
 * Unknown numbers, unmatched strings and null map to UNKNOWN.
 */
package run.kit.user.service.model;

//	撤销状态
public enum RevokeStatus
{
	DISABLED	( RevokeStatusConstants.INT_DISABLED , RevokeStatusConstants.STR_DISABLED	),
	EXPIRED		( RevokeStatusConstants.INT_EXPIRED , RevokeStatusConstants.STR_EXPIRED	),
	DENIED		( RevokeStatusConstants.INT_DENIED , RevokeStatusConstants.STR_DENIED	),
	NOT_EXISTS	( RevokeStatusConstants.INT_NOT_EXISTS , RevokeStatusConstants.STR_NOT_EXISTS	),
	UNKNOWN		( RevokeStatusConstants.INT_UNKNOWN , RevokeStatusConstants.STR_UNKNOWN	),
	OK			( RevokeStatusConstants.INT_OK , RevokeStatusConstants.STR_OK	);

	private int num ;
	private String str ;

	private RevokeStatus (int num , String str)
	{
		this.num = num ;
		this.str = str ;
	}

	/**
	 * -4 gives DISABLED and -1 gives NOT_EXISTS; 0, -5 or 2 have no case label and give UNKNOWN.
	 */
	public static RevokeStatus toEnum (int num)
	{
		RevokeStatus status ;

		switch (num)
		{
		default :
			status = RevokeStatus.UNKNOWN ;
			break ;
		case RevokeStatusConstants.INT_DISABLED :
			status = RevokeStatus.DISABLED ;
			break ;
		case RevokeStatusConstants.INT_EXPIRED :
			status = RevokeStatus.EXPIRED ;
			break ;
		case RevokeStatusConstants.INT_DENIED :
			status = RevokeStatus.DENIED ;
			break ;
		case RevokeStatusConstants.INT_NOT_EXISTS :
			status = RevokeStatus.NOT_EXISTS ;
			break ;
		case RevokeStatusConstants.INT_OK :
			status = RevokeStatus.OK ;
			break ;
		}

		return (status) ;
	}

	/**
	 * Null returns UNKNOWN before the switch, since switching on null throws; "disabled" gives
	 * DISABLED, while "Disabled" gives UNKNOWN.
	 */
	public static RevokeStatus toEnum (String str)
	{
		RevokeStatus status ;

		if (str == null)
		{
			status = RevokeStatus.UNKNOWN ;
		}
		else
		{
			switch (str)
			{
			default :
				status = RevokeStatus.UNKNOWN ;
				break ;
			case RevokeStatusConstants.STR_DISABLED :
				status = RevokeStatus.DISABLED ;
				break ;
			case RevokeStatusConstants.STR_EXPIRED :
				status = RevokeStatus.EXPIRED ;
				break ;
			case RevokeStatusConstants.STR_DENIED :
				status = RevokeStatus.DENIED ;
				break ;
			case RevokeStatusConstants.STR_NOT_EXISTS :
				status = RevokeStatus.NOT_EXISTS ;
				break ;
			case RevokeStatusConstants.STR_OK :
				status = RevokeStatus.OK ;
				break ;
			}
		}

		return (status) ;
	}

	/**
	 * Null counts the same as UNKNOWN here, and isNotUnknown returns the exact opposite.
	 */
	public static boolean isNullOrUnknown (RevokeStatus status)
	{
		return ((status == null) || (RevokeStatus.UNKNOWN == status)) ;
	}

	public static boolean isNotUnknown (RevokeStatus status)
	{
		return ((status != null) && (RevokeStatus.UNKNOWN != status)) ;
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
