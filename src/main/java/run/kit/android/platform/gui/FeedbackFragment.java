/*
 * Shows one feedback entry read-only: status, player, contact, type and question. The FeedbackInfo
 * is given through the constructor or setInfo. onCreateView looks up the views by resource name,
 * registers the image view for clicks and calls refresh, which maps the info onto the views. The
 * TaskListener, ProgressListener and AndSlotObserver callbacks have empty bodies, so those events
 * change nothing on screen.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Map;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndSlotObserver;
import run.kit.android.platform.res.AndRes;
import run.kit.android.platform.res.AndStrings;
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.state.State;
import run.kit.state.StateContext;
import run.kit.task.TaskListener;
import run.kit.utils.Progress;
import run.kit.utils.ProgressListener;
import run.kit.utils.StringUtils;

public class FeedbackFragment extends BackIBFragment implements TaskListener,
		ProgressListener,
		AndSlotObserver {
	
	public static final String LAYOUT_NAME = 
			"run_kit_android_platform_gui_frag_fb";
	
	private TextView tvStatus;
	private TextView tvUser;
	private TextView tvCont;
	private TextView tvType;
	private TextView tvQuest;
	private ImageView ivImage;
	private int progressPercent;
	
	private FeedbackInfo info;
	
	public FeedbackFragment() {
		super(LAYOUT_NAME);
		progressPercent = 0;
	}
	
	public FeedbackFragment(FeedbackInfo info) {
		super(LAYOUT_NAME);
		this.info = info;
		progressPercent = 0;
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
		// Image clicks reach onClick, which hands every click to BackIBFragment.
		ivImage.setOnClickListener(this);
		
		this.refresh();
		
		return view;
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Only stores the info; call refresh afterwards to update views that already exist.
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
		
		// Resolved takes priority over replied, which takes priority over the default strResp; an
		// entry both resolved and replied shows strResolved.
		String status = strings.strResp;
		boolean replied = info.isReplied();
		if (info.isResolved()) {
			status = strings.strResolved;
		} else if (replied) {
			status = strings.strReplied;
		}
		// Each view is null-checked because refresh may run before onCreateView has found the
		// views.
		if (tvStatus != null) {
			tvStatus.setText(status);
		}

		String user = info.getPlayer();
		// A null or empty player is shown as an empty string.
		if (StringUtils.isNullOrEmpty(user)) {
			user = "";
		}
		if (tvUser != null) {
			tvUser.setText(user);
		}
		
		String cont = info.getContact();
		if (tvCont != null) {
			tvCont.setText(cont);
		}

		
		// AndStrings turns the feedback type into its display text.
		String type = strings.getTypeString(info.getType());
		if (tvType != null) {
			tvType.setText(type);
		}
		
		String quest = info.getQuestion();
		if (tvQuest != null) {
			tvQuest.setText(quest);
		}
		
		// The image step runs after the text; refreshImage returns true whenever info is set, and
		// downloadImage is reached only when it returns false.
		if (this.refreshImage()) {
			return;
		}
		this.downloadImage();
	}
	
	private boolean refreshImage() {
		FeedbackInfo info = this.info;
		if (info == null) {
			return false;
		}
		return true;
	}
	
	private boolean downloadImage() {
		FeedbackInfo info = this.info;
		if (info == null) {
			return false;
		}
		return false;
	}
	
	private void onClickImage() {
		FeedbackInfo info = this.info;
		if (info == null) {
			return;
		}
	}

	@Override
	public void progressChanged(Progress p) {
	}

	@Override
	public void slotHandled(String slot, Map<String, Object> data) {
	}

	@Override
	public void stateChanged(StateContext sc, State oldState, State newState) {
	}
}
