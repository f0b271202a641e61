// Stand-in for the protection library's entry class com.netease.htprotect.HTProtect.
package com.netease.htprotect;

/**
 * The protection engine is not in this build, so a command has nowhere to go: it is printed and
 * dropped.
 */
public class HTProtect {
    public static void ioctl(int cmd, String data) {
        System.out.println("HTProtect.ioctl(" + cmd + ", " + data + ")");
    }
}
