/*
 * Adapts the FAQ list held by an AndModel to a ListView. It reads the count and the items from the
 * model on every call instead of copying them, so the list reflects the model whenever the view
 * asks again. Each row shows the question text, one fixed icon and a divider hidden under the last
 * row.
 */
package run.kit.android.platform.gui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.faq.service.model.FaqInfo;

public class FaqsAdapter extends BaseAdapter {

	private AndModel model;
	
	public FaqsAdapter(AndModel model) {
		super();
		this.model = model;
	}
	
	@Override
	public int getCount() {
		return model.getFaqsCount();
	}

	@Override
	public Object getItem(int position) {
		return model.getFaqAt(position);
	}

	/**
	 * Uses the FAQ's own id rather than its position, so an id stays tied to its entry.
	 */
	@Override
	public long getItemId(int position) {
		FaqInfo info = model.getFaqAt(position);
		return info.getId();
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		Context ctx = parent.getContext();
		// A row is inflated only when no recycled one is passed in.
		if (view == null) {

			int lid = AndRes.getLayoutIdentifier(ctx, "run_kit_android_platform_gui_lv_item");
			LayoutInflater inflater = LayoutInflater.from(ctx);
			view = inflater.inflate(lid, parent, false);
		}

		FaqInfo info = (FaqInfo) getItem(position);
		String text = info.getQuestion();
		
		TextView tv = (TextView) view.findViewById(AndRes.getIdentifier(ctx, "run_kit_android_platform_tv_text"));
		tv.setText(text);
		
		ImageView ivIco = (ImageView) view.findViewById(AndRes.getIdentifier(ctx, "run_kit_android_platform_iv_ico"));
		// Every FAQ row gets the same drawable, whatever its content.
		int icoX = AndRes.getDrawableIdentifier(ctx, "zh_sdk_item_ico1");
		ivIco.setImageResource(icoX);
		
		// Both branches set visibility because recycled rows may carry a hidden line; with five
		// FAQs only position 4 hides it.
		if (model.getFaqsCount() - 1 == position) {
			// hide the horizontal line if this is the last one
			View h = view.findViewById(AndRes.getIdentifier(ctx, "run_kit_android_platform_line_h"));
			h.setVisibility(View.INVISIBLE);
		} else {
			View h = view.findViewById(AndRes.getIdentifier(ctx, "run_kit_android_platform_line_h"));
			h.setVisibility(View.VISIBLE);
		}

		return view;
	}

}
