/*
 * Maps feedback categories to lowercase keys, with OTHER as the fallback for anything
 * unrecognised.
 */
package run.kit.android.platform.model;

/** 反馈类型 */
public enum FeedbackType
{
	/** 闪退 */
	CRASH("crash"),

	/** 卡程序 */
	SLOWLY("slowly"),

	/** 购买，支付相关 */
	PURCHASE("purchase"),

	/** 其它 */
	OTHER("other");


	private String name;

	/** Define enum with name */
	private FeedbackType(String n)
	{
		name = n;
	}

	public static FeedbackType toEnum(String name)
	{
		// Unlike AuthorityName.toEnum, this never returns null: null or unmatched input such as
		// "Crash" gives OTHER.
		if (name == null) return OTHER;
		switch (name)
		{
			case "crash":
				return CRASH;
			case "slowly":
				return SLOWLY;
			case "purchase":
				return PURCHASE;
			case "other":
			default:
				return OTHER;
		}
	}

	@Override
	public String toString()
	{
		return name;
	}

}
