// Stand-in for the TapDB analytics SDK's class com.tds.tapdb.sdk.TapDB.
package com.tds.tapdb.sdk;

/**
 * There is no analytics service here: each call is printed as one line, TapDB.method(args), on
 * standard output.
 */
public class TapDB {
    public static void setUser(String userId) {
        System.out.println("TapDB.setUser(" + userId + ")");
    }

    public static void onCharge(String orderId, String product, long amount, String currencyType, String payment) {
        System.out.println("TapDB.onCharge(" + orderId + ", " + product + ", " + amount + ", " + currencyType + ", " + payment + ")");
    }
}
