/*
 * Reports the device's active network type from ConnectivityManager and checks whether a host is
 * reachable by running the system ping command. getNetType maps Android connection types onto
 * NetType. isNone and isNotNone are both derived from it, so a null context or a missing network
 * counts as NONE.
 */
package run.kit.android.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import run.kit.logging.Logger;
import run.kit.platform.model.NetType;
import run.kit.utils.StringUtils;

public class AndNet {

    public AndNet() { }

    /**
     * Any missing piece gives NONE: a null context, no connectivity service, no active network, an
     * unavailable network, or a connection type not listed below. All five mobile subtypes
     * collapse into MOBILE.
     */
    public static NetType getNetType(Context context) {
        if (context == null) {
            return NetType.NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return NetType.NONE ;
        }
        NetworkInfo ni = cm.getActiveNetworkInfo() ;
        if (ni == null || !ni.isAvailable()) {
            return NetType.NONE ;
        }
        switch (ni.getType()) {
            case ConnectivityManager.TYPE_BLUETOOTH:
                return NetType.BLUETOOTH ;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetType.ETHERNET ;
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return NetType.MOBILE ;
            case ConnectivityManager.TYPE_WIFI:
                return NetType.WIFI ;
            case ConnectivityManager.TYPE_VPN:
                return NetType.VPN ;
        }
        return NetType.NONE ;
    }

    public static boolean isNone(Context context) {
        return NetType.isNone(AndNet.getNetType(context)) ;
    }

    public static boolean isNotNone(Context context) {
        return NetType.isNotNone(AndNet.getNetType(context)) ;
    }

    /**
     * Ping IP 并等待返回，成功则说明互通
     * @param ip : 目标网络 IP 地址
     * @return : boolean
     */
    public static boolean isPingable(String ip) {
        if (StringUtils.isNullOrEmpty(ip)) {
            return false ;
        }
        // 目标作为单独参数传入，避免被拆分成额外的命令行参数
        String[] cmd = {"ping", "-c", "3", ip} ;
        boolean ret = false ;
        Runtime runtime = Runtime.getRuntime() ;
        try {
            Process pr = runtime.exec(cmd) ;
            // Blocks the calling thread until ping has sent its three requests and exited. Only
            // exit code 0 counts as reachable.
            int exitCode = pr.waitFor() ;
            Logger.info("PING:" + exitCode) ;
            if (exitCode == 0) {
                ret = true ;
            }
        } catch (IOException | InterruptedException e) {
            // If the process fails to start or the wait is interrupted, the error is printed and
            // the method reports not pingable.
            e.printStackTrace();
        }
        return ret ;
    }

}
