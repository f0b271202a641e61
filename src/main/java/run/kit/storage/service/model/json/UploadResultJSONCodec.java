/*
 * Converts an UploadResult to and from a JSONObject, writing the status as its int code and the
 * message as a string, each only when not a default; decoding restores defaults for missing keys
 * and stores the values through the shared JSONModelFactory.
 */
package run.kit.storage.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.storage.service.model.ModelConstants;
import run.kit.storage.service.model.UploadResult;
import run.kit.storage.service.model.UploadStatus;
import run.kit.utils.StringUtils;

public class UploadResultJSONCodec
    extends JSONCodec
{


    @Override
    public JSONObject encode(Object data, JSONObject json, JSONObject meta)
            throws UniException
    {
        JSONObject result = super.encode(data, json, meta);
        UploadResult uploadResult = (UploadResult) data;

        try {
            UploadStatus status = uploadResult.getStatus();
            // Null and UNKNOWN are both left out; DENIED, for example, is written as -3.
            if (!UploadStatus.isNullOrUnknown(status)) {
                result.put(ModelConstants.PARAM_STATUS, status.intValue());
            }

            String message = uploadResult.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                result.put(ModelConstants.PARAM_MESSAGE, message);
            }

            return result;
        } catch (JSONException e) {
            // JSONException from org.json is rewrapped so callers handle only UniException.
            throw new UniException(e);
        }
    }


    @Override
    public Object decode(JSONObject json, Object data)
            throws UniException
    {
        final JSONModelFactory FACTORY = JSONModelFactory.singleton;

        UploadResult result;
        if (data == null) {
            result = FACTORY.allocUploadResult();
        } else if (!(data instanceof UploadResult)) {
            throw new UniException("args.object.invalid");
        } else {
            result = (UploadResult) data;
        }

        super.decode(json, result);
        try {
            // A missing status key yields UNKNOWN, and so does an unrecognised code such as 5, via
            // toEnum.
            UploadStatus status = UploadStatus.UNKNOWN;
            if (json.has(ModelConstants.PARAM_STATUS)) {
                int statusInt = json.getInt(ModelConstants.PARAM_STATUS);
                status = UploadStatus.toEnum(statusInt);
            }

            // Starting from the empty default means an absent message clears any text on a reused
            // target.
            String message = "";
            if (json.has(ModelConstants.PARAM_MESSAGE)) {
                String message1 = json.getString(ModelConstants.PARAM_MESSAGE);
                if (message1 != null) {
                    message = message1;
                }
            }

            FACTORY.set(result, status, message);
            return result;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }


}// UploadResultJSONCodec
