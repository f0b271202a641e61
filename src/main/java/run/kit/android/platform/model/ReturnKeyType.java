/*
 * Lists return-key actions, each holding an int code and a string key equal to the values in
 * ReturnKeyTypeConstants. Static converters map between int, string and enum in each direction,
 * and any null, unknown or out-of-range input falls back to DEFAULT (0, "default") instead of
 * failing.
 */
package run.kit.android.platform.model;

import static run.kit.android.platform.model.ReturnKeyTypeConstants.*;

/** The type of action to display for the return key */
public enum ReturnKeyType
{
	/** Unknown */
	DEFAULT(0, "default"),

	/** "Go" */
	GO(1, "go"),

	/** "Search" */
	SEARCH(2, "search"),

	/** "Next" */
	NEXT(3, "next"),

	/** "Send" */
	SEND(4, "send"),

	/** "Done" */
	DONE(5, "done");


	// String value
	private String       str;

	// Integer value.
	private int          num;

	/** Constructor */
	private ReturnKeyType(int num, String str)
	{
		this.num = num;
		this.str = str;
	}


	/** String value */
	@Override
	public String toString()
	{
		return str;
	}

	/** Integer value */
	public int intValue() {
		return num;
	}

	/** String value */
	public String stringValue() {
		return str;
	}

	/** Is unknown */
	public boolean isUnknown() {
		// This instance form cannot be reached through a null reference; use the static
		// isNullOrUnknown when the value may be null.
		return (this == DEFAULT);
	}


	/** To int value */
	public static int intValue(String key)
	{
		// For example, "Search" with a capital S matches no case and returns INT_DEFAULT, since a
		// switch on a String compares with equals.
		if (null == key) return INT_DEFAULT;
		switch (key)
		{
			case STR_GO:
				return INT_GO;
			case STR_SEARCH:
				return INT_SEARCH;
			case STR_NEXT:
				return INT_NEXT;
			case STR_SEND:
				return INT_SEND;
			case STR_DONE:
				return INT_DONE;

			case STR_DEFAULT:
			default:
				return INT_DEFAULT;
		}
	}

	/** To string value */
	public static String stringValue(int num)
	{
		// For example, stringValue(7) or stringValue(-1) returns "default"; the int and string
		// cases must be edited together or round trips break.
		switch (num)
		{
			case INT_GO:
				return STR_GO;
			case INT_SEARCH:
				return STR_SEARCH;
			case INT_NEXT:
				return STR_NEXT;
			case INT_SEND:
				return STR_SEND;
			case INT_DONE:
				return STR_DONE;

			case INT_DEFAULT:
			default:
				return STR_DEFAULT;
		}
	}

	/** To enumeration */
	public static ReturnKeyType toEnum(String key)
	{
		if (key == null) return DEFAULT;
		switch (key)
		{
			case STR_GO:
				return GO;
			case STR_SEARCH:
				return SEARCH;
			case STR_NEXT:
				return NEXT;
			case STR_SEND:
				return SEND;
			case STR_DONE:
				return DONE;

			case STR_DEFAULT:
			default:
				return DEFAULT;
		}
	}

	/** To enumeration */
	public static ReturnKeyType toEnum(int num)
	{
		switch (num)
		{
			case INT_GO:
				return GO;
			case INT_SEARCH:
				return SEARCH;
			case INT_NEXT:
				return NEXT;
			case INT_SEND:
				return SEND;
			case INT_DONE:
				return DONE;

			case INT_DEFAULT:
			default:
				return DEFAULT;
		}
	}

	/** Is null object or unknown */
	public static boolean isNullOrUnknown(ReturnKeyType type) {
		// Treats null and DEFAULT alike as unknown; isNotUnknown below gives the exact opposite
		// result for every input, including null.
		if (null == type) return true;
		return (DEFAULT == type);
	}

	/** Is not unknown */
	public static boolean isNotUnknown(ReturnKeyType type) {
		if (null == type) return false;
		return (DEFAULT != type);
	}

}
