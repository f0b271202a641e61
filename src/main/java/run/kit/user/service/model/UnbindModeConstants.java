/*
 * Supplies the text code that UnbindMode gives its UNKNOWN member.
 */
package run.kit.user.service.model;

public interface UnbindModeConstants {
	
	public static final int INT_UNKNOWN = 0 ;
	
	public static final String STR_UNKNOWN = "unknown" ;
	
}
