/*
 * Codes for Gender, paired by suffix: 0/"unknown", 1/"male" and 2/"female".
 */
package run.kit.user.service.model;

public interface GenderConstants {

    String STR_UNKNOWN = "unknown";
    String STR_MALE = "male";
    String STR_FEMALE = "female";


    int INT_UNKNOWN = 0;

    int INT_MALE = 1;

    int INT_FEMALE = 2;

}
