/*
 * Converts an OrderInfo to and from a JSONObject. encode writes each field only when it holds a
 * value, and decode reads each key back with a default for any that is absent, then fills the
 * model through the shared JSONModelFactory in one set call. Unset values round-trip: an empty
 * string or an UNKNOWN status is left out on encode and restored as the same default on decode;
 * packageId is nested and handled by JSONFactory. For example, an OrderInfo with id "A1" and every
 * other field empty encodes to the base codec's keys plus "id":"A1".
 */
package run.kit.order.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.json.JSONCodec;
import run.kit.json.JSONFactory;
import run.kit.order.service.model.OrderInfo;
import run.kit.order.service.model.OrderStatus;
import run.kit.utils.StringUtils;

/**
 * 支付订单的信息
 */
public class OrderInfoJSONCodec extends JSONCodec {
	@Override
	public JSONObject encode(final Object model, JSONObject json, final JSONObject owner) throws UniException {

		// The base codec's returned object becomes the target, so its keys and the ones below end
		// up together.
		json = super.encode(model, json, owner);
		OrderInfo info = (OrderInfo) model;
		try {
			// String field
			String id = info.getId();
			if (StringUtils.isNotEmpty(id)) {
				json.put("id", id);
			}
			// Enum field
			OrderStatus status = info.getStatus();
			// A null or UNKNOWN status is omitted; otherwise its int value is stored, and decode
			// maps it back through OrderStatus.toEnum.
			if (!OrderStatus.isNullOrUnknown(status)) {
				json.put("status", status.intValue());
			}
			// Object field
			PackageId packageId = info.getPackageId();
			if (packageId != null) {
				// packageId is encoded without an owner object and nested under its own key.
				json.put("packageId", JSONFactory.toJSON(packageId, PackageId.class));
			}
			// String field
			String productType = info.getProductType();
			if (StringUtils.isNotEmpty(productType)) {
				json.put("productType", productType);
			}
			// String field
			String productId = info.getProductId();
			if (StringUtils.isNotEmpty(productId)) {
				json.put("productId", productId);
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
			String openId = info.getOpenId();
			if (StringUtils.isNotEmpty(openId)) {
				json.put("openId", openId);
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
			// String field
			String callback = info.getCallback();
			if (StringUtils.isNotEmpty(callback)) {
				json.put("callback", callback);
			}
		} catch (JSONException e) {
			// Any org.json failure reaches callers only as UniException.
			throw new UniException(e);
		}
		return json;
	}

	@Override
	public Object decode(final JSONObject json, Object model) throws UniException {

		JSONModelFactory factory = JSONModelFactory.singleton;
		OrderInfo obj = null;
		// With no model a new OrderInfo is allocated; a model of another type is refused with
		// args.object.invalid before anything is read.
		if (null == model) {
			obj = factory.allocOrderInfo();
		} else {
			if (!(model instanceof OrderInfo)) {
				throw new UniException("args.object.invalid");
			}
			obj = (OrderInfo) model;
		}
		// The base codec decodes into the same object before this class reads its own keys.
		super.decode(json, obj);

		try {
			// Every key is read into a local, and obj is filled only by the single set call once
			// all reads succeed, so a malformed value leaves these fields as they were. For
			// example, {"id":"A1"} decodes to id "A1", status UNKNOWN, packageId null and every
			// other string empty.
			String id = json.has("id") ? json.getString("id") : "";
			if (null == id) {
				id = "";
			}
			// A missing status key gives UNKNOWN, the same value encode leaves out; a non-numeric
			// value makes getInt throw.
			OrderStatus status = json.has("status") ? OrderStatus.toEnum(json.getInt("status")) : OrderStatus.UNKNOWN;
			// A present packageId key must hold a JSON object, or getJSONObject throws.
			PackageId packageId = json.has("packageId") ? JSONFactory.fromJSON(PackageId.class, json.getJSONObject("packageId"), null) : null;
			String productType = json.has("productType") ? json.getString("productType") : "";
			if (null == productType) {
				productType = "";
			}
			String productId = json.has("productId") ? json.getString("productId") : "";
			if (null == productId) {
				productId = "";
			}
			String region = json.has("region") ? json.getString("region") : "";
			if (null == region) {
				region = "";
			}
			String lang = json.has("lang") ? json.getString("lang") : "";
			if (null == lang) {
				lang = "";
			}
			String openId = json.has("openId") ? json.getString("openId") : "";
			if (null == openId) {
				openId = "";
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
			String callback = json.has("callback") ? json.getString("callback") : "";
			if (null == callback) {
				callback = "";
			}
			// 设置数据
			factory.set(obj, id, status, packageId, productType, productId, region, lang, openId, serverId, roleId, extra1, extra2, callback);
		} catch (JSONException e) {
			throw new UniException(e);
		}
		// When a model was passed in, the same instance is returned after being filled.
		return obj;
	}
}
