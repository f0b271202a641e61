/*
 * Converts a feedback result to and from JSON with two optional keys: status as its integer code
 * and message as text. Encoding writes status only when it is neither null nor UNKNOWN, and
 * message only when non-empty. Decoding maps each missing key back to UNKNOWN or an empty string
 * before handing both to the shared model factory.
 */
package run.kit.faq.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.FeedbackStatus;
import run.kit.json.JSONCodec;
import run.kit.utils.StringUtils;

public class FeedbackResultJSONCodec
extends JSONCodec
{

    public FeedbackResultJSONCodec()
    {
        super();
    }

    /**
     * @see run.kit.json.JSONCodec#encode
     */
    public JSONObject encode(Object obj, JSONObject json, JSONObject params)
    throws UniException
    {
        json = super.encode(obj, json, params);
        FeedbackResult mdl = (FeedbackResult) obj;
        try {
            // Enum value of Status
            FeedbackStatus status = mdl.getStatus();
            if (! FeedbackStatus.isNullOrUnknown(status)) {
                json.put("status", status.intValue());
            }

            // optional message for descripting status, can be any text.
            String message = mdl.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                json.put("message", message);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    /**
     * @see run.kit.json.JSONCodec#decode
     */
    public Object decode(JSONObject json, Object obj)
    throws UniException
    {
        JSONModelFactory factory = JSONModelFactory.singleton;
        FeedbackResult mdl = null;
        // A null target gets a new FeedbackResult from the factory; a FeedbackResult is reused;
        // any other object fails with args.object.invalid.
        if (null == obj) {
            mdl = factory.allocFeedbackResult();
        }
        else if (obj instanceof FeedbackResult) {
            mdl = (FeedbackResult) obj;
        }
        else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, mdl);
        try {
            // A missing status key decodes as UNKNOWN, mirroring encode, which leaves UNKNOWN out;
            // a present integer is converted by FeedbackStatus.toEnum.
            FeedbackStatus status = FeedbackStatus.UNKNOWN;
            if (json.has("status")) {
                status = FeedbackStatus.toEnum(json.getInt("status"));
            }

            String message = "";
            String tmpMessage = null;
            if ((json.has("message")) &&
                (null != (tmpMessage = json.getString("message")))) {
                message = tmpMessage;
            }

            // Status and message are stored together through the factory rather than set on the
            // model directly.
            factory.set(mdl,
                        status, message);
            return mdl;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

}
