/*
 * Shows the feedback form layout and defers inflation, back handling and clicks to BackIBFragment.
 * The permission-result and activity-result callbacks have empty bodies.
 */
package run.kit.android.platform.gui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import run.kit.android.gui.BackIBFragment;

public class FeedbackFormFragment extends BackIBFragment {

	public static final String LAYOUT_NAME = 
			"run_kit_android_platform_gui_frag_fb_form";
	
	/**
	 * btnTypes has TYPES_COUNT slots, indexed 0 to 3.
	 */
	static final int TYPES_COUNT = 4;
	
	private Button []btnTypes = new Button[TYPES_COUNT];
	
	private TextView tvUser;
	private EditText etContact;
	private EditText etQuest;
	private Button btnSubmit;
	
	private ImageView ivImage;
	
	/**
	 * Both request codes share the value 12321, so a result carrying 12321 cannot be told apart by
	 * its code alone.
	 */
	public static final int RP_RC_GALLERY = 12321;
	public static final int RC_CHOOSING_IMAGE = 12321;
	
	public FeedbackFormFragment() {
		super(LAYOUT_NAME);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public boolean onBackPressed() {
		// Returns whatever BackIBFragment decides about consuming the back press.
		return super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	private void onClickImage() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
