/*
 * Converts a NetConfig to and from a JSONObject, covering its load-balance, gateway, keep-alive,
 * reconnect, transporter, branch and infoHash settings. encode writes strings only when non-empty
 * and the four ints only when non-zero. decode turns each absent key back into "" or 0, so unset
 * values round-trip. All nine decoded values go to the factory's set in one positional call, so
 * reordering them there changes which field each value reaches.
 */
package run.kit.platform.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.platform.model.NetConfig;
import run.kit.utils.StringUtils;

public class NetConfigJSONCodec extends JSONCodec {

    @Override
    public JSONObject encode(Object object, JSONObject ignores, JSONObject settings) throws UniException {
        JSONObject json = super.encode(object, ignores, settings);
        NetConfig m = (NetConfig) object;
        try {
            String loadBalance = m.getLoadBalance();
            if (StringUtils.isNotEmpty(loadBalance)) {
                json.put("loadBalance", loadBalance);
            }

            String gateway = m.getGateway();
            if (StringUtils.isNotEmpty(gateway)) {
                json.put("gateway", gateway);
            }

            int keepAliveTime = m.getKeepAliveTime();
            // A value of 0 cannot be told apart from unset. keepAliveTime 0 is omitted and decodes
            // back to 0, while 30 is written as "keepAliveTime":30.
            if ( keepAliveTime != 0 ){
                json.put("keepAliveTime", keepAliveTime);
            }
            int keepAliveInterval = m.getKeepAliveInterval();
            if ( keepAliveInterval != 0 ){
                json.put("keepAliveInterval", keepAliveInterval);
            }

            int reconnectTimes = m.getReconnectTimes();
            if ( reconnectTimes != 0 ){
                json.put("reconnectTimes", reconnectTimes);
            }
            int reconnectInterval = m.getReconnectInterval();
            if ( reconnectInterval != 0 ){
                json.put("reconnectInterval", reconnectInterval);
            }

            String transporter = m.getTransporter();
            if (StringUtils.isNotEmpty(transporter)) {
                json.put("transporter", transporter);
            }

            String branch = m.getBranch();
            if (StringUtils.isNotEmpty(branch)) {
                json.put("branch", branch);
            }

            String infoHash = m.getInfoHash();
            if (StringUtils.isNotEmpty(infoHash)) {
                json.put("infoHash", infoHash);
            }

            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object object) throws UniException {
        JSONModelFactory f = JSONModelFactory.singleton;
        NetConfig m;
        // A null target gets a fresh NetConfig from the factory, an existing NetConfig is filled
        // in place, and other types are rejected.
        if ( object == null ) {
            m = f.allocNetConfig();
        } else if ( object instanceof NetConfig ) {
            m = (NetConfig)object;
        } else {
            throw new UniException("args.object.invalid");
        }

        // The base decode runs on the resolved model, so a null argument reaches it as the
        // allocated instance.
        super.decode(json, m);

        try {
            String loadBalance = json.has("loadBalance") ? json.getString("loadBalance") : "";
            if ( loadBalance == null ) loadBalance = "";

            String gateway = json.has("gateway") ? json.getString("gateway") : "";
            if ( gateway == null ) gateway = "";

            // The four ints default to 0 when absent, the same value encode omits. If getInt
            // cannot read a present value, it throws JSONException, which is rethrown below as
            // UniException.
            int keepAliveTime = json.has("keepAliveTime") ? json.getInt("keepAliveTime") : 0;
            int keepAliveInterval = json.has("keepAliveInterval") ? json.getInt("keepAliveInterval") : 0;
            int reconnectTimes = json.has("reconnectTimes") ? json.getInt("reconnectTimes") : 0;
            int reconnectInterval = json.has("reconnectInterval") ? json.getInt("reconnectInterval") : 0;

            String transporter = json.has("transporter") ? json.getString("transporter") : "";
            if ( transporter == null ) transporter = "";
            String branch = json.has("branch") ? json.getString("branch") : "";
            if ( branch == null ) branch = "";
            String infoHash = json.has("infoHash") ? json.getString("infoHash") : "";
            if ( infoHash == null ) infoHash = "";

            f.set(m, loadBalance, gateway, keepAliveTime, keepAliveInterval,reconnectTimes,reconnectInterval,transporter, branch, infoHash);

            return m;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
