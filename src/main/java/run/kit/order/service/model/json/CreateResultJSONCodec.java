/*
 * Converts a CreateResult to and from a JSONObject, covering the request fields region, lang,
 * productId, serverId and roleId along with the result fields. encode adds a key only when its
 * field holds a value, and decode reads each key with a default for any that is absent, then fills
 * the model through the shared JSONModelFactory in one set call. Defaults round-trip: an empty
 * string, a zero timestamp or an UNKNOWN status is omitted on encode and restored as the same
 * default on decode. authId and order are nested objects handled by JSONFactory.
 */
package run.kit.order.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.order.service.model.CreateResult;
import run.kit.order.service.model.CreateStatus;
import run.kit.order.service.model.OrderInfo;
import run.kit.user.service.model.UserAuthId;
import run.kit.utils.StringUtils;

/**
 * 创建支付订单的结果
 */
public class CreateResultJSONCodec extends JSONCodec {
	@Override
	public JSONObject encode(final Object model, JSONObject json, final JSONObject owner) throws UniException {

		// The object returned by the base codec becomes the target, so fields it wrote stay and
		// these are added alongside them.
		json = super.encode(model, json, owner);
		// The cast assumes the caller passes a CreateResult; any other type fails here with a
		// ClassCastException, not a UniException.
		CreateResult info = (CreateResult) model;
		try {
			// Object field
			UserAuthId authId = info.getAuthId();
			if (authId != null) {
				// authId is encoded with this json as its owner, while order further down is
				// encoded without one.
				json.put("authId", JSONFactory.toJSON(authId, json, null, UserAuthId.class));
			}
			// String field
			String region = info.getRegion();
			if (StringUtils.isNotEmpty(region)) {
				json.put("region", region);
			}
			// String field
			String lang = info.getLang();
			if (StringUtils.isNotEmpty(lang)) {
				json.put("lang", lang);
			}
			// String field
			String productId = info.getProductId();
			if (StringUtils.isNotEmpty(productId)) {
				json.put("productId", productId);
			}
			// String field
			String serverId = info.getServerId();
			if (StringUtils.isNotEmpty(serverId)) {
				json.put("serverId", serverId);
			}
			// String field
			String roleId = info.getRoleId();
			if (StringUtils.isNotEmpty(roleId)) {
				json.put("roleId", roleId);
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
			// A zero timestamp is treated as unset, so a result with timestamp 0 has no timestamp
			// key and decodes back to 0.
			if (0L != timestamp) {
				json.put("timestamp", timestamp);
			}
			// Enum field
			CreateStatus status = info.getStatus();
			// Null and UNKNOWN are both omitted, so a null status decodes back as UNKNOWN rather
			// than null.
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
			// org.json failures surface to callers only as UniException.
			throw new UniException(e);
		}
		return json;
	}

	@Override
	public Object decode(final JSONObject json, Object model) throws UniException {

		JSONModelFactory factory = JSONModelFactory.singleton;
		CreateResult obj = null;
		// A null model means allocate a new CreateResult from the factory; a non-null model must
		// already be a CreateResult or decoding stops with args.object.invalid.
		if (null == model) {
			obj = factory.allocCreateResult();
		} else {
			if (!(model instanceof CreateResult)) {
				throw new UniException("args.object.invalid");
			}
			obj = (CreateResult) model;
		}
		// The base codec fills its part of the same object first.
		super.decode(json, obj);

		try {
			// All values are gathered into locals and obj's fields are set only by the one set
			// call at the end, so an exception partway leaves them untouched.
			UserAuthId authId = json.has("authId") ? JSONFactory.fromJSON(UserAuthId.class, json.getJSONObject("authId"), null) : null;
			String region = json.has("region") ? json.getString("region") : "";
			if (null == region) {
				region = "";
			}
			String lang = json.has("lang") ? json.getString("lang") : "";
			if (null == lang) {
				lang = "";
			}
			String productId = json.has("productId") ? json.getString("productId") : "";
			if (null == productId) {
				productId = "";
			}
			String serverId = json.has("serverId") ? json.getString("serverId") : "";
			if (null == serverId) {
				serverId = "";
			}
			String roleId = json.has("roleId") ? json.getString("roleId") : "";
			if (null == roleId) {
				roleId = "";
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
			// An absent status key gives UNKNOWN; a value getInt cannot read as a number throws
			// and is rethrown as UniException.
			CreateStatus status = json.has("status") ? CreateStatus.toEnum(json.getInt("status")) : CreateStatus.UNKNOWN;
			String message = json.has("message") ? json.getString("message") : "";
			if (null == message) {
				message = "";
			}
			OrderInfo orderInfo = json.has("order") ? JSONFactory.fromJSON(OrderInfo.class, json.getJSONObject("order"), null) : null;
			// 设置数据
			factory.set(obj, authId, region, lang, productId, serverId, roleId, extra1, extra2, timestamp, status, message, orderInfo);
		} catch (JSONException e) {
			throw new UniException(e);
		}
		// The returned object is the passed-in model when one was given, so callers may ignore the
		// return value in that case.
		return obj;
	}
}
