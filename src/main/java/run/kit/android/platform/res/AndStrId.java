/*
 * Holds names of string resources, each being PREFIX plus a suffix; NEXT, for example, names
 * run_kit_android_platform_str_next.
 */
package run.kit.android.platform.res;

/**
 * IDs of strings from xmls.
 */
public interface AndStrId {
    
    String PREFIX     = "run_kit_android_platform_str_";
    
    String NEXT       = PREFIX + "next";

    String BIND       = PREFIX + "bind";

    String ME_BIND_EMAIL = PREFIX + "me_bind_email";

    String ME_BIND_MOBILE = PREFIX + "me_bind_mobile";

    String ME_CHANGE_ACCOUNT = PREFIX + "me_change_account";

}
