package run.kit.android.platform.model.json;

import org.json.JSONObject;

import run.kit.android.platform.model.AndConfig;
import run.kit.common.UniException;
import run.kit.platform.model.json.PlatformConfigJSONCodec;

/**
 * Wrappers for parsing JSON into AndConfig and back.
 */
public class AndConfigJSONCodec extends PlatformConfigJSONCodec {

    /**
     * Wraps the model object into JSON.
     * 
     * @param config platform config
     * @param json nullable
     * @param assist nullable
     * @throws UniException if error occurs
     */
    @Override
    public JSONObject encode (final Object config, final JSONObject json, final JSONObject assist)
            throws UniException {
        // The base codec fills in the shared fields first. The cast below throws
        // ClassCastException for a non-AndConfig, but only after that base encode has run.
        final JSONObject ret = super.encode(config, json, assist);
        final AndConfig cfg = (AndConfig) config;
        return ret;
    }
    
    /**
     * Wraps a JSONObject into the model object.
     * 
     * @throws UniException if error occurs
     */
    @Override
    public Object decode  (final JSONObject json, final Object config) throws UniException {
        final JSONModelFactory factory = JSONModelFactory.singleton;
        final AndConfig cfg;
        // A null target gets a fresh AndConfig from the factory singleton. Any other non-AndConfig
        // object is rejected before the base decode sees it.
        if (config == null) {
            cfg = factory.allocAndConfig();
        } else if (config instanceof AndConfig) {
            cfg = (AndConfig) config;
        } else {
            throw new UniException("args.object.invalid");
        }
        // The base decode's return value is ignored and cfg is returned, so a non-null config
        // comes back as the same instance.
        super.decode(json, cfg);
        return cfg;
    }

}
