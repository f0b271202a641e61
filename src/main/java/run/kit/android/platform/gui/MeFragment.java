/*
 * Builds the account page: inflates a named layout, wires a close button that finishes the hosting
 * activity, and fills a list from MeAdapter. A row tap reads the permit at that position and
 * routes by its name: the mobile row opens an unbind or bind page on the MePagerFragment found
 * through the activity's pager, and the change-account row pushes AuthsFragment directly onto the
 * activity's pager. refresh rebuilds the adapter's rows and redraws the list, and needs
 * onCreateView to have run first.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import run.kit.android.gui.BackFragment;
import run.kit.android.gui.PagerFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.model.AuthorityName;
import run.kit.android.platform.model.PermitInfo;
import run.kit.android.platform.res.AndRes;
import run.kit.logging.Logger;
import run.kit.user.service.model.UnionId;
import run.kit.utils.StringUtils;

public class MeFragment
	extends BackFragment
	implements View.OnClickListener, AdapterView.OnItemClickListener
{
	public MeFragment()
	{
		super();

		Logger.info("MeFragment.<ctor>");

		this.view = null;
		this.adapter = null;
		this.ibClose = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Logger.info("MeFragment.onCreateView");

		AndActivity activity = (AndActivity)getActivity();

		int layoutId = AndRes.getLayoutIdentifier(activity, LAYOUT_NAME);

		View view = inflater.inflate(layoutId, container, false);
		this.view = view;

		// This fragment is the close button's listener, and onClick ignores every other view.
		this.ibClose = (ImageButton)view.findViewById(AndRes.getIdentifier(activity, ZH_SDK_GUI_TBAR_RC));
		this.ibClose.setOnClickListener(this);

		MeAdapter adp = new MeAdapter();
		this.adapter = adp;

		ListView lv = (ListView)view.findViewById(AndRes.getIdentifier(activity, ZH_SDK_GUI_LV));
		lv.setAdapter(adp);
		lv.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onClick(View view)
	{
		if (this.ibClose != view)
			return;

		AndActivity act = (AndActivity)getActivity();

		if (act == null)
			return;

		// Closing finishes the whole activity, not only this page.
		act.finish();
	}

	@Override
	public void onItemClick(AdapterView<?> adp, View view, int i, long l)
	{
		AndActivity act = (AndActivity)getActivity();

		if (act == null)
			return;

		MeAdapter a = this.adapter;

		if (a == null)
			return;

		// A null permit here means the position fell outside the adapter's current rows.
		PermitInfo permit = a.getAt(i);

		if (permit == null)
			return;

		AuthorityName permitName = permit.getPermitName();

		if (permitName == null)
			return;

		PagerFragment s = act.getFragment();

		// Assumes the activity pager's first page is a TabsFragment whose current fragment is a
		// MePagerFragment; otherwise this cast throws.
		MePagerFragment mpsf = (MePagerFragment)((TabsFragment)s.getFirstFragment()).getFragment();

		BasePlugin.instance();

		switch (permitName)
		{
			case ME_BIND_MOBILE:
				{
					AndPlatform ap = (AndPlatform)AndPlatform.getInstance();
					UnionId unionId = ap.getUnionId();

					// Same test MeAdapter uses for the row title: a non-empty mobile on the
					// UnionId counts as bound, so the unbind page opens.
					if (unionId != null && StringUtils.isNotEmpty(unionId.getMobile()))
					{
						Logger.info("new UnbindMobileFragment");
						mpsf.push(new UnbindMobileFragment());
					}
					else
					{
						Logger.info("new BindMobileFragment");
						mpsf.push(new BindMobileFragment());
					}
				}
				break;
			case ME_CHANGE_ACCOUNT:
				{
					// Unlike the mobile pages, this goes onto the activity's outer pager rather
					// than the inner MePagerFragment.
					s.push(new AuthsFragment());
				}
				break;
			// Other permits, including bind email, do nothing on tap.
			default:
				break;
		}
	}

	public void refresh()
	{
		MeAdapter a = this.adapter;

		// The adapter is null until onCreateView runs, so calling refresh before then throws
		// NullPointerException.
		a.refresh();
		a.notifyDataSetChanged();
	}

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_me";

	public static final String ZH_SDK_GUI_LV = "run_kit_android_platform_lv";

	public static final String ZH_SDK_GUI_TBAR_RC = "run_kit_android_platform_gui_tbar_r";

	private static final int RC_FAQS = 10000;
	private static final int RC_FBS = 10001;

	private View view = null;

	private MeAdapter adapter = null;

	protected ImageButton ibClose = null;
}
