// Stand-in for the protection library's start-up task com.netease.htprotect.poly.InitTask.
package com.netease.htprotect.poly;

import android.content.Context;

/**
 * With no protection engine to start, the task only prints that it ran; SecurityBridge stays
 * disabled and its device id and token stay unset.
 */
public class InitTask implements Runnable {
    private final Context context;

    public InitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        System.out.println("InitTask.run(" + context.getPackageName() + ")");
    }
}
