/*
 * Feeds a list view with feedback rows read directly from the shared AndModel, so count, items and
 * ids come from the model each time the list asks. getView reuses or inflates the row layout by
 * resource name, picks an icon from the replied flag, shows the title or a shortened question, and
 * hides the separator under the last row.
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
import run.kit.feedback.service.model.FeedbackInfo;
import run.kit.utils.StringUtils;

public class FeedbacksAdapter
	extends BaseAdapter
{
	/**
	 * The adapter keeps no copy of the rows, so the list only redraws after it is notified of a
	 * model change.
	 */
	private AndModel model = null;

	public FeedbacksAdapter(AndModel model)
	{
		super();

		this.model = model;
	}

	@Override
	public int getCount()
	{
		return model.getFeedbacksCount();
	}

	@Override
	public Object getItem(int i)
	{
		return model.getFeedbackAt(i);
	}

	@Override
	public long getItemId(int i)
	{
		// The row id is the feedback's own id, not its position.
		return model.getFeedbackAt(i).getId();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		final Context ctx = viewgroup.getContext();

		if (view == null)
		{
			int id = AndRes.getLayoutIdentifier(ctx, LAYOUT_NAME);
			LayoutInflater inflator = LayoutInflater.from(ctx);
			view = inflator.inflate(id, viewgroup, false);
		}

		FeedbackInfo fb = (FeedbackInfo)getItem(i);

		String res = fb.isReplied() ? NAME_ICON2 : NAME_ICON1;

		String text = fb.getTitle();

		// Only an empty title falls back to the question, and only that fallback is shortened: a
		// 20-character question becomes its first 16 characters plus "...", 19 in all, while a
		// title of any length is shown whole.
		if (StringUtils.isNullOrEmpty(text))
		{
			text = fb.getQuestion();

			if (text.length() > TEXT_MAX_LENGTH)
				text = text.substring(0, TEXT_MAX_LENGTH) + "...";
		}

		TextView tv = (TextView)view.findViewById(AndRes.getIdentifier(ctx, TV_TEXT));
		tv.setText(text);

		ImageView iv = (ImageView)view.findViewById(AndRes.getIdentifier(ctx, IV_ICO));
		iv.setImageResource(AndRes.getDrawableIdentifier(ctx, res));

		// With 5 feedbacks, row 4 hides the separator and rows 0 to 3 show it.
		view.findViewById(AndRes.getIdentifier(ctx, LINE_H)).setVisibility(
			((model.getFeedbacksCount() - 1) == i) ? View.INVISIBLE : View.VISIBLE);

		return view;
	}

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_lv_item";

	public static final String NAME_ICON1 = "zh_sdk_item_ico1";
	public static final String NAME_ICON2 = "zh_sdk_item_ico2";

	public static final int TEXT_MAX_LENGTH = 16;

	public static final String TV_TEXT = "run_kit_android_platform_tv_text";
	public static final String IV_ICO = "run_kit_android_platform_iv_ico";

	public static final String LINE_H = "run_kit_android_platform_line_h";
}
