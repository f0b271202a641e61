/*
 * Lets the user remove the mobile number bound to the account by proving ownership with an SMS
 * code. The bound number comes from the platform's UnionId and is shown with a leading "+". onSend
 * asks the plugin to text a code to that number, and onUnbind submits the typed code; the plugin
 * reports back through the two observer methods. A successful unbind refreshes MeFragment, found
 * through TabsFragment and MePagerFragment at index 0 each, and then leaves the screen.
 */
package run.kit.android.platform.gui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import run.kit.android.gui.BackFragment;
import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.res.AndRes;
import run.kit.android.platform.tasks.SendCaptchaSMSObserver;
import run.kit.android.platform.tasks.UnbindMobileObserver;
import run.kit.captcha.service.model.SendResult;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UnionId;
import run.kit.utils.StringUtils;

/**
 * 解绑手机

 */
public class UnbindMobileFragment extends BackIBFragment implements SendCaptchaSMSObserver, UnbindMobileObserver {

	/**
	 * Passed to the BackIBFragment constructor as the name of the layout this screen inflates.
	 */
	public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_me_unbind_mobile";

	// UI

	private TextView tvMobile;

	private EditText etCaptcha;

	private Button btnSend;

	private Button btnUnbind;

	// 构造函数

	public UnbindMobileFragment() {
		super(LAYOUT_NAME);
	}

	// BackIBFragment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		AndActivity activity = (AndActivity) getActivity();

		// 手机号码

		tvMobile = (TextView) view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_tv_mobile"));

		AndPlatform platform = (AndPlatform) AndPlatform.getInstance();

		// Without a UnionId or a mobile number, the number view keeps its layout text.
		UnionId unionId = platform.getUnionId();
		if(null != unionId) {
			String mobile = unionId.getMobile();
			if(StringUtils.isNotEmpty(mobile)) {
				tvMobile.setText("+" + mobile);
			}
		}

		// 验证码输入框

		EditText etCaptcha = this.etCaptcha
				= (EditText) view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_et_captcha"));

		// Cleared before the watcher is added, so this reset cannot reach the watcher while
		// btnUnbind is still null.
		etCaptcha.setText("");

		etCaptcha.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				int length = s.length();
				Button btn = btnUnbind;
				// The unbind button is hidden until at least four characters are typed; "123"
				// keeps it hidden, and "1234" shows and enables it.
				if(length < 4) {
					btn.setEnabled(false); // 未激活
					btn.setVisibility(View.GONE);
				} else {
					btn.setEnabled(true); // 激活
					btn.setVisibility(View.VISIBLE);
				}
			}

		});

		// (重)发送

		btnSend = (Button) view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_btn_send"));
		btnSend.setOnClickListener(this);

		// 解绑

		btnUnbind = (Button) view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_btn_unbind"));
		btnUnbind.setOnClickListener(this);

		return view;
	}

	/**
	 * Clicks from views other than the two buttons go to BackIBFragment's own handler.
	 */
	@Override
	public void onClick(View v) {
		if(btnSend == v) {
			onSend();
		} else if(btnUnbind == v) {
			onUnbind();
		} else {
			super.onClick(v);
		}
	}

	// SendCaptchaSMSObserver

	@Override
	public void onSendCaptchaSMS(SendResult result) {
		Button btnSend = this.btnSend;

		// 界面重置

		btnSend.setEnabled(true);
		// Brings back the send button that onSend hid, whether the request succeeded or failed, so
		// a new code can be requested.
		btnSend.setVisibility(View.VISIBLE);

		if(!result.isOK()) {
			// FIXME: 返回失败时要提示失败消息
			return;
		}
	}

	// UnbindMobileObserver

	@Override
	public void onUnbindMobile(UnbindResult result) {
		if(!result.isOK()) {
			// The inputs are re-enabled on failure, so the user can enter a code and submit again.
			btnUnbind.setEnabled(true);
			tvMobile.setEnabled(true);
			etCaptcha.setEnabled(true);
			btnSend.setEnabled(true);
			// FIXME: 返回失败时要提示失败消息
			return;
		}

		AndActivity activity = (AndActivity) getActivity();

		// Goes down three levels, taking index 0 at each step, and only refreshes MeFragment when
		// every level has the expected type.
		BackFragment fragment = activity.getFragment().getFragmentAt(0);
		if(fragment instanceof TabsFragment) {
			TabsFragment tf = (TabsFragment) fragment;

			fragment = tf.getFragmentAt(0);
			if(fragment instanceof MePagerFragment) {
				MePagerFragment mpf = (MePagerFragment) fragment;

				fragment = mpf.getFragmentAt(0);
				if(fragment instanceof MeFragment) {
					MeFragment mf = (MeFragment) fragment;
					mf.refresh();
				}
			}
		}

		// 界面重置

		activity.onBackPressed();
	}

	// private

	private void onSend() {
		EditText etCaptcha = this.etCaptcha;

		if(null == etCaptcha) return;
		// Clearing the field also hides the unbind button through the text watcher, because the
		// length becomes 0.
		etCaptcha.setText(""); // 清空刚才的验证码

		TextView tvMobile = this.tvMobile;

		if(null == (tvMobile.getText().toString())) {
			return;
		}

		Button btnSend = this.btnSend;
		// Kept hidden and disabled until onSendCaptchaSMS reports back.
		btnSend.setEnabled(false); // 防止重发
		btnSend.setVisibility(View.GONE);

		// The code goes to the number shown: "+" before the bound mobile.
		BasePlugin.instance().sendCaptchaSMSForRevoking(tvMobile.getText().toString(), this);
	}

	private void onUnbind() {

		TextView tvMobile = this.tvMobile;

		if(null == (tvMobile.getText().toString())) {
			return;
		}

		EditText etCaptcha = this.etCaptcha;
		String captcha = etCaptcha.getText().toString();
		// Checks run in order: an empty code moves focus back to the field, and a code that is not
		// a number is selected for retyping. Each case shows a localized hint.
		if(captcha.isEmpty()) {
			etCaptcha.requestFocus();
			toast("zh_sdk_str_hint_auth_phrase"); // 提示输入验证码
			return;
		}

		if(!StringUtils.isNumber(captcha)) {
			etCaptcha.selectAll();
			toast("zh_sdk_str_hint_auth_phrase_inv"); // 提示输入不为数字
			return;
		}

		// The typed code is already held in captcha, so clearing the field here does not change
		// what is sent. Clearing it also hides the unbind button until onUnbindMobile runs.
		tvMobile.setEnabled(false);
		etCaptcha.setEnabled(false); // 防止修改
		etCaptcha.setText("");

		btnSend.setEnabled(false); // 防止重发
		btnUnbind.setEnabled(false); // 防止重复提交

		BasePlugin.instance().unbindMobile(captcha, this);
	}

	/**
	 * res is a string resource name, looked up for the current locale through AndRes.
	 */
	private void toast(String res) {
		AndActivity activity = (AndActivity) getActivity();
		Toast.makeText(activity,
				AndRes.getLocalizedString(activity, res),
				Toast.LENGTH_SHORT).show();
	}

}
