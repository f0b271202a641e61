/*
 * Raw string and int forms of the RefreshStatus constants, paired by suffix, for example STR_FRESH
 * "fresh" with INT_FRESH 2.
 */
package run.kit.faq.service.model;

public interface RefreshStatusConstants {

	String STR_SERVER_ERROR    = "serverError";       // -2
	String STR_DENIED          =      "denied";       // -1
	String STR_UNKNOWN         =     "unknown";       //  0
	String STR_OK              =          "ok";       //  1
	String STR_FRESH           =       "fresh";       //  2

	/**
	 * These numbers must stay equal to the ones in RefreshStatus and in both of its toEnum
	 * switches.
	 */
	int INT_SERVER_ERROR       =  -2;
	int INT_DENIED             =  -1;
	int INT_UNKNOWN            =   0;
	int INT_OK                 =   1;
	int INT_FRESH              =   2;
	
}
