/*
 * Lists view names that all share one prefix; LV, for example, resolves to
 * run_kit_android_platform_lv when looked up.
 */
package run.kit.android.platform.res;

/**
 * Identifiers of Android native resources.
 */
public interface AndResId {

    /** common. */
    String PREFIX         = "run_kit_android_platform_";

    String LINE_H         = PREFIX + "line_h";
    String IV_GT          = PREFIX + "iv_gt";
    String IV_ICO         = PREFIX + "iv_ico";
    String TV_TEXT        = PREFIX + "tv_text";
    
    String LV             = PREFIX + "lv";
    
}
