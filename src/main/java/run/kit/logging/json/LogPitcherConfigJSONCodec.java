/*
 * Converts a logging pitcher configuration to and from JSON on top of the writer codec, which
 * deals with charset first. The two broadcast ports are written only when they differ from
 * LogPitcherConfig.DEF_CLOSED_PORT and read back as that value when absent. The catch URI and URL
 * are written only when non-empty and read back as null when absent. Key names are shorter than
 * the getters: bcPort, lcsBcPort, catchURI and lcsURL.
 */
package run.kit.logging.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.logging.LogPitcherConfig;
import run.kit.utils.StringUtils;

/** Logging pitcher configuration JSON codec.
 */
public class LogPitcherConfigJSONCodec extends LogWriterConfigJSONCodec
{
	/* See super. */
	@Override
	public JSONObject encode(Object obj, JSONObject json, JSONObject vars) throws UniException
	{
		JSONObject jso = super.encode(obj, json, vars);
		LogPitcherConfig config = (LogPitcherConfig)obj;
		try
		{
			int broadcastPort = config.getBroadcastPort();
			if (LogPitcherConfig.DEF_CLOSED_PORT != broadcastPort) jso.put("bcPort", broadcastPort);
			int lcsBroadcastPort = config.getLcsBroadcastPort();
			if (LogPitcherConfig.DEF_CLOSED_PORT != lcsBroadcastPort) jso.put("lcsBcPort", lcsBroadcastPort);
			String lcsCatchURI = config.getLcsCatchURI();
			if (StringUtils.isNotEmpty(lcsCatchURI)) jso.put("catchURI", lcsCatchURI);
			String lcsURL = config.getLcsURL();
			if (StringUtils.isNotEmpty(lcsURL)) jso.put("lcsURL", lcsURL);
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
		LogPitcherConfig config;
		if (obj == null) config = jf.allocLogPitcherConfig();
		else if (obj instanceof LogPitcherConfig) config = (LogPitcherConfig)obj;
		else throw new UniException("args.object.invalid");
		super.decode(json, config);
		try
		{
			int broadcastPort = json.has("bcPort") ? json.getInt("bcPort") : LogPitcherConfig.DEF_CLOSED_PORT;
			int lcsBroadcastPort = json.has("lcsBcPort") ? json.getInt("lcsBcPort") : LogPitcherConfig.DEF_CLOSED_PORT;
			String lcsCatchURI = json.has("catchURI") ? json.getString("catchURI") : null;
			String lcsURL = json.has("lcsURL") ? json.getString("lcsURL") : null;
			// The four values replace the existing ones together, so a reused config gets the
			// closed port or null for every missing key.
			jf.set(config, broadcastPort, lcsBroadcastPort, lcsCatchURI, lcsURL);
			return config;
		}
		catch (JSONException e)
		{
			throw new UniException(e);
		}
	}
}
