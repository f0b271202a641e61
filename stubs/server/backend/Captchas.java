// Stands in for the SDK's back-end: the captcha service; codes are printed here, no SMS leaves this machine.
package backend;

import java.util.HashMap;
import java.util.Map;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.CaptchaService;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.captcha.service.model.CaptchaType;
import run.kit.captcha.service.model.SMSCaptchaType;
import run.kit.captcha.service.model.SendResult;
import run.kit.captcha.service.model.SendStatus;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;

/**
 * Makes a six-digit code for a mobile and purpose (the SMS subtype), keeps it under a captcha
 * auth id, and prints it in place of sending an SMS. The account service takes a code back with
 * {@link #consume}.
 */
class Captchas implements CaptchaService {

	/** Seconds a code stays good. */
	static final int EXPIRES_IN = 300;

	/** Seconds before the same mobile may be sent a code for the same purpose again. */
	static final int INTERVAL = 60;

	/** A code kept for the captcha auth it was sent with. */
	private static final class Code {
		final CaptchaAuth captcha;
		final String mobile;
		final String code;

		Code(CaptchaAuth captcha, String mobile, String code) {
			this.captcha = captcha;
			this.mobile = mobile;
			this.code = code;
		}
	}

	private final Gateway gateway;
	private final Map<String, Code> codes = new HashMap<>();
	private final Map<String, Long> lastSent = new HashMap<>();

	Captchas(Gateway gateway) {
		this.gateway = gateway;
	}

	public synchronized SendResult sendCaptchaSMS(InstId instId, GatewayAuthId gwAuthId, String subtype,
			String mobile, String region, String lang, long timestamp, String sign) throws UniException {
		Map<String, String> params = new HashMap<>();
		params.put("subtype", subtype);
		params.put("mobile", mobile);
		params.put("region", region);
		params.put("lang", lang);
		try {
			gateway.check(instId, gwAuthId, timestamp, sign, params);
		} catch (Refusal r) {
			return new SendResult("", SendStatus.DENIED, r.getMessage(), 0);
		}
		SMSCaptchaType type = SMSCaptchaType.toEnum(subtype);
		if (type == SMSCaptchaType.UNKNOWN) {
			return new SendResult("", SendStatus.DENIED, "args.subtype.invalid", 0);
		}
		if (mobile == null || !mobile.matches("\\+?[0-9]{5,20}")) {
			return new SendResult("", SendStatus.NOT_EXISTS, "args.mobile.invalid", 0);
		}
		long now = System.currentTimeMillis();
		String key = mobile + "/" + type.stringValue();
		Long last = lastSent.get(key);
		if (last != null && now - last < INTERVAL * 1000L) {
			return new SendResult("", SendStatus.FREQUENT, "captcha.sms.frequent",
					(int) ((last + INTERVAL * 1000L - now + 999) / 1000));
		}
		String authId = Gateway.newSecret();
		CaptchaAuth captcha = new CaptchaAuth(CaptchaType.SMS, type.stringValue(), authId, "", "",
				Gateway.newSecret(), EXPIRES_IN, now + EXPIRES_IN * 1000L);
		String code = String.format("%06d", Gateway.randomInt(1000000));
		codes.put(authId, new Code(captcha, mobile, code));
		lastSent.put(key, now);
		System.out.println("backend: SMS to " + mobile + " (" + type.stringValue() + ", " + region + "/" + lang
				+ "): code " + code + ", valid " + EXPIRES_IN + " s");
		return new SendResult(authId, captcha, INTERVAL);
	}

	/**
	 * Takes back the code kept for captcha when captchaHash is that code (the client sends the
	 * code as typed), and answers the mobile it was sent to. A code is good once. purpose, when
	 * not null, is the SMS subtype the code must have been sent for.
	 */
	synchronized String consume(CaptchaAuth captcha, String captchaHash, SMSCaptchaType purpose) throws Refusal {
		if (captcha == null) {
			throw new Refusal("args.captcha.null");
		}
		Code kept = codes.get(captcha.getAuthId());
		if (kept == null || !kept.captcha.getToken().equals(captcha.getToken())
				|| !kept.captcha.getSubtype().equals(captcha.getSubtype())) {
			throw new Refusal("captcha.auth.notExists");
		}
		if (purpose != null && !purpose.stringValue().equals(kept.captcha.getSubtype())) {
			throw new Refusal("captcha.subtype.invalid");
		}
		if (System.currentTimeMillis() >= kept.captcha.getExpiryTime()) {
			codes.remove(captcha.getAuthId());
			throw new Refusal("captcha.code.expired", true);
		}
		if (!kept.code.equals(captchaHash)) {
			throw new Refusal("captcha.code.invalid");
		}
		codes.remove(captcha.getAuthId());
		return kept.mobile;
	}
}
