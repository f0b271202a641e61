/*
 * Shows one feedback entry together with the staff reply. It has the same status, player, contact,
 * type and question fields as FeedbackFragment, plus the staff name and the answer. onCreateView
 * finds the views by resource name, registers the image for clicks and calls refresh. refresh
 * copies the FeedbackInfo given to the constructor or setInfo into whichever views exist.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.res.AndRes;
import run.kit.android.platform.res.AndStrings;
import run.kit.feedback.service.model.FeedbackInfo;

public class FeedbackInfoFragment extends BackIBFragment {
	
	public static final String LAYOUT_NAME = 
			"run_kit_android_platform_gui_frag_fb_info";
	
	private TextView tvStatus;
	private TextView tvUser;
	private TextView tvCont;
	private TextView tvType;
	private TextView tvQuest;
	
	private ImageView ivImage;
	
	private TextView tvCS;
	private TextView tvAnswer;
	
	private FeedbackInfo info;
	
	public FeedbackInfoFragment() {
		super(LAYOUT_NAME);
	}
	
	public FeedbackInfoFragment(FeedbackInfo info) {
		super(LAYOUT_NAME);
		this.info = info;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		AndActivity act = (AndActivity) getActivity();
		int idx;
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_status");
		tvStatus = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_user");
		tvUser = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_cont");
		tvCont = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_type");
		tvType = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_quest");
		tvQuest = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(act, "zh_sdk_iv_image");
		ivImage = (ImageView) view.findViewById(idx);
		ivImage.setOnClickListener(this);
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_cs");
		tvCS = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(act, "zh_sdk_tv_answer");
		tvAnswer = (TextView) view.findViewById(idx);
		
		this.refresh();
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// Image taps go to onClickImage and stop there; any other view is passed to
		// BackIBFragment.
		if (ivImage == v) {
			this.onClickImage();
			return;
		}
		super.onClick(v);
	}

	/**
	 * Only stores the info; call refresh afterwards to show it.
	 */
	public void setInfo(FeedbackInfo info) {
		this.info = info;
	}

	public void refresh() {
		FeedbackInfo info = this.info;
		if (info == null) {
			return;
		}
		
		AndStrings strings = AndStrings.instance();
		
		// Resolved wins over replied, so an entry marked both shows strResolved; with neither flag
		// set, strResp stays.
		String status = strings.strResp;
		if (info.isResolved()) {
			status = strings.strResolved;
		} else if (info.isReplied()) {
			status = strings.strReplied;
		}
		// The null checks let refresh run before onCreateView without touching any view.
		if (tvStatus != null) {
			tvStatus.setText(status);
		}

		// Unlike FeedbackFragment, the player is set as returned, without turning null into an
		// empty string.
		String user = info.getPlayer();
		if (tvUser != null) {
			tvUser.setText(user);
		}
		
		String cont = info.getContact();
		if (tvCont != null) {
			tvCont.setText(cont);
		}

		String type = strings.getTypeString(info.getType());
		if (tvType != null) {
			tvType.setText(type);
		}
		
		String quest = info.getQuestion();
		if (tvQuest != null) {
			tvQuest.setText(quest);
		}
		
		// The staff name and the answer are the fields that set this page apart from
		// FeedbackFragment.
		String staff = info.getStaff();
		if (tvCS != null) {
			tvCS.setText(staff);
		}
		
		String answer = info.getAnswer();
		if (tvAnswer != null) {
			tvAnswer.setText(answer);
		}
	}
	
	private void onClickImage() {
		FeedbackInfo info = this.info;
		if (info == null) {
			return;
		}
	}
}
