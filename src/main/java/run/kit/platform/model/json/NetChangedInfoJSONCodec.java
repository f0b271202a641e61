/*
 * Converts a NetChangedInfo, which pairs a current and a previous NetInfo with a count, to and
 * from a JSONObject. Both NetInfo values are nested objects converted through JSONFactory with
 * NetInfo.class, and each is written only when non-null. count is written only when non-zero.
 * decode reads absent parts as null or 0 and passes them with the model to the factory's set.
 */
package run.kit.platform.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.platform.model.NetChangedInfo;
import run.kit.platform.model.NetInfo;

public class NetChangedInfoJSONCodec extends JSONCodec {
    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        JSONObject json = super.encode(object, ignores, settings);
        NetChangedInfo m = (NetChangedInfo) object;
        try {
            NetInfo current = m.getCurrent();
            if ( current != null ) {
                json.put("current", JSONFactory.toJSON(current,NetInfo.class));
            }

            // The current variable is reused here to hold the previous NetInfo.
            current = m.getPrevious();
            if ( current != null ) {
                json.put("previous", JSONFactory.toJSON(current,NetInfo.class));
            }

            int count = m.getCount();
            if ( count != 0 ) {
                json.put("count", count);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;
        NetChangedInfo m;
        // A null target is allocated by the factory, and a target of another type is rejected.
        if ( object == null ) {
            m = f.allocNetChangedInfo();
        } else if ( object instanceof NetChangedInfo) {
            m = (NetChangedInfo)object;
        } else {
            throw new UniException("args.object.invalid");
        }

        super.decode(json, m);

        try {
            NetInfo current = null, previous = null;

            if ( json.has("current") ) {
                // fromJSON is given a null target object rather than the NetInfo that m already
                // holds.
                current = JSONFactory.fromJSON(NetInfo.class, json.getJSONObject("current"), null);
            }

            if ( json.has("previous") ) {
                previous = JSONFactory.fromJSON(NetInfo.class, json.getJSONObject("previous"), null);
            }

            // An absent count reads as 0, the same value encode leaves out.
            int count = json.has("count") ? json.getInt("count") : 0;

            f.set(m, current, previous, count);

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
