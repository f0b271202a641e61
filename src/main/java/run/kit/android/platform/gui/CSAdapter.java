/*
 * Lists the customer-service entries as rows of a ListView. On construction it asks the AndModel
 * singleton for the permits CS_FAQ, CS_FB and CS_IDV and keeps the ones that exist. getView draws
 * each permit as a localized title, an optional icon and a divider line that is hidden under the
 * last row. getAt gives click handlers a bounds-checked lookup.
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

public class CSAdapter extends BaseAdapter {
	
	/**
	 * Permits are kept in the fixed order CS_FAQ, CS_FB, CS_IDV, and an absent one is skipped;
	 * with only CS_FB and CS_IDV present, they sit at positions 0 and 1.
	 */
	private ArrayList<PermitInfo> permits = new ArrayList<PermitInfo>();
	
	public CSAdapter() {
		this.refresh();
	}
	
	@Override
	public int getCount() {
		return permits.size();
	}

	@Override
	public Object getItem(int position) {
		return permits.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Context ctx = parent.getContext();
		// A null view means no recycled row is available, so a fresh one is inflated from the
		// lv_item layout; a reused row has its text and divider overwritten below.
		if (view == null) {
			
			int lid = AndRes.getLayoutIdentifier(ctx,
					"run_kit_android_platform_gui_lv_item");
			LayoutInflater inflater = LayoutInflater.from(ctx);
			view = inflater.inflate(lid, parent, false);
		}
		
		PermitInfo permit = (PermitInfo) getItem(position);
		// The permit title is a string resource name, resolved to text for the current locale.
		String text = AndRes.getLocalizedString(ctx, permit.getTitle());
		int icoX = AndRes.getDrawableIdentifier(ctx, permit.getIcon());
		
		TextView tv = (TextView) view.findViewById(AndRes.getIdentifier(ctx,
				"run_kit_android_platform_tv_text"));
		tv.setText(text);
		
		// A zero id means no drawable of that name was resolved, so the image view is left
		// untouched.
		if (icoX != 0) {
			ImageView ivIco = (ImageView) view.findViewById(AndRes.getIdentifier(ctx,
					"run_kit_android_platform_iv_ico"));
			ivIco.setImageResource(icoX);
		}
		
		// Both branches set visibility because a recycled row may come from the last position with
		// its line hidden; with three permits only position 2 hides it.
		if (permits.size() - 1 == position) {
			// hide the horizontal line if this is the last one
			View h = view.findViewById(AndRes.getIdentifier(ctx,
					"run_kit_android_platform_line_h"));
			h.setVisibility(View.INVISIBLE);
		} else {
			View h = view.findViewById(AndRes.getIdentifier(ctx,
					"run_kit_android_platform_line_h"));
			h.setVisibility(View.VISIBLE);
		}

		return view;
	}
	
	/**
	 * Unlike getItem, which lets ArrayList throw on a bad index, this returns null for a position
	 * below 0 or at or past the list size.
	 */
	public PermitInfo getAt(int position) {
		if (position < 0) {
			return null;
		}
		if (position >= permits.size()) {
			return null;
		}
		return permits.get(position);
	}
	
	/**
	 * Appends to the existing list without clearing it, so each call adds every present permit
	 * again.
	 */
	public void refresh() {
		AndModel model = AndModel.instance();
		ArrayList<PermitInfo> permits = this.permits;
		
		AndPlatform plat = (AndPlatform) AndPlatform.getInstance();
		
		PermitInfo permit;
		permit = model.getPermit(AuthorityName.CS_FAQ);
		if (permit != null) {
			permits.add(permit);
		}
		permit = model.getPermit(AuthorityName.CS_FB);
		if (permit != null) {
			permits.add(permit);
		}
		permit = model.getPermit(AuthorityName.CS_IDV);
		if (permit != null) {
			permits.add(permit);
		}
	}
}
