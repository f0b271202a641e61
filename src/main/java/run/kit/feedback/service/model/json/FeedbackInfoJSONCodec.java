/*
 * Converts FeedbackInfo records to and from org.json objects. It adds nine feedback fields on top
 * of the status-record fields that LIStatusRecordJSONCodec handles. Encoding writes a key only
 * when its string is non-empty, or when imageSize is positive. Decoding reads each key with a
 * default of "" or 0 and passes all nine values to the shared JSONModelFactory in one set call.
 * JSON access errors in either direction are rethrown as UniException.
 */
package run.kit.feedback.service.model.json;

import org.json.JSONException;
import org.json.JSONObject;

import run.kit.common.UniException;
import run.kit.data.record.json.LIStatusRecordJSONCodec;
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.utils.StringUtils;

/**
 * 反馈信息JSON编码器类。<br>
 * <br>
 */
public class FeedbackInfoJSONCodec extends LIStatusRecordJSONCodec {

	@Override
	public JSONObject encode(Object object, JSONObject codec, JSONObject params) throws UniException {
		// The parent writes the base record fields first, so the keys below are added to that same
		// object.
		JSONObject jo = super.encode(object, codec, params);
		FeedbackInfo feedbackInfo = (FeedbackInfo)object;
		try {
			String s = feedbackInfo.getPlayer();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("player", s);
			}
			s = feedbackInfo.getStaff();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("staff", s);
			}
			s = feedbackInfo.getContact();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("contact", s);
			}
			s = feedbackInfo.getType();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("type", s);
			}
			s = feedbackInfo.getTitle();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("title", s);
			}
			s = feedbackInfo.getQuestion();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("question", s);
			}
			s = feedbackInfo.getAnswer();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("answer", s);
			}
			s = feedbackInfo.getImage();
			if(StringUtils.isNotEmpty(s)) {
				jo.put("image", s);
			}
			// An imageSize of 0 or less is left out; decode reads an absent key back as 0, so a
			// size of 0 round-trips.
			int i = feedbackInfo.getImageSize();
			if(i > 0) {
				jo.put("imageSize", i);
			}
		} catch(JSONException e) {
			throw new UniException(e);
		}
		return jo;
	}

	@Override
	public Object decode(JSONObject codec, Object object) throws UniException {
		JSONModelFactory factory = JSONModelFactory.singleton;
		FeedbackInfo feedbackInfo = null;
		// A null target gets a fresh FeedbackInfo from the factory, and an existing FeedbackInfo
		// is filled in place. Any other type is rejected with args.object.invalid.
		if(object == null) {
			feedbackInfo = factory.allocFeedbackInfo();
		} else {
			if(object instanceof FeedbackInfo) {
				feedbackInfo = (FeedbackInfo)object;
			} else {
				throw new UniException("args.object.invalid");
			}
		}
		// Base fields are decoded into the same instance before the feedback fields.
		super.decode(codec, feedbackInfo);
		try {
			// An absent key falls back to "" instead of keeping the target's old value, so
			// decoding into an existing object clears every field the JSON omits.
			String player = "";
			if(codec.has("player")) {
				player = codec.getString("player");
				if(player == null) {
					player = "";
				}
			}
			String staff = "";
			if(codec.has("staff")) {
				staff = codec.getString("staff");
				if(staff == null) {
					staff = "";
				}
			}
			String contact = "";
			if(codec.has("contact")) {
				contact = codec.getString("contact");
				if(contact == null) {
					contact = "";
				}
			}
			String type = "";
			if(codec.has("type")) {
				type = codec.getString("type");
				if(type == null) {
					type = "";
				}
			}
			String title = "";
			if(codec.has("title")) {
				title = codec.getString("title");
				if(title == null) {
					title = "";
				}
			}
			String question = "";
			if(codec.has("question")) {
				question = codec.getString("question");
				if(question == null) {
					question = "";
				}
			}
			String answer = "";
			if(codec.has("answer")) {
				answer = codec.getString("answer");
				if(answer == null) {
					answer = "";
				}
			}
			String image = "";
			if(codec.has("image")) {
				image = codec.getString("image");
				if(image == null) {
					image = "";
				}
			}
			int imageSize = 0;
			if(codec.has("imageSize")) {
				imageSize = codec.getInt("imageSize");
				// A negative size fails the whole decode. For example, imageSize -1 throws before
				// factory.set, so the feedback fields stay as they were while the base fields are
				// already decoded.
				if(imageSize < 0) {
					throw new UniException("local.imageSize.invalid");
				}
			}
			// All nine fields are written together, in this fixed argument order.
			factory.set(
					feedbackInfo,
					player,
					staff,
					contact,
					type,
					title,
					question,
					answer,
					image,
					imageSize
					);
		} catch(JSONException e) {
			throw new UniException(e);
		}
		return feedbackInfo;
	}

}
