/*
 * Builds a form page from a named layout, binding a player label, four text inputs, two tappable
 * images and a submit button, then calls refresh. Taps are routed in onClick: each image goes to
 * its own handler and stops there, while the submit button runs onSubmit and then also reaches the
 * base class handler. The class also declares request code constants and a toast helper that shows
 * a short message from a localized string resource name.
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
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.res.AndRes;

public class IdvFormFragment
	extends BackIBFragment
{
	public IdvFormFragment()
	{
		super(LAYOUT_NAME);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The base class inflates LAYOUT_NAME, so every lookup below searches that view; a missing
		// name makes findViewById return null and the following setOnClickListener throws.
		View v = super.onCreateView(inflater, container, savedInstanceState);

		AndActivity a = (AndActivity)getActivity();

		this.tvPlayer = (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_TV_PLAYER));
		this.etReal = (EditText)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_REAL_NAME));
		this.etNumber = (EditText)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_ID_NUM));
		this.etContact = (EditText)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_CONT));
		this.etRemark = (EditText)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_REMARK));

		this.ivImage1 = (ImageView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_IV_IMG1));
		// The fragment itself listens to both images and the button, so onClick must tell them
		// apart.
		this.ivImage1.setOnClickListener(this);

		this.ivImage2 = (ImageView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_IV_IMG2));
		this.ivImage2.setOnClickListener(this);

		this.btnSubmit = (Button)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_IDV_BTN));
		this.btnSubmit.setOnClickListener(this);

		// Runs only after every field above is bound, so it may read any of them.
		refresh();

		return v;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public boolean onBackPressed()
	{
		return super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}

	public void refresh()
	{
	}

	public void refreshImage1()
	{
	}

	public void refreshImage2()
	{
	}

	@Override
	public void onClick(View v)
	{
		// Views are compared by reference, so only the exact instances bound in onCreateView
		// match.
		if (ivImage1 == v)
		{
			onClickImage1();
			return;
		}

		if (ivImage2 == v)
		{
			onClickImage2();
			return;
		}

		// No return follows onSubmit, so a submit tap also reaches super.onClick after the submit
		// handling.
		if (btnSubmit == v)
			onSubmit();

		super.onClick(v);
	}

	private void onClickImage1() {
	}

	private void onClickImage2() {
	}

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_idv_form";

	public static final String ZH_SDK_TV_PLAYER = "zh_sdk_tv_player";
	public static final String ZH_SDK_ET_REAL_NAME = "zh_sdk_et_real_name";
	public static final String ZH_SDK_ET_ID_NUM = "zh_sdk_et_id_num";
	public static final String ZH_SDK_ET_CONT = "zh_sdk_et_cont";
	public static final String ZH_SDK_ET_REMARK = "zh_sdk_et_remark";

	public static final String ZH_SDK_IV_IMG1 = "zh_sdk_iv_image1";
	public static final String ZH_SDK_IV_IMG2 = "zh_sdk_iv_image2";

	public static final String ZH_SDK_IDV_BTN = "zh_sdk_idv_btn";

	public static final int RP_RC_GALLERY1 = 12321;
	public static final int RP_RC_GALLERY2 = 12322;

	public static final int RC_CHOOSING_IMAGE1 = 12321;
	public static final int RC_CHOOSING_IMAGE2 = 12322;

	private TextView tvPlayer = null;

	private EditText etReal = null;
	private EditText etNumber = null;
	private EditText etContact = null;
	private EditText etRemark = null;

	private ImageView ivImage1 = null;
	private ImageView ivImage2 = null;

	private Button btnSubmit = null;

	private void onSubmit() {
	}

	/**
	 * Resolves the named localized string against the current activity and shows it as a short
	 * toast; the name must match a string resource in the app.
	 */
	private void toast(String resName)
	{
		FragmentActivity a = getActivity();
		String text = AndRes.getLocalizedString(a, resName);

		Toast toast = Toast.makeText(a, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
