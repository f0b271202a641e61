// Stands in for the SDK's back-end: the account service, with guests per install, users per mobile and the tokens it issued.
package backend;

import java.util.HashMap;
import java.util.Map;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.CaptchaServiceUtils;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.captcha.service.model.SMSCaptchaType;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.user.service.AccountService;
import run.kit.user.service.AccountServiceUtils;
import run.kit.user.service.model.BindResult;
import run.kit.user.service.model.BindStatus;
import run.kit.user.service.model.Gender;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.LoginStatus;
import run.kit.user.service.model.OpenId;
import run.kit.user.service.model.QueryResult;
import run.kit.user.service.model.RegisterResult;
import run.kit.user.service.model.RegisterStatus;
import run.kit.user.service.model.RevokeResult;
import run.kit.user.service.model.SetResult;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UnbindStatus;
import run.kit.user.service.model.UnionId;
import run.kit.user.service.model.UnregisterResult;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;
import run.kit.user.service.model.UserAuthority;
import run.kit.user.service.model.UserInfo;
import run.kit.user.service.model.UserType;

/**
 * Keeps the users (the guest of each install, the users registered by mobile) and every UserAuth
 * it issued, whose token is the secret of the user signature
 * (AccountServiceUtils.makeUserTokenSign). Requests made with a GatewayAuth are checked by the
 * gateway, captcha codes by the captcha service.
 */
class Accounts implements AccountService {

	/** Seconds a UserAuth lasts. */
	static final int EXPIRES_IN = 7 * 24 * 3600;

	/** One account: its union id record is built from these fields on each answer. */
	private static final class User {
		final long id;
		final String openId;
		final long created;
		String mobile = "";
		long updated;

		User(long id, String openId, long created) {
			this.id = id;
			this.openId = openId;
			this.created = created;
			this.updated = created;
		}

		/** The client shows a union id's mobile with "+" before it, so the "+" it was sent with is left out. */
		UnionId unionId() {
			return new UnionId(id, "", "", mobile.startsWith("+") ? mobile.substring(1) : mobile, "", "", "", "", "", "",
					"", created, updated, 0L);
		}

		OpenId openId(String appId) {
			return new OpenId(appId, openId, unionId().getType());
		}

		UserInfo info() {
			String nickname = (unionId().getType() == UserType.GUEST ? "游客" : "玩家") + id;
			return new UserInfo(id, 0L, nickname, Gender.UNKNOWN, 0L, "", "", created, updated, 0L);
		}
	}

	/** A UserAuth this service issued, and whose it is. */
	private static final class Session {
		final UserAuth auth;
		final User user;

		Session(UserAuth auth, User user) {
			this.auth = auth;
			this.user = user;
		}
	}

	private final Gateway gateway;
	private final Captchas captchas;
	private long lastId;
	/** Guests by appId/uuid of their install. */
	private final Map<String, User> guests = new HashMap<>();
	/** Users by appId/mobile. */
	private final Map<String, User> mobiles = new HashMap<>();
	/** Issued auths by {@link #key(UserAuthId)}. */
	private final Map<String, Session> sessions = new HashMap<>();

	Accounts(Gateway gateway, Captchas captchas) {
		this.gateway = gateway;
		this.captchas = captchas;
	}

	public synchronized LoginResult loginByGateway(InstId instId, GatewayAuthId authId, long timestamp, String sign)
			throws UniException {
		GatewayAuth auth;
		try {
			auth = gateway.check(instId, authId, timestamp, sign, null);
		} catch (Refusal r) {
			return new LoginResult(instId, "", r.expired ? LoginStatus.EXPIRED : LoginStatus.DENIED, r.getMessage());
		}
		InstId inst = auth.getInstId();
		String key = inst.getAppId() + "/" + inst.getUUID();
		User user = guests.get(key);
		boolean isNew = user == null;
		if (isNew) {
			user = newUser();
			guests.put(key, user);
		}
		return new LoginResult(inst, user.openId, issue(user, inst), user.unionId(), user.info(), isNew, isNew);
	}

	public synchronized LoginResult loginByToken(UserAuthId authId, long timestamp, String sign) throws UniException {
		Session session;
		try {
			session = check(authId, timestamp, sign, null);
		} catch (Refusal r) {
			return new LoginResult(authId == null ? null : authId.getInstId(), openId(authId),
					r.expired ? LoginStatus.EXPIRED : LoginStatus.DENIED, r.getMessage());
		}
		User user = session.user;
		InstId inst = session.auth.getAuthId().getInstId();
		return new LoginResult(inst, user.openId, session.auth, user.unionId(), user.info(), false, false);
	}

