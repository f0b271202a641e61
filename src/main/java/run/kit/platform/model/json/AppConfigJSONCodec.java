/*
 * Converts an AppConfig to and from a JSONObject, building on the generic JSONCodec base. encode
 * writes a field only when it holds a value: a non-empty string, a non-zero int, a non-null enum,
 * or non-empty langs or props. decode reads a missing key back as "", 0 or null, or as
 * TimeZone.AsiaShanghai for timeZone, so an omitted field round-trips to its empty value. decode
 * fills either a caller-supplied AppConfig or one allocated by the shared JSONModelFactory, then
 * passes every decoded value to that factory's set in a single call. Any JSONException is rethrown
 * wrapped in UniException.
 */
package run.kit.platform.model.json;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.AppConfig;
import run.kit.platform.model.Lang;
import run.kit.platform.model.Region;
import run.kit.platform.model.TimeZone;
import run.kit.props.MapProps;
import run.kit.props.Props;
import run.kit.utils.StringUtils;

public class AppConfigJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        // The base encoding is produced first, and this method adds its keys to that same object.
        JSONObject json = super.encode(object, ignores, settings);
        AppConfig m = (AppConfig) object;
        try {
            String appId = m.getAppId();
            if (StringUtils.isNotEmpty(appId)) {
                json.put("appId", appId);
            }
            String appKey = m.getAppKey();
            if (StringUtils.isNotEmpty(appKey)) {
                json.put("appKey", appKey);
            }
            int channel = m.getChannel();
            // Zero counts as unset, so channel 0 is left out and decode turns the missing key back
            // into 0.
            if ( channel != 0 ){
                json.put("channel", channel);
            }

            String mainClass = m.getMainClass();
            if (StringUtils.isNotEmpty(mainClass)) {
                json.put("mainClass", mainClass);
            }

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
                // Non-null entries are joined with commas and null slots are skipped. Entries
                // whose toString texts are a and b, with a null between them, give "a,b". If every
                // entry is null, the key is left out.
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

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;
        AppConfig m;
        // A null target gets a fresh AppConfig from the factory, an existing AppConfig is filled
        // in place, and any other type is rejected with "args.object.invalid".
        if ( object == null ) {
            m = f.allocAppConfig();
        } else if ( object instanceof AppConfig ) {
            m = (AppConfig)object;
        } else {
            throw new UniException("args.object.invalid");
        }

        // The base decode receives the resolved model, so a null argument reaches it as the newly
        // allocated instance.
        super.decode(json, m);

        try {
            String appId = json.has("appId") ? json.getString("appId") : "";
            String appKey = json.has("appKey") ? json.getString("appKey") : "";
            int channel = json.has("channel") ? json.getInt("channel") : 0;
            String mainClass = json.has("mainClass") ? json.getString("mainClass") : "";
            Region region = json.has("region") ? Region.toEnum(json.getString("region")) : null;

            Lang mainLang = json.has("lang") ? Lang.toEnum(json.getString("lang")) : null;

            // langs stays null when the key is absent, even if "lang" is present, because the main
            // language is merged only when a "langs" string exists.
            Lang[] langs = null;
            if ( json.has("langs") ) {
                String langsString = json.getString("langs");
                Set<Lang> langSet = new HashSet<Lang>();
                // Splitting "a,,b" yields an empty middle piece, which the check below skips. The
                // HashSet also drops repeats, so "a,a" decodes to one language, and the array
                // order follows the set rather than the input text.
                String[] arr = langsString.split(",");
                int len = arr == null ? 0 : arr.length;
                for (int i = 0; i < len; i++) {
                    String tem = arr[i];
                    if (StringUtils.isNullOrEmpty(tem)) {
                        continue;
                    }
                    langSet.add(Lang.toEnum(tem));
                }
                // A present main language is merged in, so the decoded list holds it even when "langs"
                // did not name it.
                if ( mainLang != null ) {
                    langSet.add(mainLang);
                }
                langs = new Lang[langSet.size()];
                langSet.toArray(langs);
            }

            TimeZone timeZone = json.has("timeZone") ? TimeZone.toEnum(json.getString("timeZone")) : TimeZone.AsiaShanghai;

            MapProps props = null;

            if ( json.has("props") ) {
                JSONObject propSettings = json.getJSONObject("props");
                Set<String> keys = propSettings.keySet();
                // An empty props object leaves props null, which matches encode writing no "props"
                // key for empty props.
                if (!keys.isEmpty()) {
                    props = new MapProps();
                    for (String k : keys) {
                        if ( propSettings.isNull(k) ) {
                            props.setValue(k, null);
                        } else {
                            props.setValue(k, propSettings.getString(k));
                        }
                    }
                }
            }

            f.set(m, appId, appKey, channel, mainClass, region, mainLang, langs, timeZone, props);

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
