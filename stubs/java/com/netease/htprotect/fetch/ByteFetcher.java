// Stand-in for the protection library's fetcher com.netease.htprotect.fetch.ByteFetcher.
package com.netease.htprotect.fetch;

import java.util.HashMap;

/**
 * The protection engine that holds the bytes is not in this build, so every fetch finds nothing
 * and returns null.
 */
public class ByteFetcher {
    public static byte[] fetchPrimary(byte[] type, String env, HashMap map, int spType) {
        return null;
    }

    public static byte[] fetchSecondary(byte[] type, String env, HashMap map, int spType) {
        return null;
    }

    public static byte[] fetchPrimary(String type, HashMap map, int spType) {
        return null;
    }

    public static byte[] fetchSecondary(String type, HashMap map, int spType) {
        return null;
    }
}
