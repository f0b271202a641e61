/*
 * Shows one FAQ's question and answer in two TextViews. The FaqInfo comes from the constructor or
 * setInfo, and refresh copies it into the views. onCreateView captures the views first and then
 * calls refresh, so info set before the view exists still appears once it is created.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.res.AndRes;
import run.kit.faq.service.model.FaqInfo;

public class FaqFragment extends BackIBFragment {

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_faq";
	
	private View view;
	private TextView title;
	private TextView content;
	private FaqInfo info;
	
	public FaqFragment() {
		super(LAYOUT_NAME);
	}
	
	public FaqFragment(FaqInfo info) {
		super(LAYOUT_NAME);
		this.info = info;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		AndActivity ctx = (AndActivity) getActivity();
		int idx;
		
		idx = AndRes.getIdentifier(ctx, "zh_sdk_cont_title");
		TextView title = (TextView) view.findViewById(idx);
		idx = AndRes.getIdentifier(ctx, "zh_sdk_cont");
		TextView content = (TextView) view.findViewById(idx);
		
		this.title = title;
		this.content = content;
		this.refresh();
		
		return view;
	}
	
	/**
	 * Does not update the views; call refresh afterwards if the view already exists.
	 */
	public void setInfo(FaqInfo info) {
		this.info = info;
	}

	public void refresh() {
		FaqInfo info = this.info;
		// With no info, the views keep whatever the layout holds.
		if (info == null) {
			return;
		}
		
		String title = info.getQuestion();
		String content = info.getAnswer();
		
		// The view fields are null before onCreateView, so an early refresh sets nothing.
		TextView tv = this.title;
		if (tv != null) {
			tv.setText(title);
		}
		
		tv = this.content;
		if (tv != null) {
			tv.setText(content);
		}
	}
}
