/*
 * Converts a NetInfo's type, quality and state enums to and from their string values in a
 * JSONObject. encode writes each one only when isNotUnknown accepts it. decode maps each present
 * string through toEnum and leaves an absent one null, then passes all three to the factory's set.
 */
package run.kit.platform.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.NetInfo;
import run.kit.platform.model.NetQuality;
import run.kit.platform.model.NetState;
import run.kit.platform.model.NetType;

public class NetInfoJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        JSONObject json = super.encode(object, ignores, settings);
        NetInfo m = (NetInfo) object;
        try {
            NetType type = m.getType();
            if (NetType.isNotUnknown(type)) {
                json.put("type", type.stringValue());
            }

            NetQuality quality = m.getQuality();
            if ( NetQuality.isNotUnknown(quality) ) {
                json.put("quality", quality.stringValue());
            }

            NetState status = m.getState();
            // The state enum is held in a variable named status but is written under the key
            // "state", the key decode reads back.
            if ( NetState.isNotUnknown(status) ){
                json.put("state", status.stringValue());
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;
        NetInfo m;
        // A null target is allocated by the factory, and a target that is not a NetInfo is
        // rejected.
        if ( object == null ) {
            m = f.allocNetInfo();
        } else if ( object instanceof NetInfo) {
            m = (NetInfo) object;
        } else {
            throw new UniException("args.object.invalid");
        }

        super.decode(json, m);

        try {
            // An absent key gives null rather than an unknown value, so a value that encode
            // skipped comes back as null.
            NetType type = json.has("type") ? NetType.toEnum(json.getString("type")) : null ;
            NetQuality quality = json.has("quality") ? NetQuality.toEnum(json.getString("quality")) : null ;
            NetState status = json.has("state") ? NetState.toEnum(json.getString("state")) : null;

            f.set(m, type, quality,status );

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
