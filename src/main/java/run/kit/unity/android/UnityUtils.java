/*
 * Delivers a string message to a named method of a Unity game object.
 */
package run.kit.unity.android;

import com.unity3d.player.UnityPlayer;

public class UnityUtils {
    public static void sendMessage(String gameObject, String methodName, String message) {
        UnityPlayer.UnitySendMessage(gameObject, methodName, message);
    }
}
