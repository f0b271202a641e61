/*
 * Bridges JSON string messages between Android code and a Unity scene. SendMsgToUnity gives each
 * outgoing message a fresh id, posts it to a fixed Unity object and method, and can park a
 * callback under that id. The callback fires when a Response carrying the same id comes back
 * through ReceiveUnityMsgInterface. Incoming Requests are routed by key to handlers added with
 * AddReceiveUnityMsg, and the handler's string becomes the call's return value.
 */
package PeldaRen;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

public class UnityAndroidConnector {
    public static UnityAndroidConnector Instance = new UnityAndroidConnector();

    public interface ISendCallback {
        void Invoke(String data);
    }

    public interface IReceiveCallback {
        String Invoke(String key, String msg);
    }

    private static final String ConnectorName = "UnityPlatformConnector";
    private static final String MethodName = "ReceivePlatformMsgInterface";

    HashMap<Long, ISendCallback> sendCallbacks = new HashMap<>();
    HashMap<String, IReceiveCallback> receiveCallbacks = new HashMap<>();

    /**
     * Outgoing id counter, incremented before use, so the first message carries id 1.
     */
    long id;

    public static String ReceiveUnityMsgInterface(String data) {
        UnityPlatformConnectorData unityPlatformConnectorData = new UnityPlatformConnectorData(data);
        return Instance._ReceiveUnityMsgInterface(unityPlatformConnectorData);
    }

    private String _ReceiveUnityMsgInterface(UnityPlatformConnectorData data) {
        // A Request returns its key handler's result. A Response fires and then drops its id's
        // callback. An unknown key, an unknown id or any other type (such as Finish) returns null.
        if (data.type == UnityPlatformConnectorData.Request) {
            String key = data.key;
            data.type = UnityPlatformConnectorData.Response;
            if (receiveCallbacks.containsKey(key)) {
                return receiveCallbacks.get(key).Invoke(data.key, data.value);
            }
        } else if (data.type == UnityPlatformConnectorData.Response) {
            long id = data.id;
            if (sendCallbacks.containsKey(id)) {
                sendCallbacks.get(id).Invoke(data.value);
                sendCallbacks.remove(id);
            }
        }
        return null;
    }

    public void SendMsgToUnity(String key, String msg, ISendCallback callback) {
        id = id + 1;
        UnityPlatformConnectorData unityPlatformConnectorData = new UnityPlatformConnectorData(id, key, msg, UnityPlatformConnectorData.Request);
        // Without a callback, a Response for this id finds no entry and is ignored.
        if (callback != null)
            sendCallbacks.put(id, callback);
        _SendMsgToUnity(unityPlatformConnectorData);
    }

    private void _SendMsgToUnity(UnityPlatformConnectorData data) {
        UnityPlayer.UnitySendMessage(ConnectorName, MethodName, data.toString());
    }

    public boolean AddReceiveUnityMsg(String key, IReceiveCallback iReceiveCallback) {
        // Returns true only when the key had no handler; an existing handler is replaced either
        // way.
        boolean isNew = !receiveCallbacks.containsKey(key);
        receiveCallbacks.put(key, iReceiveCallback);
        return isNew;
    }
}
