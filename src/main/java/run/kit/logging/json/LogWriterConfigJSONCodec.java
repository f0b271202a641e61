/*
 * Converts the writer settings shared by the filer and pitcher codecs, which extend this one and
 * call it before their own entries. Encode writes charset only when it is non-empty.
 */
package run.kit.logging.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.logging.LogWriterConfig;
import run.kit.utils.StringUtils;

/** Logging writer configuration JSON codec.
 */
public class LogWriterConfigJSONCodec extends JSONCodec
{
	/* See super. */
	@Override
	public JSONObject encode(Object obj, JSONObject json, JSONObject vars) throws UniException
	{
		JSONObject jso = super.encode(obj, json, vars);
		LogWriterConfig config = (LogWriterConfig)obj;
		try
		{
			String charset = config.getCharset();
			if (StringUtils.isNotEmpty(charset)) jso.put("charset", charset);
			return jso;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}
	
	/* See super. */
	@Override
	public Object decode(JSONObject json, Object obj) throws UniException
	{
		JSONModelFactory jf = JSONModelFactory.singleton;
		LogWriterConfig config;
		if (obj == null) config = jf.allocLogWriterConfig();
		else if (obj instanceof LogWriterConfig) config = (LogWriterConfig)obj;
		else throw new UniException("args.object.invalid");
		super.decode(json, config);
		try
		{
			String charset = "UTF-8";
			// A missing charset, or one stored as null or empty, falls back to UTF-8, so a decoded
			// config ends with a non-empty charset; an empty charset left out on encode comes back
			// as UTF-8.
			if (json.has("charset") && StringUtils.isNullOrEmpty(charset = json.getString("charset"))) charset = "UTF-8";
			jf.set(config, charset);
			return config;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}

}
