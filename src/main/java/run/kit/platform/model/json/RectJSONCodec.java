/*
 * Converts a Rect's x, y, width and height to and from a JSONObject, omitting any value that is 0
 * and reading an absent one back as 0.
 */
package run.kit.platform.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.Rect;

public class RectJSONCodec extends JSONCodec {
    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        JSONObject json = super.encode(object, ignores, settings);
        Rect m = (Rect) object;
        try {
            int x = m.getX();
            // Zero is the omitted value. A Rect at x 0 and y 5 with width 10 and height 0 encodes
            // as {"y":5,"width":10} and decodes back to the same four numbers.
            if (x != 0) {
                json.put("x", x);
            }

            int y = m.getY();
            if (y != 0) {
                json.put("y", y);
            }
            int width = m.getWidth();
            if (width != 0) {
                json.put("width", width);
            }
            int height = m.getHeight();
            if (height != 0) {
                json.put("height", height);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;
        Rect m;
        // A null target gets a fresh Rect from the factory, an existing Rect is reused, and
        // anything else is rejected.
        if ( object == null ) {
            m =  f.allocRect();
        } else if ( object instanceof Rect) {
            m = (Rect)object;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, m);

        try {
            int x = json.has("x") ? json.getInt("x") : 0;
            int y = json.has("y") ? json.getInt("y") : 0;
            int width = json.has("width") ? json.getInt("width") : 0;
            int height = json.has("height") ? json.getInt("height") : 0;

            // Absent keys are still passed, as 0, rather than left out of the call.
            f.set(m, x, y, width, height);

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
