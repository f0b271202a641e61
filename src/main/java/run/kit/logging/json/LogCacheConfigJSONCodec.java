/*
 * Converts a logging cache configuration to and from JSON, with capacity as its only own entry.
 * Encode writes capacity only when it differs from LogCacheConfig.DEF_CAPACITY, and decode falls
 * back to that same default when the key is absent, so a left-out capacity survives the round
 * trip.
 */
package run.kit.logging.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.logging.LogCacheConfig;

/** Logging cache configuration JSON codec.
 */
public class LogCacheConfigJSONCodec extends JSONCodec
{
	/* See super. */
	@Override
	public JSONObject encode(Object obj, JSONObject json, JSONObject vars) throws UniException
	{
		JSONObject jso = super.encode(obj, json, vars);
		LogCacheConfig config = (LogCacheConfig)obj;
		try
		{
			int capacity = config.getCapacity();
			if (LogCacheConfig.DEF_CAPACITY != capacity) jso.put("capacity", capacity);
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
		LogCacheConfig config;
		// When obj is null a new config comes from the shared JSONModelFactory; an object of any
		// other type is refused with args.object.invalid.
		if (obj == null) config = jf.allocLogCacheConfig();
		else if (obj instanceof LogCacheConfig) config = (LogCacheConfig)obj;
		else throw new UniException("args.object.invalid");
		super.decode(json, config);
		int capacity = LogCacheConfig.DEF_CAPACITY;
		try
		{
			// A reused config gets DEF_CAPACITY when the key is missing, not the capacity it held
			// before.
			capacity = json.has("capacity") ? json.getInt("capacity") : capacity;
			jf.set(config, capacity);
			return config;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}

}