	public synchronized RegisterResult registerByMobileCaptcha(InstId instId, GatewayAuthId authId, CaptchaAuth captcha,
			String captchaHash, long timestamp, String sign) throws UniException {
		GatewayAuth auth;
		String mobile;
		try {
			auth = gateway.check(instId, authId, timestamp, sign, captchaParams(captcha, captchaHash));
			mobile = captchas.consume(captcha, captchaHash, SMSCaptchaType.REGISTER);
		} catch (Refusal r) {
			return new RegisterResult(instId, "", r.expired ? RegisterStatus.EXPIRED : RegisterStatus.DENIED,
					r.getMessage());
		}
		InstId inst = auth.getInstId();
		String key = inst.getAppId() + "/" + mobile;
		User user = mobiles.get(key);
		if (user != null) {
			return new RegisterResult(inst, user.openId, RegisterStatus.EXISTS, "user.mobile.exists");
		}
		user = newUser();
		user.mobile = mobile;
		mobiles.put(key, user);
		return new RegisterResult(inst, user.openId, issue(user, inst));
	}

	public synchronized LoginResult loginByMobileCaptcha(InstId instId, GatewayAuthId authId, CaptchaAuth captcha,
			String captchaHash, boolean autoRegister, long timestamp, String sign) throws UniException {
		GatewayAuth auth;
		String mobile;
		try {
			Map<String, String> params = captchaParams(captcha, captchaHash);
			params.put("autoRegister", autoRegister ? "true" : "false");
			auth = gateway.check(instId, authId, timestamp, sign, params);
			mobile = captchas.consume(captcha, captchaHash, SMSCaptchaType.LOGIN);
		} catch (Refusal r) {
			return new LoginResult(instId, "", r.expired ? LoginStatus.EXPIRED : LoginStatus.DENIED, r.getMessage());
		}
		InstId inst = auth.getInstId();
		String key = inst.getAppId() + "/" + mobile;
		User user = mobiles.get(key);
		boolean isNew = user == null;
		if (isNew) {
			if (!autoRegister) {
				return new LoginResult(inst, "", LoginStatus.NOT_EXISTS, "user.mobile.notExists");
			}
			user = newUser();
			user.mobile = mobile;
			mobiles.put(key, user);
		}
		return new LoginResult(inst, user.openId, issue(user, inst), user.unionId(), user.info(), isNew, isNew);
	}

	public synchronized BindResult bindMobile(UserAuthId authId, CaptchaAuth captcha, String captchaHash,
			long timestamp, String sign) throws UniException {
		Session session;
		String mobile;
		try {
			session = check(authId, timestamp, sign, captchaParams(captcha, captchaHash));
			mobile = captchas.consume(captcha, captchaHash, null);
		} catch (Refusal r) {
			return new BindResult(instId(authId), openIdOf(authId),
					r.expired ? BindStatus.EXPIRED : BindStatus.DENIED, r.getMessage());
		}
		User user = session.user;
		InstId inst = session.auth.getAuthId().getInstId();
		String key = inst.getAppId() + "/" + mobile;
		if (!user.mobile.isEmpty()) {
			return new BindResult(inst, authId.getOpenId(), BindStatus.BOUND, "user.mobile.bound");
		}
		if (mobiles.containsKey(key)) {
			return new BindResult(inst, authId.getOpenId(), BindStatus.EXISTS, "user.mobile.exists");
		}
		user.mobile = mobile;
		user.updated = System.currentTimeMillis();
		mobiles.put(key, user);
		UserAuth auth = issue(user, inst);
		return new BindResult(inst, auth.getAuthId().getOpenId(), user.unionId(), auth);
	}

	public synchronized UnbindResult unbindMobile(UserAuthId authId, CaptchaAuth captcha, String captchaHash,
			long timestamp, String sign) throws UniException {
		Session session;
		String mobile;
		try {
			session = check(authId, timestamp, sign, captchaParams(captcha, captchaHash));
			mobile = captchas.consume(captcha, captchaHash, null);
		} catch (Refusal r) {
			return new UnbindResult(instId(authId), openIdOf(authId),
					r.expired ? UnbindStatus.EXPIRED : UnbindStatus.DENIED, r.getMessage());
		}
		User user = session.user;
		InstId inst = session.auth.getAuthId().getInstId();
		if (user.mobile.isEmpty()) {
			return new UnbindResult(inst, authId.getOpenId(), UnbindStatus.UNBOUND, "user.mobile.unbound");
		}
		if (!user.mobile.equals(mobile)) {
			return new UnbindResult(inst, authId.getOpenId(), UnbindStatus.DENIED, "captcha.mobile.invalid");
		}
		mobiles.remove(inst.getAppId() + "/" + mobile);
		user.mobile = "";
		user.updated = System.currentTimeMillis();
		UserAuth auth = issue(user, inst);
		return new UnbindResult(inst, auth.getAuthId().getOpenId(), user.unionId(), auth);
	}

