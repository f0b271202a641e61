/*
 * Plain string and int copies of FaqType's text and number pairs, which must equal the enum's
 * values.
 */
package run.kit.faq.service.model;

public interface FaqTypeConstants {

	String STR_UNKNOWN  =    "unknown";     //  0
	String STR_GAME     =       "game";     //  1
	String STR_ACCOUNT  =    "account";     //  2
	String STR_BUG      =        "bug";     //  3
	String STR_OTHER    =      "other";     //  4
	
	/**
	 * Each number pairs with the string of the same suffix, for example INT_BUG 3 with STR_BUG.
	 */
	int     INT_UNKNOWN =  0;
	int       INT_GAME  =  1;
	int    INT_ACCOUNT  =  2;
	int        INT_BUG  =  3;
	int      INT_OTHER  =  4;
	

}
