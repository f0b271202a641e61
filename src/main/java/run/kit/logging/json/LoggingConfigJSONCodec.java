/*
 * Converts the top-level logging configuration to and from JSON, nesting the cache, filer and
 * pitcher configurations under their own keys through JSONFactory. Debug is written only when true
 * and soEnabled only when false, the opposite of their decoded defaults of false and true. Nested
 * sections are written only when present, and on decode a missing section keeps whatever config
 * object the target already holds.
 */
package run.kit.logging.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.logging.LogCacheConfig;
import run.kit.logging.LogFilerConfig;
import run.kit.logging.LogPitcherConfig;
import run.kit.logging.LoggingConfig;

/** Logging configuration JSON codec.
 */
public class LoggingConfigJSONCodec extends JSONCodec
{
	/* See super. */
	@Override
	public JSONObject encode(Object obj, JSONObject json, JSONObject vars) throws UniException
	{
		JSONObject jso = super.encode(obj, json, vars);
		LoggingConfig config = (LoggingConfig)obj;
		try
		{
			boolean debug = config.isDebug();
			if (debug) jso.put("debug", debug);
			boolean systemOutEnabled = config.isSystemOutEnabled();
			if (true != systemOutEnabled) jso.put("soEnabled", systemOutEnabled);
			LogCacheConfig cacheConfig = config.getCacheConfig();
			if (cacheConfig != null) jso.put("cache", JSONFactory.toJSON(cacheConfig));
			LogFilerConfig filerConfig = config.getFilerConfig();
			if (filerConfig != null) jso.put("filer", JSONFactory.toJSON(filerConfig));
			LogPitcherConfig pitcherConfig = config.getPitcherConfig();
			if (pitcherConfig != null) jso.put("pitcher", JSONFactory.toJSON(pitcherConfig));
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
		LoggingConfig config;
		if (obj == null) config = jf.allocLoggingConfig();
		else if (obj instanceof LoggingConfig) config = (LoggingConfig)obj;
		else throw new UniException("args.object.invalid");
		super.decode(json, config);
		try
		{
			boolean debug = json.has("debug") ? json.getBoolean("debug") : false;
			boolean systemOutEnabled = json.has("soEnabled") ? json.getBoolean("soEnabled") : true; 
			// The config's current cache config is handed to JSONFactory.fromJSON as its third
			// argument when a cache key is present, and kept as the same reference when the key is
			// absent.
			LogCacheConfig cacheConfig = config.getCacheConfig();
			cacheConfig = json.has("cache") ? JSONFactory.fromJSON(LogCacheConfig.class, json.getJSONObject("cache"), cacheConfig) : cacheConfig;
			LogFilerConfig filerConfig = config.getFilerConfig();
			filerConfig = json.has("filer") ? JSONFactory.fromJSON(LogFilerConfig.class, json.getJSONObject("filer"), filerConfig) : filerConfig;
			LogPitcherConfig pitcherConfig = config.getPitcherConfig();
			pitcherConfig = json.has("pitcher") ? JSONFactory.fromJSON(LogPitcherConfig.class, json.getJSONObject("pitcher"), pitcherConfig) : pitcherConfig;
			// Unlike the nested sections, debug and soEnabled are reset to false and true on a
			// reused config whenever their keys are missing.
			jf.set(config, debug, systemOutEnabled, cacheConfig, filerConfig, pitcherConfig);
			return config;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}

}
