/*
 * Statuses for feedback calls: negative numbers for failures, 0 for unknown and 1 for success.
 * toEnum converts either a number or a text into a constant, and unlisted or null input becomes
 * UNKNOWN.
 */
package run.kit.faq.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum FeedbackStatus implements EnumData, UnknowableData {

	/**
	 * Numbers and texts must match the hard-coded cases in both toEnum methods and the values in
	 * FeedbackStatusConstants.
	 */
	SERVER_ERROR               (  -2, "serverError"),
	DENIED                     (  -1,      "denied"),
	UNKNOWN                    (   0,     "unknown"),
	OK                         (   1,          "ok"),
	
	;
	
	private int num;
	private String text;
	
	private FeedbackStatus(int num, String text) {
		this.num = num;
		this.text = text;
	}
	
	
	/**
	 * Null-tolerant static checks; isNotUnknown is the exact negation of isNullOrUnknown.
	 */
	public static boolean isNullOrUnknown(FeedbackStatus status) {
		return (status == null) || (UNKNOWN == status);
	}
	
	public static boolean isNotUnknown(FeedbackStatus status) {
		return (status != null) && (UNKNOWN != status);
	}
	

	/**
	 * Example: -1 gives DENIED; 2, which RefreshStatus uses for FRESH, gives UNKNOWN here.
	 */
	public static FeedbackStatus toEnum(int value) {
		switch (value) {
        case -2  : return SERVER_ERROR;
        case -1  : return DENIED;
        case  1  : return OK;
	    default  : return UNKNOWN;
		}
	}
	
	
	/**
	 * Case-sensitive: "serverError" matches, but "servererror" gives UNKNOWN.
	 */
	public static FeedbackStatus toEnum(String stringValue) {
		if (stringValue == null) return UNKNOWN;
		switch (stringValue) {  
		case "serverError"     : return SERVER_ERROR;
		case      "denied"     : return DENIED;
		case          "ok"     : return OK;
		default                : return UNKNOWN;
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

	
	/**
	 * Instance form of the null-free check, required by UnknowableData.
	 */
	@Override
	public boolean isUnknown() {
		return (UNKNOWN == this);
	}
	
}
