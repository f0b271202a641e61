// Stand-in for the protection library's callback interface com.netease.htprotect.callback.HTPCallback.
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String msg);
}
