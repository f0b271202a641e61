/*
 * Categories of FAQ, each carrying a number and a lowercase text form. Static helpers convert
 * either form to the enum or to the other form. Unrecognized input, including null, maps to
 * UNKNOWN, 0 or "unknown", and FaqTypeConstants repeats the same pairs.
 */
package run.kit.faq.service.model;

import run.kit.data.EnumData;

public enum FaqType implements EnumData {

	/**
	 * Numbers 0 to 4 must stay in step with the switch tables in toEnum, intValue and stringValue
	 * below, which hard-code them instead of reading these fields.
	 */
	UNKNOWN                    (   0,   "unknown"),
	GAME                       (   1,      "game"),
	ACCOUNT                    (   2,   "account"),
	BUG                        (   3,       "bug"),
	OTHER                      (   4,     "other"),
	
	;
	
	private int num;
	private String text;
	
	private FaqType(int num, String text) {
		this.num = num;
		this.text = text;
	}
	
	/**
	 * Returns the text form, so concatenation yields "game" rather than GAME.
	 */
	public String toString() {
		return text;
	}
	

	public static boolean isNullOrUnknown(FaqType type) {
		return (type == null) || (UNKNOWN == type);
	}
	
	public static boolean isNotUnknown(FaqType type) {
		return (type != null) && (UNKNOWN != type);
	}
	
	
	/**
	 * Example: 3 gives BUG; 7 or -1 give UNKNOWN.
	 */
	public static FaqType toEnum(int value) {
		switch (value) {
        case 1   : return GAME;
        case 2   : return ACCOUNT;
        case 3   : return BUG;
        case 4   : return OTHER;
	    default  : return UNKNOWN;
		}
	}
	
	
	/**
	 * Matching is case-sensitive: "bug" gives BUG but "BUG" gives UNKNOWN.
	 */
	public static FaqType toEnum(String stringValue) {
		if (stringValue == null) return UNKNOWN;
		switch (stringValue) {  
		case "game"            : return GAME;
		case "account"         : return ACCOUNT;
		case "bug"             : return BUG;
		case "other"           : return OTHER;
		default                : return UNKNOWN;
		}
	}
	
	
	/**
	 * Converts text to a number without going through the enum; for example "account" gives 2, and
	 * null gives 0.
	 */
	public static int intValue(String stringValue) {
		if (stringValue == null) return 0;
		switch (stringValue) {  
        case "game"            : return 1;
        case "account"         : return 2;
        case "bug"             : return 3;
        case "other"           : return 4;
		default                : return 0;
		}
	}
	
	
	/**
	 * Inverse of intValue(String): 4 gives "other", and any unlisted number gives "unknown".
	 */
	public static String stringValue(int intValue) {
		switch (intValue) {  
        case 1   : return "game";
        case 2   : return "account";
        case 3   : return "bug";
        case 4   : return "other";
		default  : return "unknown";
		}
	}


	@Override
	public int intValue() {
		return num;
	}


	@Override
	public String stringValue() {
		return text;
	}

	
	public boolean isUnknown() {
		return (this == UNKNOWN);
	}
	
}
