/*
 * Holds the integer and string codes for the unknown registration mode.
 */
package run.kit.user.service.model;

public interface RegisterModeConstants
{
	int INT_UNKNOWN = 0 ;
	String STR_UNKNOWN = "unknown" ;
};
