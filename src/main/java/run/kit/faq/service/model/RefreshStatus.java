/*
 * Statuses for refresh calls: the FeedbackStatus values plus FRESH at 2. Conversions from a number
 * or a text return UNKNOWN for anything unlisted or null, and intValue and stringValue return the
 * stored pair.
 */
package run.kit.faq.service.model;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

public enum RefreshStatus implements EnumData, UnknowableData {

	/**
	 * Numbers and texts must match the cases in both toEnum methods and the values in
	 * RefreshStatusConstants.
	 */
	SERVER_ERROR               (  -2, "serverError"),
	DENIED                     (  -1,      "denied"),
	UNKNOWN                    (   0,     "unknown"),
	OK                         (   1,          "ok"),
	FRESH                      (   2,       "fresh"),
	
	;
	
	private int num;
	private String text;
	
	private RefreshStatus(int num, String text) {
		this.num = num;
		this.text = text;
	}
	
	
	/**
	 * Null-tolerant static checks in which null counts as unknown.
	 */
	public static boolean isNullOrUnknown(RefreshStatus status) {
		return (status == null) || (UNKNOWN == status);
	}
	
	public static boolean isNotUnknown(RefreshStatus status) {
		return (status != null) && (UNKNOWN != status);
	}
	

	/**
	 * Example: 2 gives FRESH; 3 or 0 give UNKNOWN.
	 */
	public static RefreshStatus toEnum(int value) {
		switch (value) {
        case -2  : return SERVER_ERROR;
        case -1  : return DENIED;
        case  1  : return OK;  
        case  2  : return FRESH;
	    default  : return UNKNOWN;
		}
	}
	
	
	/**
	 * Case-sensitive match on the text forms; "Fresh" gives UNKNOWN.
	 */
	public static RefreshStatus toEnum(String stringValue) {
		if (stringValue == null) return UNKNOWN;
		switch (stringValue) {
		case "serverError"     : return SERVER_ERROR;
		case      "denied"     : return DENIED;
		case          "ok"     : return OK;
		case       "fresh"     : return FRESH;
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

	
	@Override
	public boolean isUnknown() {
		return (UNKNOWN == this);
	}
	
}
