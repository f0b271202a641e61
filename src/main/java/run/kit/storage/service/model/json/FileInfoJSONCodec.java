/*
 * Converts a FileInfo to and from a JSONObject, with the parent codec handling its own part of the
 * same object first. Encoding omits each field that holds its default, and decoding restores that
 * default for any missing key. Fields are stored through the shared JSONModelFactory, since they
 * are protected in another package.
 */
package run.kit.storage.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIOrdinalRecordJSONCodec;
import run.kit.json.JSONFactory;
import run.kit.security.Digest;
import run.kit.storage.service.model.ContentType;
import run.kit.storage.service.model.FileInfo;
import run.kit.storage.service.model.ModelConstants;
import run.kit.utils.StringUtils;

public class FileInfoJSONCodec
    extends LIOrdinalRecordJSONCodec
{


    @Override
    public JSONObject encode(Object data, JSONObject json, JSONObject meta)
            throws UniException
    {
        JSONObject result = super.encode(data, json, meta);
        FileInfo fileInfo = (FileInfo) data;

        try {
            String path = fileInfo.getPath();
            if (StringUtils.isNotEmpty(path)) {
                result.put(ModelConstants.PARAM_PATH, path);
            }

            ContentType contentType = fileInfo.getContentType();
            if (ContentType.isNotUnknown(contentType)) {
                result.put(ModelConstants.PARAM_CONTENT_TYPE, contentType.stringValue());
            }

            long length = fileInfo.getLength();
            // Only positive lengths are written; zero and negative values both stay out of the
            // JSON.
            if (length > 0) {
                result.put(ModelConstants.PARAM_LENGTH, length);
            }

            Digest fileHash = fileInfo.getFileHash();
            if (fileHash != null) {
                result.put(ModelConstants.PARAM_FILE_HASH, JSONFactory.toJSON(fileHash));
            }

            long lastModified = fileInfo.getLastModified();
            if (0 != lastModified) {
                result.put(ModelConstants.PARAM_LAST_MODIFIED, lastModified);
            }

            return result;
        } catch (JSONException e) {
            // org.json reports failures as JSONException; they are rewrapped so callers handle
            // only UniException.
            throw new UniException(e);
        }
    }


    @Override
    public Object decode(JSONObject json, Object data)
            throws UniException
    {
        final JSONModelFactory FACTORY = JSONModelFactory.singleton;

        FileInfo result;
        // A null target gets a new object; an existing FileInfo is filled in place and returned.
        if (data == null) {
            result = FACTORY.allocFileInfo();
        } else if (!(data instanceof FileInfo)) {
            throw new UniException("args.object.invalid");
        } else {
            result = (FileInfo) data;
        }

        super.decode(json, result);
        try {
            // Every field starts at its default, so a key absent from the JSON resets that field
            // on a reused target rather than keeping its old value.
            String path = "";
            if (json.has(ModelConstants.PARAM_PATH)) {
                String path1 = json.getString(ModelConstants.PARAM_PATH);
                if (path1 != null) {
                    path = path1;
                }
            }

            ContentType contentType = ContentType.UNKNOWN;
            if (json.has(ModelConstants.PARAM_CONTENT_TYPE)) {
                String contentStr = json.getString(ModelConstants.PARAM_CONTENT_TYPE);
                // An unrecognised string such as "image/gif" becomes UNKNOWN instead of failing.
                contentType = ContentType.toEnum(contentStr);
            }

            long length = 0;
            if (json.has(ModelConstants.PARAM_LENGTH)) {
                length = json.getLong(ModelConstants.PARAM_LENGTH);
                // A negative length is rejected, matching the encoder, which never writes one.
                if (length < 0) {
                    throw new UniException("local.length.invalid");
                }
            }

            Digest fileHash = null;
            if (json.has(ModelConstants.PARAM_FILE_HASH)) {
                JSONObject hashJSON = json.getJSONObject(ModelConstants.PARAM_FILE_HASH);
                fileHash = JSONFactory.fromJSON(Digest.class, hashJSON, null);
            }

            long lastModified = 0;
            if (json.has(ModelConstants.PARAM_LAST_MODIFIED)) {
                lastModified = json.getLong(ModelConstants.PARAM_LAST_MODIFIED);
            }

            // All five fields are set together only after every key has parsed, so a failure above
            // leaves these fields of a reused target as they were.
            FACTORY.set(result, path, contentType, length, fileHash, lastModified);
            return result;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }


}// FileInfoJSONCodec
