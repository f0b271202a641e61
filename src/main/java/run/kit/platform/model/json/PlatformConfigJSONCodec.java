/*
 * Converts a PlatformConfig to and from a JSONObject. This covers region, languages, time zone,
 * props, a read-only flag, and three nested configs (AppConfig, LoggingConfig and NetConfig) that
 * JSONFactory converts as sub-objects. Unlike the other codecs here, decode never allocates: it
 * requires an existing PlatformConfig. For each nested config present in the JSON, it passes the
 * model's current nested object to JSONFactory.fromJSON as the target. Absent keys decode to null,
 * false or TimeZone.AsiaShanghai, and everything is handed to the factory's set in one call.
 */
package run.kit.platform.model.json;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.logging.LoggingConfig;
import run.kit.platform.model.AppConfig;
import run.kit.platform.model.Lang;
import run.kit.platform.model.NetConfig;
import run.kit.platform.model.PlatformConfig;
import run.kit.platform.model.Region;
import run.kit.platform.model.TimeZone;
import run.kit.props.MapProps;
import run.kit.props.Props;
import run.kit.utils.StringUtils;

public class PlatformConfigJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        JSONObject json = super.encode(object, ignores, settings);
        PlatformConfig m = (PlatformConfig) object;
        try {

            Region region = m.getRegion();
            if ( region != null ) {
                json.put("region", region.stringValue());
            }

            Lang lang = m.getLang();
            if ( lang != null ) {
                json.put("lang", lang.toString());
            }

            int langsCount = m.getLangsCount();
            if ( langsCount > 0 ) {
                // Null entries are skipped and the rest are comma-joined, the same text format
                // that decode splits apart. If every entry is null, no "langs" key is written.
                StringBuilder builder = new StringBuilder();
                for(int i=0; i<langsCount; i++) {
                    lang = m.getLangAt(i);
                    if ( lang != null ) {
                        if ( builder.length() > 0 ){
                            builder.append(',');
                        }
                        builder.append(lang.toString());
                    }
                }
                if ( builder.length() > 0 ) {
                    json.put("langs", builder.toString());
                }

            }

            TimeZone tz = m.getTimeZone();
            if ( tz != null ) {
                json.put("timeZone", tz.toString());
            }

            Props props = m.getProps();
            if ( props != null ) {
                Set<String> keys = props.keySet();
                if (!keys.isEmpty()) {
                    JSONObject propSettings = new JSONObject();
                    for (String k : keys) {
                        // Each prop key becomes one member of a "props" sub-object, and decode
                        // reads it back with JSON null kept as a null value.
                        propSettings.put(k, props.stringValue(k,""));
                    }
                    json.put("props", propSettings);
                }
            }

            AppConfig appConfig = m.getAppConfig();
            if ( appConfig != null ) {
               // Nested configs are converted by JSONFactory.toJSON and stored as sub-objects
               // under their own keys.
               json.put("appConfig", JSONFactory.toJSON(appConfig));
            }

            LoggingConfig loggingConfig = m.getLoggingConfig();
            if ( loggingConfig != null ) {
                json.put("loggingConfig", JSONFactory.toJSON(loggingConfig));
            }

            NetConfig netConfig = m.getNetConfig();
            if ( netConfig != null ) {
                json.put("netConfig", JSONFactory.toJSON(netConfig));
            }

            // readOnly is written only when true, and decode treats a missing key as false.
            if ( m.isReadOnly() ) {
                json.put("readOnly",true);
            }
            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;

        // A null target is rejected with "args.object.null", so callers must pass the
        // PlatformConfig to fill.
        if ( object == null ) {
            throw new UniException("args.object.null");
        }
        if ( !(object instanceof PlatformConfig) ) {
            throw new UniException("args.object.invalid");
        }

        PlatformConfig m = (PlatformConfig) object;

        super.decode(json, m);

        try {

            Region region = json.has("region") ? Region.toEnum(json.getString("region")) : null;

            Lang mainLang = json.has("lang") ? Lang.toEnum(json.getString("lang")) : null;

            Lang[] langs = null;
            if ( json.has("langs") ) {
                String langsString = json.getString("langs");
                Set<Lang> langSet = new HashSet<Lang>();
                // As in AppConfigJSONCodec, empty pieces are skipped and the set drops duplicates
                // without keeping input order. A present main language is merged in only when
                // "langs" exists.
                String[] arr = langsString.split(",");
                int len = arr == null ? 0 : arr.length;
                for (int i = 0; i < len; i++) {
                    String tem = arr[i];
                    if (StringUtils.isNullOrEmpty(tem)) {
                        continue;
                    }
                    langSet.add(Lang.toEnum(tem));
                }
                if ( mainLang != null ) {
                    langSet.add(mainLang);
                }
                langs = new Lang[langSet.size()];
                langSet.toArray(langs);
            }

            TimeZone timeZone = json.has("timeZone") ? TimeZone.toEnum(json.getString("timeZone")) : TimeZone.AsiaShanghai;

            // m's current AppConfig is passed as the target object for fromJSON. When the key is
            // absent, null is passed to set instead, whatever m currently holds, and the same
            // holds for the two configs below.
            AppConfig appConfig =  json.has("appConfig") ? JSONFactory.fromJSON(AppConfig.class,json.getJSONObject("appConfig"),m.getAppConfig()) : null;

            LoggingConfig loggingConfig = json.has("loggingConfig") ? JSONFactory.fromJSON(LoggingConfig.class,json.getJSONObject("loggingConfig"),m.getLoggingConfig()) : null;

            NetConfig netConfig = json.has("netConfig") ? JSONFactory.fromJSON(NetConfig.class, json.getJSONObject("netConfig"), m.getNetConfig()) : null;

            MapProps props = null;
            // The flag is read before props are built so that it can be copied onto the new
            // MapProps below.
            boolean isReadOnly = json.has("readOnly") ? json.getBoolean("readOnly") : false;
            if ( json.has("props") ) {
                JSONObject propSettings = json.getJSONObject("props");
                Set<String> keys = propSettings.keySet();
                // An empty props object leaves props null, so it never receives the read-only
                // flag.
                if (!keys.isEmpty()) {
                    props = new MapProps();
                    for (String k : keys) {
                        if ( propSettings.isNull(k) ) {
                            props.setValue(k, null);
                        } else {
                            props.setValue(k, propSettings.getString(k));
                        }
                    }
                    if ( isReadOnly ) {
                        props.setReadOnly(true); // keep readOnly the same as PlatformConfig
                    }
                }
            }

            f.set(m, region, mainLang, langs, timeZone, props, appConfig,loggingConfig,netConfig,isReadOnly);

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
