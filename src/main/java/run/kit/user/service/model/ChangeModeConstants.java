/*
 * Unknown codes for change modes. ChangeMode uses STR_UNKNOWN as its UNKNOWN string.
 */
package run.kit.user.service.model;

public interface ChangeModeConstants {

    String STR_UNKNOWN = "unknown";


    int INT_UNKNOWN = 0;

}
