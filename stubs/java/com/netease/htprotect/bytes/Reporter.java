// Stand-in for the protection library's reporter com.netease.htprotect.bytes.Reporter.
package com.netease.htprotect.bytes;

/**
 * One instance; with no protection engine to report to, a report is printed and dropped.
 */
public class Reporter {
    private static final Reporter instance = new Reporter();

    public static Reporter getInstance() {
        return instance;
    }

    public void report(boolean fast, int rt, int dt, int at, int cct) {
        System.out.println("Reporter.report(" + fast + ", " + rt + ", " + dt + ", " + at + ", " + cct + ")");
    }
}
