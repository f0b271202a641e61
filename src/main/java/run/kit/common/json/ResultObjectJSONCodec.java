/*
 * Maps a ResultObject to and from a JSONObject, adding a numeric code and a text message on top of
 * whatever the base JSONCodec writes or reads. encode lets the base class build the object, then
 * adds the fields. decode picks or creates the target, lets the base class fill it, then sets code
 * and message together. JSONException from the org.json calls is passed to
 * UniThrow.invalidArgument with the key "json".
 */
package run.kit.common.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.ResultObject;
import run.kit.common.UniException;
import run.kit.common.UniThrow;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

public class ResultObjectJSONCodec extends JSONCodec {

    public ResultObjectJSONCodec() {
        super();
    }

    


    
    @Override
    public JSONObject encode(Object object, JSONObject result, JSONObject meta) throws UniException {

        // The base class builds the JSONObject first, so the fields added below go into the same
        // object. The cast expects encode to be called only with a ResultObject.
        JSONObject ret = super.encode(object, result, meta);
        ResultObject ro = (ResultObject)object;

        try {
            
            int code = ro.getCode();
            // A zero code is left out of the output, and decode reads a missing code as 0, so a
            // code of 0 survives a round trip.
            if ( 0 != code ) {
                ret.put("code", code);
            }
            String msg = ro.getMessage();
            // An empty message is left out the same way, and decode turns a missing message back
            // into "".
            if ( StringUtils.isNotEmpty(msg) ) {
                ret.put("message", msg);
            }
        } catch (JSONException jsErr) {
            UniThrow.invalidArgument("json", jsErr);
        }
        return ret;
    }

    @Override
    public Object decode(JSONObject json, Object dst) throws UniException {

        ResultObject ret;
        // A null dst makes decode build a new ResultObject; a ResultObject dst is filled in place
        // and returned.
        if ( null == dst ) {
            ret = new ResultObject();
        }
        else if ( dst instanceof ResultObject ) {
            ret = (ResultObject)dst;
        }
        else {
            UniThrow.invalidArgument("object");
            // The assignment is needed because the compiler cannot know whether the call above
            // throws, and ret must be definitely assigned before it is used.
            ret = null;
        }

        super.decode(json, ret);

        try {
            int code = 0;
            if ( json.has("code") ) {
                code = json.getInt("code");
            }

            String msg = "";
            if ( json.has("message") ) {
                msg = json.getString("message");
                if ( null == msg ) {
                    msg = "";
                }
            }

            // Code and message are applied in one call after both have been read with their
            // defaults.
            ret.set(code, msg);
        } catch (JSONException jsErr) {
            UniThrow.invalidArgument("json", jsErr);
        }
        return ret;
    }

}
