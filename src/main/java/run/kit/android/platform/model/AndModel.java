package run.kit.android.platform.model;

import java.util.HashMap;
import java.util.Vector;

import run.kit.faq.service.model.FaqInfo;
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.idv.service.model.IdvInfo;

/** And model contains application data. */
public class AndModel
{
	/** Model instance */
	private static AndModel singleton = new AndModel();

	// Model instance
	public static AndModel instance() {
		// Created eagerly at class load. The constructor is public, so a separately built model
		// does not share this data.
		return singleton;
	}

	// Permit
	private Vector<PermitInfo> permits = new Vector<PermitInfo>();
	/**
	 * Keyed by PermitInfo.getName(). add() keeps this map and permits the same size by skipping
	 * names already present.
	 */
	private HashMap<String, PermitInfo> permitsMap = new HashMap<String, PermitInfo>();

	// Faq
	private Vector<FaqInfo> faqs = new Vector<FaqInfo>();
	/**
	 * Stays zero until refreshFaqs receives a positive timestamp.
	 */
	private long faqsLastModified = 0;

	// Feedback
	private Vector<FeedbackInfo> feedbacks = new Vector<FeedbackInfo>();
	/**
	 * Last positive timestamp of an unresolved feedback passed to addFeedback, or zero until then.
	 */
	private long feedbacksM;
	/**
	 * Last unresolved feedback added. Neither removeFeedback overload clears it.
	 */
	private FeedbackInfo unsolved = null;

	// Tabs visibility
	private boolean tabsVisible = false;
	// Tab text visibility
	private boolean tabTextVisible = false;

	// Feedback form
	private String fbPlayer = "";
	private String fbContact = "";
	private String fbType = "";
	private String fbTitle = "";
	private String fbQuestion = "";
	private String fbImage = "";

	// Idv form
	private IdvInfo idvInfo = new IdvInfo(1, 1, "玩家 ABC", "张三", "30303019**01010032", "+13888888888", "备注", 0, 0, 0);
	private String idvPlayer = "";
	private String idvRealName = "";
	private String idvIdNumber = "";
	private String idvContact = "";
	private String idvRemark = "";
	private String idvImage1 = "";
	private String idvImage2 = "";


	/** Constructor */
	public AndModel()
	{
		// Duplicate names are ignored by add(), so the first entry for a name decides its icon and
		// title.
		add(new PermitInfo(AuthorityName.ME_BIND_MOBILE,     "zh_sdk_item_ico_cl",    "run_kit_android_platform_str_me_bind_mobile"));
		add(new PermitInfo(AuthorityName.ME_CHANGE_ACCOUNT,  "zh_sdk_item_ico_cl",    "run_kit_android_platform_str_me_change_account"));

		add(new PermitInfo(AuthorityName.CS_FAQ,             "zh_sdk_item_ico_cl",   "zh_sdk_tbar_txt_faqs"));
		add(new PermitInfo(AuthorityName.CS_FB,              "zh_sdk_item_ico_mail", "zh_sdk_tbar_txt_fbs"));
		add(new PermitInfo(AuthorityName.CS_IDV,             "zh_sdk_item_ico2",     "zh_sdk_tbar_txt_idv"));

		// Add test data
		addFeedback(new FeedbackInfo(1, 16, "ABC", "Orange", "+138****8888", "crash",    "闪退了", "启动游戏，进入热更界面后，闪退！", "您好！由于热更资源版本未能及时匹配，引起闪退！给你带来不便，请谅解，现已处理完毕。", "", 0, 0, 0, 0));
		addFeedback(new FeedbackInfo(2, 16, "ABC", "Orange", "+138****8888", "slowly",   "卡付费了", "进入买钻界面后，卡死！", "您好！由于热更资源版本未能及时匹配，引起闪退！给你带来不便，请谅解，现已处理完毕。", "", 0, 0, 0, 0));
	}


	/** Permit info total count */
	public int getPermitsCount() {
		return permits.size();
	}

	/** Get Permit info at index */
	public PermitInfo getPermitAt(int index) {
		// Out-of-range indexes return null instead of throwing.
		if (0 > index) return null;
		if (index >= permits.size()) return null;
		return permits.elementAt(index);
	}

	/** Get Permit info by name */
	public PermitInfo getPermit(AuthorityName name) {
		if (null == name) return null;
		// Looks up by the lowercase string, e.g. CS_FAQ gives "cs_faq", which is the key add()
		// stored.
		return permitsMap.get(name.toString());
	}

	/** Get Permit info by name */
	public PermitInfo getPermit(String name) {
		// Null and empty names miss without touching the map.
		if (null == name || name.isEmpty()) return null;
		return permitsMap.get(name);
	}


	/** Reset/Update Faq info */
	public void refreshFaqs(long[] deletes, FaqInfo[] updates, long millis) {
		// Deletes run before updates, so an id in both arrays ends up present with the updated
		// entry.
		if (null != deletes) {
			for (long id : deletes) removeFaq(id);
		}
		if (null != updates) {
			for (FaqInfo faq : updates) {
				if (null == faq) continue;
				// Remove-then-add makes an update also an insert. The updated entry moves to the
				// end of the list.
				removeFaq(faq.getId());
				addFaq(faq);
			}
		}
		// Zero or negative millis keep the previous timestamp.
		if (0 < millis) faqsLastModified = millis;
	}