	// Not called by the client.

	public UnregisterResult unregisterByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, String captchaHash,
			long timestamp, String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public UnregisterResult unregisterByTPA(UserAuthId authId, String tpaType, String tpa, String tpaCode,
			long timestamp, String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public RevokeResult revokeByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, String captchaHash,
			long timestamp, String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public LoginResult loginByMobilePassword(InstId instId, GatewayAuthId authId, String mobile, String password,
			long timestamp, String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public LoginResult loginByTPA(InstId instId, GatewayAuthId authId, String tpaType, String tpa, String tpaCode,
			long timestamp, String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public SetResult setPasswordByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, String captchaHash,
			String password, long timestamp, String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public BindResult bindTPA(UserAuthId authId, String tpaType, String tpa, String tpaCode, long timestamp,
			String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public UnbindResult unbindTPA(UserAuthId authId, String tpaType, String tpa, String tpaCode, long timestamp,
			String sign) throws UniException {
		throw new UniException("unsupported");
	}

	public QueryResult queryAccountInfo(UserAuthId authId, String queryType, long timestamp, String sign)
			throws UniException {
		throw new UniException("unsupported");
	}

	/**
	 * The session of a UserAuth this service issued for authId, when sign is the user signature
	 * of the request (timestamp and the extra params it signs) made with that auth's token, and
	 * the auth has not expired.
	 */
	synchronized UserAuth checkUser(UserAuthId authId, long timestamp, String sign, Map<String, String> params)
			throws UniException, Refusal {
		return check(authId, timestamp, sign, params).auth;
	}

	private Session check(UserAuthId authId, long timestamp, String sign, Map<String, String> params)
			throws UniException, Refusal {
		if (authId == null || authId.getInstId() == null || authId.getOpenId() == null) {
			throw new Refusal("args.authId.invalid");
		}
		Session session = sessions.get(key(authId));
		if (session == null) {
			throw new Refusal("user.auth.notExists");
		}
		UserAuth auth = session.auth;
		if (!AccountServiceUtils.makeUserTokenSign(auth, timestamp, params).equals(sign)) {
			throw new Refusal("user.sign.invalid");
		}
		if (System.currentTimeMillis() >= auth.getAuthId().getExpiryTime()) {
			sessions.remove(key(authId));
			throw new Refusal("user.auth.expired", true);
		}
		return session;
	}

	/** A new UserAuth for user on that install, with a fresh token. */
	private UserAuth issue(User user, InstId instId) {
		long expiryTime = System.currentTimeMillis() + EXPIRES_IN * 1000L;
		UserAuthId authId;
		do {
			authId = new UserAuthId(instId, user.openId(instId.getAppId()), EXPIRES_IN, expiryTime++);
		} while (sessions.containsKey(key(authId)));
		UserAuth auth = new UserAuth(authId, new String[] { UserAuthority.auth }, "", Gateway.newSecret());
		sessions.put(key(authId), new Session(auth, user));
		return auth;
	}

	private User newUser() {
		return new User(++lastId, Gateway.newSecret(), System.currentTimeMillis());
	}

	private static String key(UserAuthId authId) {
		return authId.getInstId().getAppId() + "/" + authId.getInstId().getUUID() + "/"
				+ authId.getOpenId().getOpenId() + "/" + authId.getExpiryTime();
	}

	/** The extra params the client signs for a captcha: the captcha auth's fields and captchaHash. */
	private static Map<String, String> captchaParams(CaptchaAuth captcha, String captchaHash) {
		Map<String, String> params = new HashMap<>();
		CaptchaServiceUtils.put(params, captcha);
		params.put("captchaHash", captchaHash);
		return params;
	}

	private static InstId instId(UserAuthId authId) {
		return authId == null ? null : authId.getInstId();
	}

	private static OpenId openIdOf(UserAuthId authId) {
		return authId == null ? null : authId.getOpenId();
	}

	private static String openId(UserAuthId authId) {
		return authId == null || authId.getOpenId() == null ? "" : authId.getOpenId().getOpenId();
	}
}
