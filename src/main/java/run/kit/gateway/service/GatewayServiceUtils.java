/*
 * Helpers for gateway client identifiers, request signatures and packed gateway ids. A client id
 * is the text gatewayId-number-createdTime, with the gateway id printed unsigned, and it can be
 * parsed back into a GatewayClientId. The makeClientSign overloads unwrap auth, instance and
 * client objects and all end in the thirteen-argument version. That version gathers every field
 * into a string map and hashes the signing source with MD5. The bit helpers pack a region and
 * entry, or finer parts, into one 32-bit gateway id.
 */
package run.kit.gateway.service;

import java.util.HashMap;
import java.util.Map;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.gateway.service.model.GatewayClientId;
import run.kit.platform.model.PlatformType;
import run.kit.security.SecurityUtils;
import run.kit.utils.StringUtils;

/**
 * 网关服务工具类。<br>
 * <br>
 */
public class GatewayServiceUtils {

	public static String getGatewayClientId(GatewayClientId clientId) {
		// A null id gives "" instead of null.
		if(clientId == null) {
			return "";
		}
		return getGatewayClientId(
				clientId.getGatewayId(),
				clientId.getNumber(),
				clientId.getCreatedTime()
				);
	}

	public static String getGatewayClientId(int gatewayId, int number, long createdTime) {
		// Unsigned printing keeps ids with the top bit set free of a minus sign; for example,
		// 0x80000001 prints as 2147483649, not -2147483647.
		return Integer.toUnsignedString(gatewayId) + "-" + number + "-" + createdTime;
	}

	public static GatewayClientId getGatewayClientId(String clientId) {
		if(StringUtils.isNullOrEmpty(clientId)) {
			return null;
		}
		// The text must split into exactly three non-empty parts that StringUtils.isNumber
		// accepts, or null is returned.
		String[] ss = clientId.split("-");
		if(ss == null) {
			return null;
		}
		int length = ss.length;
		if(3 != length) {
			return null;
		}
		int gatewayId = 0;
		int number = 0;
		long createdTime = 0;
		for(int i = 0; i < length; i++) {
			String s = ss[i];
			if(StringUtils.isNullOrEmpty(s)) {
				return null;
			}
			if(!StringUtils.isNumber(s)) {
				return null;
			}
			switch(i) {

			case 0:
				// 第0位：网关标识
				gatewayId = (int) StringUtils.longValue(s, 0);
				break;

			case 1:
				// 第1位：排队号
				number = StringUtils.intValue(s, 0);
				break;

			case 2:
				// 第2位：创建时间
				createdTime = StringUtils.longValue(s, 0);
				break;

			default:
				return null;
			}
		}
		return new GatewayClientId(
				gatewayId,
				number,
				createdTime
				);
	}

	public static String makeClientSign(
			GatewayAuth auth,
			long timestamp
			) throws UniException {
		if(auth == null) {
			throw new UniException("args.auth.null");
		}
		return makeClientSign(
				auth.getInstId(),
				auth.getAuthId(),
				auth.getClientKey(),
				timestamp,
				null
				);
	}
	public static String makeClientSign(
			GatewayAuth auth,
			long timestamp,
			Map<String, String> params
			) throws UniException {
		if(auth == null) {
			throw new UniException("args.auth.null");
		}
		return makeClientSign(
				auth.getInstId(),
				auth.getAuthId(),
				auth.getClientKey(),
				timestamp,
				params
				);
	}

	public static String makeClientSign(
			InstId instId,
			GatewayClientId clientId,
			int expiresIn,
			long expiryTime,
			String clientKey,
			long timestamp
			) throws UniException {
		// A null wrapper object fails fast with a UniException before any field is read.
		if(instId == null) {
			throw new UniException("args.instId.null");
		}
		if(clientId == null) {
			throw new UniException("args.clientId.null");
		}
		return makeClientSign(
				instId.getAppId(),
				instId.getPlatformType(),
				instId.getPackageName(),
				instId.getChannel(),
				instId.getUUID(),
				clientId.getGatewayId(),
				clientId.getNumber(),
				clientId.getCreatedTime(),
				expiresIn,
				expiryTime,
				clientKey,
				timestamp
				);
	}

	public static String makeClientSign(
			InstId instId,
			GatewayClientId clientId,
			int expiresIn,
			long expiryTime,
			String clientKey,
			long timestamp,
			Map<String, String> params
			) throws UniException {
		if(instId == null) {
			throw new UniException("args.instId.null");
		}
		if(clientId == null) {
			throw new UniException("args.clientId.null");
		}
		return makeClientSign(
				instId.getAppId(),
				instId.getPlatformType(),
				instId.getPackageName(),
				instId.getChannel(),
				instId.getUUID(),
				clientId.getGatewayId(),
				clientId.getNumber(),
				clientId.getCreatedTime(),
				expiresIn,
				expiryTime,
				clientKey,
				timestamp,
				params
				);
	}

	public static String makeClientSign(
			InstId instId,
			GatewayAuthId authId,
			String clientKey,
			long timestamp
			) throws UniException {
		return makeClientSign(
				instId, authId,
				clientKey,
				timestamp,
				null
				);
	}

