/*
 * Backs the account list with up to three permit entries from the shared AndModel, in the fixed
 * order bind mobile, bind email, change account, skipping any the model does not return. refresh
 * rebuilds that list in place, so callers follow it with notifyDataSetChanged, as
 * MeFragment.refresh does. getView titles each row from its permit, except that the bind-mobile
 * row shows the bound number when the platform's UnionId carries one, and getAt gives
 * range-checked access for click handling.
 */
package run.kit.android.platform.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.model.AuthorityName;
import run.kit.android.platform.model.PermitInfo;
import run.kit.android.platform.res.AndRes;
import run.kit.user.service.model.UnionId;
import run.kit.utils.StringUtils;

public class MeAdapter
	extends BaseAdapter
{
	public MeAdapter()
	{
		super();

		this.permits = new ArrayList<PermitInfo>();

		refresh();
	}

	@Override
	public int getCount()
	{
		return this.permits.size();
	}

	@Override
	public Object getItem(int i)
	{
		return this.permits.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		// Positions double as ids, so an id shifts whenever refresh adds or drops an earlier
		// entry.
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		Context ctx = viewgroup.getContext();

		if (view == null)
		{
			int id = AndRes.getLayoutIdentifier(ctx, LAYOUT_NAME);
			LayoutInflater inflater = LayoutInflater.from(ctx);
			view = inflater.inflate(id, viewgroup, false);
		}

		PermitInfo permit = (PermitInfo)getItem(i);
		AuthorityName permitName = permit.getPermitName();
		String title = "";

		// Only the bind-mobile row can take a dynamic title, built from the localized format
		// string with the number prefixed by a plus; for a mobile of "123" the argument passed is
		// "+123".
		if (AuthorityName.ME_BIND_MOBILE == permitName)
		{
			AndPlatform ap = (AndPlatform)AndPlatform.getInstance();
			UnionId unionId = ap.getUnionId();

			if (unionId != null)
			{
				String mobile = unionId.getMobile();

				if (StringUtils.isNotEmpty(mobile))
				{
					title = AndRes.getLocalizedString(ctx, ZH_SDK_STR_BOUND_MOBILE_TEXT, "+" + mobile);
				}
			}
		}

		// Any row still without a title uses its permit's title as a string resource name.
		if (StringUtils.isNullOrEmpty(title))
			title = AndRes.getLocalizedString(ctx, permit.getTitle());

		String icon = permit.getIcon();
		int iconId = AndRes.getDrawableIdentifier(ctx, icon);

		TextView tvText = (TextView)view.findViewById(AndRes.getIdentifier(ctx, TV_TEXT));
		tvText.setText(title);

		// A lookup result of 0 means no drawable by that name, so the icon is set only for a real
		// id.
		if (iconId != 0)
		{
			ImageView ivIco = (ImageView)view.findViewById(AndRes.getIdentifier(ctx, IV_ICO));
			ivIco.setImageResource(iconId);
		}

		// The separator is hidden under the last entry only, so with three permits row 2 hides it.
		if ((permits.size() - 1) == i)
			view.findViewById(AndRes.getIdentifier(ctx, LINE_H)).setVisibility(View.INVISIBLE);
		else
			view.findViewById(AndRes.getIdentifier(ctx, LINE_H)).setVisibility(View.VISIBLE);

		return view;
	}

	public PermitInfo getAt(int i)
	{
		// Negative or past-the-end positions give null instead of throwing, which
		// MeFragment.onItemClick checks for.
		if (i < 0)
			return null;

		if (i >= this.permits.size())
			return null;

		return this.permits.get(i);
	}

	public void refresh()
	{
		AndModel model = AndModel.instance();

		ArrayList<PermitInfo> d = this.permits;
		// The list is cleared and refilled in place, so the same list object backs the adapter
		// throughout.
		d.clear();

		AndPlatform ap = (AndPlatform)AndPlatform.getInstance();

		PermitInfo permitBindMobile = model.getPermit(AuthorityName.ME_BIND_MOBILE);

		if (permitBindMobile != null)
			d.add(permitBindMobile);

		PermitInfo permitBindEmail = model.getPermit(AuthorityName.ME_BIND_EMAIL);

		if (permitBindEmail != null)
			d.add(permitBindEmail);

		PermitInfo pi = model.getPermit(AuthorityName.ME_CHANGE_ACCOUNT);

		if (pi != null)
			d.add(pi);
	}

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_lv_item";

	public static final String TV_TEXT = "run_kit_android_platform_tv_text";
	public static final String IV_ICO = "run_kit_android_platform_iv_ico";

	public static final String LINE_H = "run_kit_android_platform_line_h";

	public static final String ZH_SDK_STR_BOUND_MOBILE_TEXT = "run_kit_str_bound_mobile_text";

	private ArrayList<PermitInfo> permits = null;

	private UnionId unionId = null;
}
