/*
 * Converts a CompleteResult to and from a JSONObject: encode writes each field only when it holds
 * a value, and decode reads each key back with a default for any that is absent, then passes all
 * values to the shared JSONModelFactory in one set call. Defaults therefore round-trip: an empty
 * string, a zero timestamp or an UNKNOWN status is left out on encode and comes back as the same
 * default on decode. The nested authId and order objects go through JSONFactory rather than being
 * written field by field here.
 */
package run.kit.order.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.order.service.model.CompleteResult;
import run.kit.order.service.model.CreateStatus;
import run.kit.order.service.model.OrderInfo;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.StringUtils;

/**
 * 支付订单完成的结果
 */
public class CompleteResultJSONCodec extends JSONCodec {
	@Override
	public JSONObject encode(final Object model, JSONObject json, final JSONObject owner) throws UniException {

		// The base codec's result replaces json, so every field below is written onto the object
		// it returns.
		json = super.encode(model, json, owner);
		CompleteResult info = (CompleteResult) model;
		try {
			// Object field
			UserAuthId authId = info.getAuthId();
			if (authId != null) {
				// authId is encoded with this json passed as its owner, while order below is
				// encoded without one.
				json.put("authId", JSONFactory.toJSON(authId, json, null, UserAuthId.class));
			}
			// String field
			String id = info.getOrderId();
			if (StringUtils.isNotEmpty(id)) {
				json.put("orderId", id);
			}
			// String field
			String extra1 = info.getExtra1();
			if (StringUtils.isNotEmpty(extra1)) {
				json.put("extra1", extra1);
			}
			// String field
			String extra2 = info.getExtra2();
			if (StringUtils.isNotEmpty(extra2)) {
				json.put("extra2", extra2);
			}
			// Long field
			long timestamp = info.getTimestamp();
			if (0L != timestamp) {
				json.put("timestamp", timestamp);
			}
			// Enum field
			CreateStatus status = info.getStatus();
			// A null or UNKNOWN status is left out; any other status is stored as its int value,
			// which decode maps back through toEnum.
			if (!CreateStatus.isNullOrUnknown(status)) {
				json.put("status", status.intValue());
			}
			// String field
			String message = info.getMessage();
			if (StringUtils.isNotEmpty(message)) {
				json.put("message", message);
			}
			// Object field
			OrderInfo orderInfo = info.getOrder();
			if (orderInfo != null) {
				json.put("order", JSONFactory.toJSON(orderInfo, OrderInfo.class));
			}
		} catch (JSONException e) {
			// Any org.json failure is rethrown wrapped in UniException, the only checked exception
			// the signature allows.
			throw new UniException(e);
		}
		return json;
	}

	@Override
	public Object decode(final JSONObject json, Object model) throws UniException {

		JSONModelFactory factory = JSONModelFactory.singleton;
		CompleteResult obj = null;
		// With no model a fresh one comes from the factory; a model of another type is refused
		// before any field is read.
		if (null == model) {
			obj = factory.allocCompleteResult();
		} else {
			if (!(model instanceof CompleteResult)) {
				throw new UniException("args.object.invalid");
			}
			obj = (CompleteResult) model;
		}
		// The base codec decodes into the same object before this class reads its own keys.
		super.decode(json, obj);

		try {
			// Every key is read into a local first and obj is filled only by the single set call
			// after all reads succeed, so a bad value leaves these fields on obj as they were.
			UserAuthId authId = json.has("authId") ? JSONFactory.fromJSON(UserAuthId.class, json.getJSONObject("authId"), null) : null;
			String id = json.has("orderId") ? json.getString("orderId") : "";
			if (null == id) {
				id = "";
			}
			String extra1 = json.has("extra1") ? json.getString("extra1") : "";
			if (null == extra1) {
				extra1 = "";
			}
			String extra2 = json.has("extra2") ? json.getString("extra2") : "";
			if (null == extra2) {
				extra2 = "";
			}
			long timestamp = json.has("timestamp") ? json.getLong("timestamp") : 0L;
			// A missing status key yields UNKNOWN, matching what encode leaves out; a non-numeric
			// value makes getInt throw.
			CreateStatus status = json.has("status") ? CreateStatus.toEnum(json.getInt("status")) : CreateStatus.UNKNOWN;
			String message = json.has("message") ? json.getString("message") : "";
			if (null == message) {
				message = "";
			}
			OrderInfo orderInfo = json.has("order") ? JSONFactory.fromJSON(OrderInfo.class, json.getJSONObject("order"), null) : null;
			// 设置数据
			factory.set(obj, authId, id, extra1, extra2, timestamp, status, message, orderInfo);
		} catch (JSONException e) {
			throw new UniException(e);
		}
		return obj;
	}
}
