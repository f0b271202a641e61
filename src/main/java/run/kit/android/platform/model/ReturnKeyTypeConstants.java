package run.kit.android.platform.model;

/** The type of action to display for the return key */
public interface ReturnKeyTypeConstants
{
	/** Unknown */
	public static final int    INT_DEFAULT =  0;

	/** Unknown */
	public static final String STR_DEFAULT = "default";


	/** "Go" */
	public static final int    INT_GO =  1;

	/** "Go" */
	public static final String STR_GO = "go";


	/** "Search" */
	public static final int    INT_SEARCH =  2;

	/** "Search" */
	public static final String STR_SEARCH = "search";


	/** "Next" */
	public static final int    INT_NEXT =  3;

	/** "Next" */
	public static final String STR_NEXT = "next";


	/** "Send" */
	public static final int    INT_SEND =  4;

	/** "Send" */
	public static final String STR_SEND = "send";


	/** "Done" */
	public static final int    INT_DONE =  5;

	/** "Done" */
	public static final String STR_DONE = "done";

}
