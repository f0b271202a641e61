// Stands in for the SDK's back-end: the feedback service, which keeps and prints the tip-offs it is sent.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.data.DataPaging;
import run.kit.data.Paging;
import run.kit.feedback.service.FeedbackService;
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.feedback.service.model.TipOffResult;
import run.kit.feedback.service.model.TipOffStatus;
import run.kit.feedback.service.model.TipOffType;
import run.kit.user.service.model.UserAuth;
import run.kit.user.service.model.UserAuthId;

/**
 * Takes a tip-off from a user whose signature (made with the token the account service issued)
 * checks out, and keeps it in memory.
 */
class Feedbacks implements FeedbackService {

	private final Accounts accounts;
	private final List<String> reports = new ArrayList<>();

	Feedbacks(Accounts accounts) {
		this.accounts = accounts;
	}

	public TipOffResult tipOff(UserAuthId authId, VerId verId, RegionLang regionLang, String informant,
			String suspect, String type, String content, long timestamp, String sign) throws UniException {
		Map<String, String> params = new HashMap<>();
		params.put("verCode", verId == null ? null : verId.getVerCode());
		params.put("verName", verId == null ? null : verId.getVerName());
		params.put("region", regionLang == null ? null : regionLang.getRegion());
		params.put("lang", regionLang == null ? null : regionLang.getLang());
		params.put("informant", informant);
		params.put("suspect", suspect);
		params.put("type", type);
		params.put("content", content);
		UserAuth auth;
		try {
			auth = accounts.checkUser(authId, timestamp, sign, params);
		} catch (Refusal r) {
			return new TipOffResult(TipOffStatus.DENIED, r.getMessage());
		}
		if (TipOffType.toEnum(type) == TipOffType.UNKNOWN) {
			return new TipOffResult(TipOffStatus.DENIED, "args.type.invalid");
		}
		String report;
		synchronized (reports) {
			report = "#" + (reports.size() + 1) + " from " + auth.getAuthId().getOpenId() + " ("
					+ informant + ", " + params.get("verName") + ", " + params.get("region") + "/" + params.get("lang")
					+ ") on " + suspect + ", " + type + ": " + content;
			reports.add(report);
		}
		System.out.println("backend: tip-off " + report);
		return new TipOffResult(TipOffStatus.OK, "");
	}

	// Not called by the client.

	public DataPaging<FeedbackInfo> pageFeedbacks(Paging paging) throws UniException {
		throw new UniException("unsupported");
	}

	public FeedbackInfo getUnsolvedFeedback() throws UniException {
		throw new UniException("unsupported");
	}

	public FeedbackInfo createFeedback(String title, String type, String question, String image) throws UniException {
		throw new UniException("unsupported");
	}

	public void resolveFeedback() throws UniException {
		throw new UniException("unsupported");
	}
}
