/*
 * Sends strings from Android to Unity through UnityPlayer.UnitySendMessage, and prints any key and
 * value received from Unity to standard output.
 */
package run.kit.unity.android;

import com.unity3d.player.UnityPlayer;

public class AndroidUnityConnecter {
    private static final String connecterName = "UnityAndroidConnecter";
    private static final String defaultMethodName = "ReceiveAndroidMsg";

    public static void SendMsgToUnity(String msg) {
        UnityPlayer.UnitySendMessage(connecterName, defaultMethodName,msg);
    }

    public static void ReceiveUnityMsg(String key,String ages) {
        System.out.println("key:"+key+",ages:"+ages);
    }
}
