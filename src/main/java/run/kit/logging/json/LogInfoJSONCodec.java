/*
 * Converts a log entry (level, time, text and cause) to and from JSON. Encode skips a null level,
 * a zero time and empty text. The cause is written as text, taken from the Throwable's printed
 * stack trace when one is present and otherwise from the stored cause text. Decode reads the cause
 * back only as cause text, so a Throwable is never rebuilt from JSON.
 */
package run.kit.logging.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.logging.LogInfo;
import run.kit.logging.LogLevel;
import run.kit.utils.RTUtils;
import run.kit.utils.StringUtils;

/** Logging info JSON codec.
 */
public class LogInfoJSONCodec extends JSONCodec
{
	/* See super. */
	@Override
	public JSONObject encode(Object obj, JSONObject json, JSONObject vars) throws UniException
	{
		JSONObject jso = super.encode(obj, json, vars);
		LogInfo info = (LogInfo)obj;
		try
		{
			LogLevel level = info.getLevel();
			if (level != null) jso.put("level", level.toString());
			long time = info.getTime();
			if (0 != time) jso.put("time", time);
			String text = info.getText();
			if (StringUtils.isNotEmpty(text)) jso.put("text", text);
			Throwable cause = info.getCause();
			if (cause != null) jso.put("cause", RTUtils.printStackTrace(cause));
			else
			{
				String causeText = info.getCauseText();
				if (StringUtils.isNotEmpty(causeText)) jso.put("cause", causeText);
			}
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
		LogInfo info;
		if (obj == null) info = jf.allocLogInfo();
		else if (obj instanceof LogInfo) info = (LogInfo)obj;
		else throw new UniException("args.object.invalid");
		super.decode(json, info);
		try
		{
			// A missing level becomes LogLevel.INFO; a present one is the string written by
			// toString on encode, turned back into the enum by LogLevel.toEnum.
			LogLevel level = json.has("level") ? LogLevel.toEnum(json.getString("level")) : LogLevel.INFO;
			long time = json.has("time") ? json.getLong("time") : 0;
			String text = "";
			// Text and cause default to the empty string rather than null when their keys are
			// absent.
			if (json.has("text") && ((text = json.getString("text")) == null)) text = "";
			String causeText = "";
			if (json.has("cause") && ((causeText = json.getString("cause")) == null)) causeText = "";
			jf.set(info, level, time, text, causeText);
			return info;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}

}
