// Stand-in for the protection library's click hook com.netease.mobsec.xt.ClickHelper.
package com.netease.mobsec.xt;

/**
 * One instance. No hook can be installed in this build: startHook answers -1 and no click is
 * recorded, so the click infos are empty.
 */
public class ClickHelper {
    private static final ClickHelper instance = new ClickHelper();

    public static ClickHelper get() {
        return instance;
    }

    public int startHook() {
        return -1;
    }

    public String getClickInfos() {
        return "";
    }
}
