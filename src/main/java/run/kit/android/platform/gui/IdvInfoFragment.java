/*
 * Shows a read-only record from the shared AndModel's IdvInfo: a status line, the player, real
 * name, id number, contact and remark, plus a submit button. refresh copies the record into the
 * views and uses the enabled flag to choose between the verified and verifying status strings and
 * to decide whether the button shows. onCreateView binds every view before calling refresh, and a
 * button click runs onSubmit before passing on to the base class.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.model.AndModel;
import run.kit.android.platform.res.AndRes;
import run.kit.idv.service.model.IdvInfo;

public class IdvInfoFragment
	extends BackIBFragment
{
	public IdvInfoFragment()
	{
		super(LAYOUT_NAME);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);

		AndActivity a = (AndActivity)getActivity();

		this.tvStatus = (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_TV_STATUS));
		this.tvPlayer = (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_TV_PLAYER));
		// These text views use the same resource names that IdvFormFragment uses for its input
		// fields, looked up here in this fragment's own layout.
		this.tvReal = (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_REAL_NAME));
		this.tvNumber= (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_ID_NUM));
		this.tvContact = (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_CONT));
		this.tvRemark = (TextView)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_ET_REMARK));

		this.btnSubmit = (Button)v.findViewById(AndRes.getIdentifier(a, ZH_SDK_IDV_BTN));
		this.btnSubmit.setOnClickListener(this);

		// Must come after all lookups above, since refresh writes into every one of these fields.
		refresh();

		return v;
	}

	@Override
	public void onClick(View v)
	{
		// A submit tap is handled here and then still passed to super.onClick, as is every other
		// click.
		if (this.btnSubmit == v)
			onSubmit();

		super.onClick(v);
	}

	public void refresh()
	{
		AndModel m = AndModel.instance();
		IdvInfo idvInfo = m.getIdvInfo();

		// With no record in the model, the views keep their layout defaults and the button keeps
		// its layout visibility.
		if (idvInfo == null)
			return;

		FragmentActivity a = getActivity();
		Button btn = this.btnSubmit;
		TextView tvSttus = this.tvStatus;
		String s;

		// Enabled selects the verified string and makes the button invisible, still taking its
		// space; otherwise the verifying string shows and the button is visible.
		if (idvInfo.isEnabled())
		{
			s = AndRes.getLocalizedString(a, ZH_SDK_IDV_STATUS_VERIFIED);
			btn.setVisibility(View.INVISIBLE);
		}
		else
		{
			s = AndRes.getLocalizedString(a, ZH_SDK_IDV_STATUS_VERIFYING);
			btn.setVisibility(View.VISIBLE);
		}

		tvSttus.setText(s);

		this.tvPlayer.setText(idvInfo.getPlayer());

		this.tvReal.setText(idvInfo.getRealName());

		this.tvNumber.setText(idvInfo.getIdNumber());

		this.tvContact.setText(idvInfo.getContact());

		this.tvRemark.setText(idvInfo.getRemark());
	}

	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_idv_info";

	public static final String ZH_SDK_TV_STATUS = "zh_sdk_tv_status";
	public static final String ZH_SDK_TV_PLAYER = "zh_sdk_tv_player";

	public static final String ZH_SDK_ET_REAL_NAME = "zh_sdk_et_real_name";
	public static final String ZH_SDK_ET_ID_NUM = "zh_sdk_et_id_num";
	public static final String ZH_SDK_ET_CONT = "zh_sdk_et_cont";
	public static final String ZH_SDK_ET_REMARK = "zh_sdk_et_remark";

	public static final String ZH_SDK_IDV_BTN = "zh_sdk_idv_btn";

	public static final String ZH_SDK_IDV_STATUS_VERIFIED = "zh_sdk_idv_status_verified";
	public static final String ZH_SDK_IDV_STATUS_VERIFYING = "zh_sdk_idv_status_verifying";

	private TextView tvStatus = null;
	private TextView tvPlayer = null;

	private TextView tvReal = null;
	private TextView tvNumber = null;
	private TextView tvContact = null;
	private TextView tvRemark = null;

	private Button btnSubmit = null;

	private void onSubmit() {
	}

	/**
	 * Looks up a localized string by resource name against the current activity and shows it as a
	 * short toast.
	 */
	private void toast(String resName)
	{
		FragmentActivity a = getActivity();
		String text = AndRes.getLocalizedString(a, resName);

		Toast toast = Toast.makeText(a, text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
