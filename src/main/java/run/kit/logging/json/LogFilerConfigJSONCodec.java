/*
 * Converts a logging filer configuration to and from JSON on top of the writer codec, which
 * handles the charset entry on the same object before these entries are added or read. Each entry
 * is written only when it carries information: single only when true, dir, file and ext only when
 * non-empty, and timeout, max_size and interval only when they differ from the LogFilerConfig
 * defaults. Decode maps each absent key back to that same empty or default value and stores them
 * all through one factory set call.
 */
package run.kit.logging.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.logging.LogFilerConfig;
import run.kit.utils.StringUtils;

/** Logging filer configuration JSON codec.
 */
public class LogFilerConfigJSONCodec extends LogWriterConfigJSONCodec
{
	/* See super. */
	@Override
	public JSONObject encode(Object obj, JSONObject json, JSONObject vars) throws UniException
	{
		JSONObject jso = super.encode(obj, json, vars);
		LogFilerConfig config = (LogFilerConfig)obj;
		try
		{
			boolean single = config.isSingle();
			// False is the decoded default for a missing key, so only true needs to be written.
			if (single) jso.put("single", single);
			String dirName = config.getDirName();
			if (StringUtils.isNotEmpty(dirName)) jso.put("dir", dirName);
			String fileName = config.getFileName();
			if (StringUtils.isNotEmpty(fileName)) jso.put("file", fileName);
			String extName = config.getExtName();
			if (StringUtils.isNotEmpty(extName)) jso.put("ext", extName);
			long timeout = config.getTimeout();
			if (LogFilerConfig.DEF_TIMEOUT != timeout) jso.put("timeout", timeout);
			long maxFileSize = config.getMaxFileSize();
			if (LogFilerConfig.DEF_MAX_SIZE != maxFileSize) jso.put("max_size", maxFileSize);
			long interval = config.getInterval();
			if (LogFilerConfig.DEF_INTERVAL != interval) jso.put("interval", interval);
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
		LogFilerConfig config;
		if (obj == null) config = jf.allocLogFilerConfig();
		else if (obj instanceof LogFilerConfig) config = (LogFilerConfig)obj;
		else throw new UniException("args.object.invalid");
		super.decode(json, config);
		try
		{
			boolean single = json.has("single") ? json.getBoolean("single") : false;
			// An absent name decodes to null; an empty name was never written on encode, so it
			// also comes back as null rather than as an empty string.
			String dirName = json.has("dir") ? json.getString("dir") : null;
			String fileName = json.has("file") ? json.getString("file") : null;
			String extName = json.has("ext") ? json.getString("ext") : null;
			long timeout = json.has("timeout") ? json.getLong("timeout") : LogFilerConfig.DEF_TIMEOUT;
			long maxFileSize = json.has("max_size") ? json.getLong("max_size") : LogFilerConfig.DEF_MAX_SIZE;
			long interval = json.has("interval") ? json.getLong("interval") : LogFilerConfig.DEF_INTERVAL;
			// All fields are replaced together, so a reused config loses any earlier value whose
			// key is missing and gets the default in its place.
			jf.set(config, single, dirName, fileName, extName, timeout, maxFileSize, interval);
			return config;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}
}
