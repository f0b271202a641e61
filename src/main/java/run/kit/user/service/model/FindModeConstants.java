/*
 * Unknown codes for find modes. FindMode uses STR_UNKNOWN as its UNKNOWN string.
 */
package run.kit.user.service.model;

public interface FindModeConstants {

    String STR_UNKNOWN = "unknown";


    int INT_UNKNOWN = 0;

}
