/*
 * Unknown codes for login modes. LoginMode's UNKNOWN uses INT_UNKNOWN as its zero type.
 */
package run.kit.user.service.model;

public interface LoginModeConstants {

    String STR_UNKNOWN = "unknown";


    int INT_UNKNOWN = 0;

}
