/*
 * Backs a ListView of login options, where each row shows an OpenAuth's localized name and small
 * icon, both looked up by resource name. A divider sits under every row except the last. A row is
 * inflated only when no recycled view is passed in, and every field is rewritten each time, so a
 * recycled row carries nothing over. getAt gives the click handler a bounds-checked lookup, unlike
 * getItem.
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

import run.kit.android.platform.res.AndRes;
import run.kit.platform.OpenAuth;

/**
 * AuthsAdapter
 */
public class AuthsAdapter extends BaseAdapter {

    private ArrayList<OpenAuth> auths;

    /**
     * Constructor
     * @param auths auth list
     */
    public AuthsAdapter(ArrayList<OpenAuth> auths) {
        super();
        this.auths = auths;
    }

    @Override
    public int getCount() {
        return this.auths.size();
    }

    @Override
    public Object getItem(int position) {
        return this.auths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        View view = convertView;
        // inflate layout
        if (view == null) {
            int layout = AndRes.getLayoutIdentifier(context, "run_kit_android_platform_gui_lv_item");
            LayoutInflater inflate = LayoutInflater.from(context);
            view = inflate.inflate(layout, parent, false);
        }
        // set view
        ArrayList<OpenAuth> list = this.auths;
        OpenAuth oa = list.get(position);
        String text = oa.getName();
        // The auth name is treated as a resource key and replaced by its localized string.
        text = AndRes.getLocalizedString(context, text);
        int icon = AndRes.getDrawableIdentifier(context, oa.getIcon(OpenAuth.SIZE.SMALL));
        // text
        TextView tv_text = (TextView)view.findViewById(AndRes.getIdentifier(context, "run_kit_android_platform_tv_text"));
        tv_text.setText(text);
        // icon
        ImageView iv_ico = (ImageView)view.findViewById(AndRes.getIdentifier(context, "run_kit_android_platform_iv_ico"));
        // A zero id means no drawable matched the icon name, so the image is cleared and a
        // recycled row does not keep an old icon.
        if (icon != 0) {
            iv_ico.setImageResource(icon);
        } else {
            iv_ico.setImageDrawable(null);
        }
        // bottom line, hidden only on the last item
        View divider = view.findViewById(AndRes.getIdentifier(context, "run_kit_android_platform_line_h"));
        // With three items, only position 2 hides its divider; INVISIBLE keeps the row height the
        // same as the others.
        if (list.size() - 1 == position) {
            divider.setVisibility(View.INVISIBLE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * get the auth item at the position
     * @param position the position
     * @return item or null
     */
    public OpenAuth getAt(int position) {
        if (position < 0) {
            return null;
        } else {
            ArrayList<OpenAuth> list = this.auths;
            return position < list.size() ? list.get(position) : null;
        }
    }
}