	/** Add Faq info */
	public void addFaq(FaqInfo faq) {
		if (null == faq) return;
		faqs.addElement(faq);
	}

	/** Remove Faq info by question id, return index if success, otherwise -1 is returned. */
	public int removeFaq(long id) {
		// Ids of zero or below never match. Only the first entry with the id is removed.
		if (0 >= id) return -1;
		Vector<FaqInfo> list = faqs;
		int count = list.size();
		for (int index=0; index<count; index++) {
			FaqInfo faq = list.elementAt(index);
			if (null == faq) continue;
			if (id != faq.getId()) continue;
			// Returning right after the removal keeps the cached count from running past the
			// shrunk list.
			list.remove(index);
			return index;
		}
		return -1;
	}

	/** Remove Faq info, return index if success, otherwise -1 is returned. */
	public int removeFaq(FaqInfo info) {
		if (null == info) return -1;
		Vector<FaqInfo> list = faqs;
		int count = list.size();
		for (int index=0; index<count; index++) {
			FaqInfo faq = list.elementAt(index);
			// Compares identity, not equals().
			if (faq != info) continue;
			list.remove(index);
			return index;
		}
		return -1;
	}

	/** Faq total count */
	public int getFaqsCount() {
		return faqs.size();
	}

	/** Get Faq info at index */
	public FaqInfo getFaqAt(int index) {
		if (0 > index) return null;
		if (index >= faqs.size()) return null;
		return faqs.elementAt(index);
	}

	/** Get FaqInfo Array */
	public FaqInfo[] getFaqInfos() {
		Vector<FaqInfo> list = faqs;
		int count = list.size();
		// An empty list gives null, not an empty array.
		if (0 == count) return null;
		FaqInfo[] arr = new FaqInfo[count];
		list.toArray(arr);
		return arr;
	}

	/** Faq Variants last modified */
	public long getFaqsLastModified() {
		return faqsLastModified;
	}


	/** Add the feedback into local. */
	public void addFeedback(FeedbackInfo info) {
		if (info == null) return;
		feedbacks.addElement(info);
		// Every feedback is stored, but only an unresolved one updates unsolved and the timestamp.
		if (info.isResolved()) return;
		unsolved = info;
		long millis = info.getLastModified();
		// unsolved is already updated even when the timestamp is not positive.
		if (0 >= millis) return;
		feedbacksM = millis;
	}

	/** Remove feedback info by feedback id, return index if success, otherwise -1 is returned. */
	public int removeFeedback(long id) {
		// Ids of zero or below never match. Only the first entry with the id is removed.
		if (0 >= id) return -1;
		Vector<FeedbackInfo> list = feedbacks;
		int count = list.size();
		for (int index=0; index<count; index++) {
			FeedbackInfo faq = list.elementAt(index);
			if (null == faq) continue;
			if (id != faq.getId()) continue;
			list.remove(index);
			return index;
		}
		return -1;
	}

	/** Remove feedback info, return index if success, otherwise -1 is returned. */
	public int removeFeedback(FeedbackInfo info) {
		if (null == info) return -1;
		Vector<FeedbackInfo> list = feedbacks;
		int count = list.size();
		for (int index=0; index<count; index++) {
			FeedbackInfo faq = list.elementAt(index);
			// Compares identity, not equals().
			if (faq != info) continue;
			list.remove(index);
			return index;
		}
		return -1;
	}


	/** Feedback total count */
	public int getFeedbacksCount() {
		return feedbacks.size();
	}

	/** Get feedback info at index */
	public FeedbackInfo getFeedbackAt(int index) {
		if (0 > index) return null;
		if (index >= feedbacks.size()) return null;
		return feedbacks.elementAt(index);
	}

	/** Feedback info last modified */
	public long getFeedbacksModified() {
		return feedbacksM;
	}

	/** Get unsolved FeedbackInfo*/
	public FeedbackInfo getUnsolvedFeedback() {
		return unsolved;
	}

	/** Has unsolved feedback. */
	public boolean hasUnsolvedFeedback() {
		// Stays true once an unresolved feedback was added, because removals do not reset
		// unsolved.
		return (null != unsolved);
	}


	/** Tabs 隐藏/显示 */
	public void setTabsVisible(boolean is) {
		tabsVisible = is;
	}

	public boolean isTabsVisible() {
		return tabsVisible;
	}

	/** Tabs 文字 隐藏/显示 */
	public void setTabTextVisible(boolean is) {
		tabTextVisible = is;
	}

	public boolean isTabTextVisible() {
		return tabTextVisible;
	}


	/** Idv 信息*/
	public void setIdvInfo(IdvInfo info) {
		// Null is accepted and returned as-is by getIdvInfo.
		idvInfo = info;
	}

	public IdvInfo getIdvInfo(){
		return idvInfo;
	}


	// Add permit into local collection
	private void add(PermitInfo info) {
		if (null == info) return;
		Vector<PermitInfo>     list = permits;
		HashMap<String, PermitInfo> map  = permitsMap;
		String name = info.getName();
		// The first registration wins. A duplicate leaves both the list and the map untouched.
		if (map.containsKey(name)) return;
		list.addElement(info);
		map.put(name, info);
	}

	// Not implemented
	private void remove(PermitInfo info) {
	}

}
