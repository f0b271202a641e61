/*
 * Full-page viewer that decodes one image file, given by path, into the image view of a named
 * layout.
 */
package run.kit.android.platform.gui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.res.AndRes;
import run.kit.utils.StringUtils;

public class ImageFragment
        extends BackIBFragment {

    /**
     * Used when no path is given; the empty string makes onCreateView skip decoding and leave the
     * image view as laid out.
     */
    public ImageFragment() {
        super(LAYOUT_NAME);

        this.imagePath = "";
    }

    public ImageFragment(String path) {
        super(LAYOUT_NAME);

        this.imagePath = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        AndActivity a = (AndActivity)getActivity();

        this.ivImage = (ImageView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_IV_IMAGE));

        String path = this.imagePath;

        // decodeFile runs synchronously on the calling thread and returns null when the file is
        // missing or cannot be decoded, which leaves the view with no image.
        if (StringUtils.isNotEmpty(path))
            this.ivImage.setImageBitmap(BitmapFactory.decodeFile(path));

        return v;
    }

    public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_image";

    public static final String ZH_SDK_IV_IMAGE = "zh_sdk_iv_image";

    private String imagePath = null;
    private ImageView ivImage = null;
}
