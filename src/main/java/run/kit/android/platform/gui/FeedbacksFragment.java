/*
 * Lists the player's feedback entries from the shared AndModel and offers one button whose label
 * and target depend on whether the model holds an unsolved feedback. Tapping a row or the button
 * pushes a page onto the CSPagerFragment reached through the activity's pager, its first
 * TabsFragment and that tab's current fragment. onCreateView must run first, since onClick
 * compares the clicked view against the button it stores.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.feedback.service.model.FeedbackInfo;

public class FeedbacksFragment
	extends BackIBFragment
	implements AdapterView.OnItemClickListener
{
	public FeedbacksFragment()
	{
		super(LAYOUT_NAME);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);

		AndActivity a = (AndActivity)getActivity();

		this.lvFbs = (ListView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_LV_FBS));

		AndModel m = AndModel.instance();

		FeedbacksAdapter adp = new FeedbacksAdapter(m);

		this.lvFbs.setAdapter(adp);
		this.lvFbs.setOnItemClickListener(this);

		int btnAdd = AndRes.getIdentifier(a, ZH_SDK_FB_BTN);

		String resTxt = ZH_SDK_FB_BTN_TXT_NEW;

		// With an unsolved feedback present the button gets the info label; otherwise it gets the
		// new label, matching the routes taken in onClick.
		if (m.getUnsolvedFeedback() != null)
			resTxt = ZH_SDK_FB_BTN_TXT_INFO;

		String txt = AndRes.getLocalizedString(a, resTxt);

		this.btnAdd = (Button)v.findViewById(btnAdd);
		this.btnAdd.setText(txt);
		this.btnAdd.setOnClickListener(this);

		return v;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks on any other view are handed to the base class unchanged.
		if (this.btnAdd != v)
			super.onClick(v);
		else
		{
			AndActivity a = (AndActivity)getActivity();

			// getActivity returns null once the fragment is detached, so a late click is ignored.
			if (a == null)
				return;

			// Both casts assume the activity's first page is a TabsFragment holding a
			// CSPagerFragment; any other arrangement throws ClassCastException.
			CSPagerFragment psf = (CSPagerFragment)((TabsFragment)a.getFragment().getFirstFragment()).getFragment();

			AndModel m = AndModel.instance();

			FeedbackInfo fbInfo = m.getUnsolvedFeedback();

			// No unsolved feedback opens the form; a replied one opens FeedbackInfoFragment on it;
			// an unreplied one opens FeedbackFragment on it.
			if (fbInfo == null)
				psf.push(new FeedbackFormFragment());
			else if (fbInfo.isReplied())
				psf.push(new FeedbackInfoFragment(fbInfo));
			else
				psf.push(new FeedbackFragment(fbInfo));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adp, View view, int i, long l)
	{
		AndActivity a = (AndActivity)getActivity();

		if (a == null)
			return;

		CSPagerFragment psf = (CSPagerFragment)((TabsFragment)a.getFragment().getFirstFragment()).getFragment();

		AndModel m = AndModel.instance();

		FeedbackInfo fbInfo = m.getFeedbackAt(i);

		// Rows use the same replied test as the button, reading the feedback by list position,
		// which matches the adapter's order.
		if (fbInfo.isReplied())
			psf.push(new FeedbackInfoFragment(fbInfo));
		else
			psf.push(new FeedbackFragment(fbInfo));
	}

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_fbs";

	public static final String ZH_SDK_FB_BTN = "zh_sdk_fb_btn";
	public static final String ZH_SDK_LV_FBS = "zh_sdk_lv_fbs";

	public static final String ZH_SDK_FB_BTN_TXT_INFO = "zh_sdk_fb_btn_txt_info";
	public static final String ZH_SDK_FB_BTN_TXT_NEW = "zh_sdk_fb_btn_txt_new";

	private Button btnAdd = null;
	private ListView lvFbs = null;
}
