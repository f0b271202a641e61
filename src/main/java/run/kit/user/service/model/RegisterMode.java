/*
 * Lists the ways a user can register, each with an integer code; only UNKNOWN takes its code from
 * RegisterModeConstants, the others use the literals 1 to 5. toEnum reverses the mapping, and both
 * toString and stringValue print the number itself.
 */
package run.kit.user.service.model;

/**
 * 用户注册模式
 */
public enum RegisterMode
{
	UNKNOWN				( RegisterModeConstants.INT_UNKNOWN	),

	BY_NAME				( 1	),
	BY_MOBILE			( 2	),
	BY_EMAIL			( 3	),

	BY_EMAIL_LINK		( 4	),
	BY_MOBILE_PHRASE	( 5	)
	;

	private int type ;

	private RegisterMode (int type)
	{
		this.type = type ;
	}

	/**
	 * For example 4 gives BY_EMAIL_LINK, while 0, 6 or -1 give UNKNOWN. These case labels must
	 * stay in step with the literals on the constants.
	 */
	public static RegisterMode toEnum (int type)
	{
		RegisterMode mode ;

		switch (type)
		{
		default :
			mode = RegisterMode.UNKNOWN ;
			break ;
		case 1 :
			mode = RegisterMode.BY_NAME ;
			break ;
		case 2 :
			mode = RegisterMode.BY_MOBILE ;
			break ;
		case 3 :
			mode = RegisterMode.BY_EMAIL ;
			break ;
		case 4 :
			mode = RegisterMode.BY_EMAIL_LINK ;
			break ;
		case 5 :
			mode = RegisterMode.BY_MOBILE_PHRASE ;
			break ;
		}

		return (mode) ;
	}

	public static boolean isNullOrUnknown (RegisterMode mode)
	{
		return ((mode == null) || (RegisterMode.UNKNOWN == mode)) ;
	}

	public static boolean isNotUnknown (RegisterMode mode)
	{
		return ((mode != null) && (RegisterMode.UNKNOWN != mode)) ;
	}

	@Override ()
	public String toString ()
	{
		return (Integer.toString(this.type)) ;
	}

	public int intValue ()
	{
		return (this.type) ;
	}

	/**
	 * Gives the decimal code, so UNKNOWN yields "0", not a word.
	 */
	public String stringValue ()
	{
		return (Integer.toString(this.type)) ;
	}

	public boolean isUnknown ()
	{
		return (RegisterMode.UNKNOWN == this) ;
	}
};
