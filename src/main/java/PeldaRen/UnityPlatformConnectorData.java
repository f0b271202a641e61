/*
 * Holds one bridge message (id, key, value and a Request, Response or Finish type) and converts it
 * to and from a JSON object with those four field names.
 */
package PeldaRen;

import org.json.JSONObject;

public class UnityPlatformConnectorData {
    public static final int Request = 1;
    public static final int Response = 2;
    public static final int Finish = 3;
    //Json对应
    public long id;
    public String key;
    public String value;
    public int type;
    //Json对应

    public UnityPlatformConnectorData(long id, String key, String value, int type) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.type = type;
    }

    /**
     * Fields are read in order and any exception is swallowed. A missing "value" therefore leaves
     * id and key set but type at 0, which matches neither Request nor Response.
     */
    public UnityPlatformConnectorData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            this.id = jsonObject.getLong("id");
            this.key = jsonObject.getString("key");
            this.value = jsonObject.getString("value");
            this.type = jsonObject.getInt("type");
        } catch (Exception e) {
        }
    }

    /**
     * Returns null only if building the JSON object throws.
     */
    public String toString() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", this.id);
            jsonObject.put("key", this.key);
            jsonObject.put("value", this.value);
            jsonObject.put("type", this.type);
            return jsonObject.toString();
        } catch (Exception e) {
        }
        return null;
    }
}