	/**
	 * Expiry values come from the authId itself, while the clientId overloads take them as
	 * separate arguments.
	 */
	public static String makeClientSign(
			InstId instId,
			GatewayAuthId authId,
			String clientKey,
			long timestamp,
			Map<String, String> params
			) throws UniException {
		if(instId == null) {
			throw new UniException("args.instId.null");
		}
		if(authId == null) {
			throw new UniException("args.authId.null");
		}
		return makeClientSign(
				instId.getAppId(),
				instId.getPlatformType(),
				instId.getPackageName(),
				instId.getChannel(),
				instId.getUUID(),
				authId.getGatewayId(),
				authId.getNumber(),
				authId.getCreatedTime(),
				authId.getExpiresIn(),
				authId.getExpiryTime(),
				clientKey,
				timestamp,
				params
				);
	}

	public static String makeClientSign(
			String appId,
			PlatformType platform,
			String packageName,
			int channel,
			String uuid,
			int gatewayId,
			int number,
			long createdTime,
			int expiresIn,
			long expiryTime,
			String clientKey,
			long timestamp
			) throws UniException {
		return makeClientSign(
				appId,
				platform,
				packageName,
				channel,
				uuid,
				gatewayId,
				number,
				createdTime,
				expiresIn,
				expiryTime,
				clientKey,
				timestamp,
				null
				);
	}

	public static String makeClientSign(
			String appId,
			PlatformType platform,
			String packageName,
			int channel,
			String uuid,
			int gatewayId,
			int number,
			long createdTime,
			int expiresIn,
			long expiryTime,
			String clientKey,
			long timestamp,
			Map<String, String> params
			) throws UniException {
		// A supplied params map is filled in place, so its own entries are signed together with
		// the fields below, and the map keeps them after the call. A null params gets a fresh map.
		Map<String, String> map = null;
		if(params == null) {
			map = new HashMap<String, String>();
		} else {
			map = params;
		}
		// Each value is stored as a string under its GatewayServiceConstants key, overwriting any
		// caller entry with the same key.
		map.put(
				GatewayServiceConstants.PARAM_APP_ID,
				appId
				);
		map.put(
				GatewayServiceConstants.PARAM_PLATFORM,
				platform.stringValue()
				);
		map.put(
				GatewayServiceConstants.PARAM_PACKAGE_NAME,
				packageName
				);
		map.put(
				GatewayServiceConstants.PARAM_CHANNEL,
				Integer.toString(channel)
				);
		map.put(
				GatewayServiceConstants.PARAM_UUID,
				uuid
				);
		map.put(
				GatewayServiceConstants.PARAM_GATEWAY_ID,
				Integer.toString(gatewayId)
				);
		map.put(
				GatewayServiceConstants.PARAM_NUMBER,
				Integer.toString(number)
				);
		map.put(
				GatewayServiceConstants.PARAM_CREATED_TIME,
				Long.toString(createdTime)
				);
		map.put(
				GatewayServiceConstants.PARAM_EXPIRES_IN,
				Integer.toString(expiresIn)
				);
		map.put(
				GatewayServiceConstants.PARAM_EXPIRY_TIME,
				Long.toString(expiryTime)
				);
		map.put(
				GatewayServiceConstants.PARAM_TIMESTAMP,
				Long.toString(timestamp)
				);
		// SecurityUtils builds the signing source from the whole map and clientKey, and that
		// source is then hashed with MD5 to give the returned signature.
		String sign = SecurityUtils.getSignSource(
				map,
				clientKey,
				(StringBuilder)null
				);
		sign = SecurityUtils.getMD5(sign);
		return sign;
	}

	/**
	 * 获得入口。<br>
	 * <br>
	 * 
	 * @param gatewayId
	 * @return
	 */
	public static int getEntry(int gatewayId) {
		// Keeps the low 16 bits; for example, 0x00030005 gives entry 5.
		return gatewayId & 0xffff;
	}

	/**
	 * 获得区域。<br>
	 * <br>
	 * 
	 * @param gatewayId
	 * @return
	 */
	public static int getRegion(int gatewayId) {
		// The unsigned shift keeps the region within 0..65535 even when the top bit is set. For
		// example, 0x00030005 gives 3 and 0xFFFF0001 gives 65535, the inverse of the two-argument
		// getGatewayId.
		return gatewayId >>> 16;
	}

	/**
	 * 获得网关标识。<br>
	 * <br>
	 * 
	 * @param entry
	 * @param region
	 * @return
	 */
	public static int getGatewayId(int region, int entry) {
		// 区域(16bit)
		// 入口(16bit)
		return ((region & 0xffff) << 16) | ((entry) & 0xffff);
	}

	/**
	 * 获得网关标识。<br>
	 * <br>
	 * 
	 * @param region
	 * @param type
	 * @param entry
	 * @return
	 */
	public static int getGatewayId(int region, int type, int entry) {
		// 区域(16bit)
		// 类型(8bit)
		// 入口(8bit)
		return ((region & 0xffff) << 16) | ((type & 0xff) << 8) | ((entry) & 0xff);
	}

	/**
	 * 获得网关标识。<br>
	 * <br>
	 * 
	 * @param continent
	 * @param area
	 * @param type
	 * @param entry
	 * @return
	 */
	public static int getGatewayId(int continent, int area, int type, int entry) {
		// 大陆(8bit)
		// 区域(8bit)
		// 类型(8bit)
		// 入口(8bit)
		return ((continent & 0xff) << 24) | ((area) & 0xff) << 16 | ((type & 0xff) << 8) | ((entry) & 0xff);
	}

}
