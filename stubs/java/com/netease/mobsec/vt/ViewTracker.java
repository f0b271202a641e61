// Stand-in for the protection library's view tracker com.netease.mobsec.vt.ViewTracker.
package com.netease.mobsec.vt;

/**
 * Nothing tracks views in this build, so there is no data: an empty string.
 */
public class ViewTracker {
    public static String getData() {
        return "";
    }
}
