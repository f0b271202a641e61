/*
 * Inflates a layout looked up by resource name and wires an image button, also found by resource
 * name, so that clicking it runs back(). The single-argument constructor uses the default button
 * name. The inflated view and button are stored for the getters.
 */
package run.kit.android.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentActivity;

import run.kit.android.platform.res.AndRes;

public class BackIBFragment extends BackFragment implements View.OnClickListener {
	
	public static final String DEFAULT_BACK_BUTTON_ID = "run_kit_android_back";

	protected String layoutId;
	protected String backButtonId;
	protected View view;
	protected ImageButton ibBack;
	
	protected BackIBFragment(String layoutId) {
		this(layoutId, DEFAULT_BACK_BUTTON_ID);
	}
	
	protected BackIBFragment(String layoutId, String backButtonId) {
		super();
		
		this.layoutId = layoutId;
		this.backButtonId = backButtonId;
		this.ibBack = null;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FragmentActivity activity = getActivity();
		View ret = inflater.inflate(AndRes.getLayoutIdentifier(activity, layoutId), container, false);
		this.view = ret;
		
		ImageButton ibBack = (ImageButton) ret.findViewById(AndRes.getIdentifier(activity, backButtonId));
			ibBack.setOnClickListener(this);
		this.ibBack = ibBack;
		
		return ret;
	}

	@Override
	public void onClick(View view) {
			// Only the button registered in onCreateView triggers back; clicks from any other view
			// are ignored.
			if (this.ibBack != view) return;
			back();
	}
	
	@Override
	public boolean back() {
		// Forwards to the hosting activity's back handling. It returns false when the fragment has
		// no activity and true once that handling has run.
		FragmentActivity activity = getActivity();
		if (null == activity)
			return false;
		activity.onBackPressed();
		return true;
	}
	
// layoutId
	public String getLayoutId() {
		return layoutId;
	}
// backButtonId
	public String getBackButtonId() {
		return backButtonId;
	}
// ibBack
	public ImageButton getBackButton() {
		return ibBack;
	}
	
}
