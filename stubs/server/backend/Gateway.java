// Stands in for the SDK's back-end: the gateway service, which authorizes installs and checks their signatures.
package backend;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.GatewayService;
import run.kit.gateway.service.GatewayServiceUtils;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.gateway.service.model.GatewayAuthorizeStatus;
import run.kit.gateway.service.model.GatewayType;
import run.kit.platform.model.PlatformType;
import run.kit.utils.StringUtils;

/**
 * Hands each install a GatewayAuth with a fresh client key, and keeps it by its client id
 * (gatewayId-number-createdTime) so that the other services can check the gateway signature
 * (GatewayServiceUtils.makeClientSign) of a request made with it.
 */
class Gateway implements GatewayService {

	/** Seconds a gateway auth lasts. */
	static final int EXPIRES_IN = 2 * 3600;

	private static final int GATEWAY_ID = GatewayServiceUtils.getGatewayId(0, GatewayType.KIT.intValue(), 1);

	private static final SecureRandom RANDOM = new SecureRandom();

	private final String location;
	private final AtomicInteger numbers = new AtomicInteger();
	private final Map<String, GatewayAuth> auths = new ConcurrentHashMap<>();

	/**
	 * @param location where the account, captcha, FAQ and feedback services are, handed to
	 *                 every install as its GatewayAuth location
	 */
	Gateway(String location) {
		this.location = location;
	}

	public GatewayAuthorizeResult authorize(InstId instId, long timestamp) throws UniException {
		long now = System.currentTimeMillis();
		if (instId == null || StringUtils.isNullOrEmpty(instId.getAppId())
				|| PlatformType.isNullOrUnknown(instId.getPlatformType())
				|| StringUtils.isNullOrEmpty(instId.getPackageName())
				|| StringUtils.isNullOrEmpty(instId.getUUID())) {
			return new GatewayAuthorizeResult(now, GatewayAuthorizeStatus.DENIED, "args.instId.invalid");
		}
		GatewayAuthId authId = new GatewayAuthId(GATEWAY_ID, numbers.incrementAndGet(), now,
				EXPIRES_IN, now + EXPIRES_IN * 1000L);
		GatewayAuth auth = new GatewayAuth(instId, authId, GatewayType.KIT, EXPIRES_IN, newSecret(), location);
		auths.put(GatewayServiceUtils.getGatewayClientId(authId), auth);
		return new GatewayAuthorizeResult(now, "", auth);
	}

	public GatewayAuthorizeResult queueUp(InstId instId, int number, String captcha, long timestamp) throws UniException {
		// Not called by the client: this gateway never answers WAITING.
		throw new UniException("unsupported");
	}

	public GatewayAuthorizeResult login(InstId instId, GatewayAuthId authId, long timestamp, String sign) throws UniException {
		long now = System.currentTimeMillis();
		try {
			return new GatewayAuthorizeResult(now, "", check(instId, authId, timestamp, sign, null));
		} catch (Refusal r) {
			return new GatewayAuthorizeResult(now,
					r.expired ? GatewayAuthorizeStatus.EXPIRED : GatewayAuthorizeStatus.DENIED, r.getMessage());
		}
	}

	/**
	 * The auth this gateway issued for authId, when sign is the client signature of the request
	 * (timestamp and the extra params it signs) made with that auth's client key, and it has not
	 * expired.
	 */
	GatewayAuth check(InstId instId, GatewayAuthId authId, long timestamp, String sign,
			Map<String, String> params) throws UniException, Refusal {
		if (authId == null) {
			throw new Refusal("args.authId.null");
		}
		GatewayAuth auth = auths.get(GatewayServiceUtils.getGatewayClientId(authId));
		if (auth == null || !auth.getInstId().equals(instId)) {
			throw new Refusal("gateway.auth.notExists");
		}
		Map<String, String> signed = params == null ? null : new HashMap<>(params);
		if (!GatewayServiceUtils.makeClientSign(auth, timestamp, signed).equals(sign)) {
			throw new Refusal("gateway.sign.invalid");
		}
		if (System.currentTimeMillis() >= auth.getAuthId().getExpiryTime()) {
			throw new Refusal("gateway.auth.expired", true);
		}
		return auth;
	}

	/** 32 random hex digits, for client keys, tokens and captcha ids. */
	static String newSecret() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		return HexFormat.of().formatHex(bytes);
	}

	static int randomInt(int bound) {
		return RANDOM.nextInt(bound);
	}
}
