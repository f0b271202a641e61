/*
 * Converts IdvInfo identity records to and from JSON objects, adding five string fields (player,
 * realName, idNumber, contact, remark) to the ones LIStatusRecordJSONCodec handles. Encoding
 * writes only the strings that StringUtils.isNotEmpty accepts. Decoding turns every missing key
 * into an empty string, so an empty field comes back empty after a round trip. Decoding either
 * fills an IdvInfo the caller passes in or allocates one from JSONModelFactory.singleton. It runs
 * the parent decode first, then stores all five strings in a single factory.set call. In both
 * directions a JSONException is wrapped in a UniException.
 */
package run.kit.idv.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIStatusRecordJSONCodec;
import run.kit.idv.service.model.IdvInfo;
import run.kit.utils.StringUtils;

public class IdvInfoJSONCodec extends LIStatusRecordJSONCodec
{
    public IdvInfoJSONCodec()
    {
        super();
    }

    @Override
    public JSONObject encode(Object o, JSONObject root, JSONObject helper) throws UniException
    {
        // The parent encode returns the object that already holds the inherited record fields; o
        // must be an IdvInfo or the cast below fails.
        JSONObject json = super.encode(o, root, helper);
        IdvInfo info = (IdvInfo) o;
        try {
            String player = info.getPlayer();
            if (StringUtils.isNotEmpty(player)) {
                json.put("player", player);
            }
            String realName = info.getRealName();
            if (StringUtils.isNotEmpty(realName)) {
                json.put("realName", realName);
            }
            String idCode = info.getIdNumber();
            if (StringUtils.isNotEmpty(idCode)) {
                json.put("idNumber", idCode);
            }
            String contact = info.getContact();
            if (StringUtils.isNotEmpty(contact)) {
                json.put("contact", contact);
            }
            String remark = info.getRemark();
            if (StringUtils.isNotEmpty(remark)) {
                json.put("remark", remark);
            }
            return json;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }

    @Override
    public Object decode(JSONObject json, Object o) throws UniException
    {
        JSONModelFactory factory = JSONModelFactory.singleton;
        IdvInfo info;
        // A null target asks for a fresh IdvInfo; any other type is rejected with the message key
        // args.object.invalid before any JSON is read.
        if (o == null) {
            info = factory.allocIdvInfo();
        } else if (o instanceof IdvInfo) {
            info = (IdvInfo) o;
        } else {
            throw new UniException("args.object.invalid");
        }
        super.decode(json, info);
        try {
            String player = json.has("player") ?
                    json.getString("player") : null;
            if (player == null) {
                player = "";
            }
            String realName = json.has("realName") ?
                    json.getString("realName") : null;
            if (realName == null) {
                realName = "";
            }
            String idCode = json.has("idNumber") ?
                    json.getString("idNumber") : null;
            if (idCode == null) {
                idCode = "";
            }
            String contact = json.has("contact") ?
                    json.getString("contact") : null;
            if (contact == null) {
                contact = "";
            }
            String remark = json.has("remark") ?
                    json.getString("remark") : null;
            if (remark == null) {
                remark = "";
            }
            // Fields are assigned through the factory, not directly on the model; for example
            // {"player":"p1"} yields player "p1" and empty strings for the other four.
            factory.set(info, player, realName, idCode, contact, remark);
            return info;
        } catch (JSONException e) {
            throw new UniException(e);
        }
    }
}
