/*
 * Lets the user bind a mobile number by typing it or filling it from the device's phone numbers,
 * requesting an SMS captcha, then submitting the captcha. Text watchers show and enable the send
 * button for a valid number, and the bind button once four or more characters are entered. Send
 * and bind go through the BasePlugin singleton, which answers through onSendCaptchaSMS and
 * onBindMobile. onBind locks the form until the bind result arrives. On success, the Me screen
 * nested in the host's pager is refreshed and the fragment leaves through the activity's back
 * handling.
 */
package run.kit.android.platform.gui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import run.kit.android.gui.BackFragment;
import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndUtils;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.res.AndRes;
import run.kit.android.platform.tasks.BindMobileObserver;
import run.kit.android.platform.tasks.SendCaptchaSMSObserver;
import run.kit.captcha.service.model.SendResult;
import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.user.service.model.BindResult;
import run.kit.utils.StringUtils;

/**
 * BindMobileFragment
 */
public class BindMobileFragment extends BackIBFragment implements NumbersListener, SendCaptchaSMSObserver, BindMobileObserver {

    public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_me_bind_mobile";
    /**
     * Request code sent with the phone-state permission request; onRequestPermissionsResult
     * ignores results carrying any other code.
     */
    public static final int RP_RC_RPS = 20000;
    static final int TYPES_COUNT = 4;

    private EditText etMobile; // mobile
    private EditText etCaptcha; // phrase
    private Button btnAuto; // auto fill
    private Button btnSend; // send captcha
    private Button btnBind; // bind

    /**
     * Constructor
     */
    public BindMobileFragment() {
        super(LAYOUT_NAME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // get components
        AndActivity activity = (AndActivity)this.getActivity();

        // mobile number
        EditText etMobile = (EditText)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_et_mobile"));
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides and disables the send button, and a valid number shows and
                // enables it. Any other text leaves the button's state unchanged.
                Button button = btnSend;
                if (s.length() == 0) {
                    button.setEnabled(false);
                    button.setVisibility(View.GONE);
                } else if (!StringUtils.validMobile(s.toString())) {
                    // nop
                } else {
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                }
            }
        });
        this.etMobile = etMobile;

        // phrase
        EditText etCaptcha = (EditText)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_et_captcha"));
        etCaptcha.setText("");
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Button button = btnBind;
                // Fewer than four characters hides the bind button; the numeric format is checked
                // only when bind is tapped.
                if (s.length() < 4) {
                    button.setEnabled(false);
                    button.setVisibility(View.GONE);
                } else {
                    button.setEnabled(true);
                    button.setVisibility(View.VISIBLE);
                }
            }
        });
        this.etCaptcha = etCaptcha;

        // number of filling button
        Button fillNumber = (Button)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_btn_auto"));
        fillNumber.setOnClickListener(this);
        this.btnAuto = fillNumber;

        // send button
        Button send = (Button)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_btn_send"));
        send.setOnClickListener(this);
        this.btnSend = send;

        // bind button
        Button bind = (Button)view.findViewById(AndRes.getIdentifier(activity, "run_kit_android_platform_btn_bind"));
        bind.setOnClickListener(this);
        this.btnBind = bind;


        return view;
    }

    /**
     * Matches this fragment's three buttons by identity and passes any other view to the base
     * class's click handling.
     */
    @Override
    public void onClick(View view) {
        Button button;

        // fill number
        button = this.btnAuto;
        if (button == view) {
            this.onAuto();
            return;
        }

        // send captcha
        button = this.btnSend;
        if (button == view) {
            this.onSend();
            return;
        }

        // bind mobile
        button = this.btnBind;
        if (button == view) {
            this.onBind();
            return;
        }

        // super
        super.onClick(view);
    }

    // Request permission for android 6.0 (API level 23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // more then one request
        if (RP_RC_RPS != requestCode) {
            return;
        }

        // no grant results when the request was interrupted
        if (grantResults.length == 0) {
            return;
        }
        // the result
        switch (grantResults[0]) {
            case PackageManager.PERMISSION_GRANTED:{
                this.refreshNumber();
                break;
            }
            case PackageManager.PERMISSION_DENIED:{
                this.onDenied();
                break;
            }
            default:{
                // nop
                break;
            }
        }

    }

    @Override
    public void setNumber(String number) {
        // Null becomes empty so that setText clears the field. The call does nothing until
        // onCreateView has stored the field.
        if (number == null) {
            number = "";
        }
        EditText etMobile = this.etMobile;
        if (etMobile == null) {
            return;
        }
        etMobile.setText(number);
    }

    // called when captcha sms sent
    @Override
    public void onSendCaptchaSMS(SendResult result) {
        // Runs after a send attempt: the button that onSend hid is shown and enabled again
        // whatever the result, so another SMS can be requested.
        Button button = this.btnSend;
        button.setEnabled(true);
        button.setVisibility(View.VISIBLE);

        if (!result.isOK()) {
            return;
        }
    }

    // bind result
    @Override
    public void onBindMobile(BindResult result) {
        // On failure the fields and buttons onBind disabled are re-enabled; the bind button shows
        // again once a captcha is entered.
        if (!result.isOK()) {
            this.etMobile.setEnabled(true);
            this.etCaptcha.setEnabled(true);
            this.btnAuto.setEnabled(true);
            this.btnSend.setEnabled(true);
            this.btnBind.setEnabled(true);
            return;
        }

        // refresh the me fragment, then go back
        AndActivity activity = (AndActivity)this.getActivity();
        // Walks a fixed nesting of pager root, first tab, then first Me page. If any level has
        // another type, the refresh is skipped but the screen still closes.
        BackFragment fragment = activity.getFragment().getFragmentAt(0);
        if (fragment instanceof TabsFragment) {
            fragment = ((TabsFragment)fragment).getFragmentAt(0);
            if (fragment instanceof MePagerFragment) {
                fragment = ((MePagerFragment)fragment).getFragmentAt(0);
                if (fragment instanceof MeFragment) {
                    MeFragment me = (MeFragment)fragment;
                    me.refresh();
                }
            }
        }
        activity.onBackPressed();
    }

    /**
     * Reads the device's phone numbers. Several numbers open a NumbersFragment that gets this
     * fragment as its NumbersListener, and exactly one fills the field directly. None, or a
     * UniException, which is logged first, shows the no-number toast.
     */
    public void refreshNumber() {
        AndActivity activity = (AndActivity)this.getActivity();
        // try to get all mobile numbers
        String phone = null;
        ArrayList<String> numbers;
        try {
            numbers = AndUtils.getPhoneNumbers(activity, null);
        } catch (UniException e) {
            Logger.info(e);
            this.noNumber();
            return;
        }

        int size = numbers.size();
        if (size > 1) {
            NumbersFragment fragment = new NumbersFragment(this);
            fragment.addNumbers(numbers);
            activity.getFragment().push(fragment);
        } else if (size == 1) {
            phone = numbers.get(0);
            // A single blank entry is dropped silently, without the no-number toast.
            if (StringUtils.isNullOrEmpty(phone)) {
                return;
            } else {
                this.setNumber(phone);
            }
        } else {
            this.noNumber();
        }
    }

    /**
     * Phone numbers need READ_PHONE_STATE, which is a runtime permission from API 23. If it is
     * missing, it is requested with RP_RC_RPS, and a granted result makes
     * onRequestPermissionsResult call refreshNumber. Below 23, or when it is already granted,
     * refreshNumber runs at once.
     */
    private void onAuto() {
        AndActivity activity = (AndActivity )this.getActivity();

        // Request permission for android 6.0 (API level 23)
        if (Build.VERSION.SDK_INT >= 23) {
            // Check if we have read phone state permission
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // If don't have permission so prompt the user.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, RP_RC_RPS);
            } else {
                this.refreshNumber();
            }
        } else {
            this.refreshNumber();
        }
    }

    private void onSend() {
        EditText etCaptcha = this.etCaptcha;
        if (etCaptcha == null) {
            return;
        }

        // Clears any earlier captcha, which also hides the bind button through its watcher because
        // the length drops below four.
        etCaptcha.setText("");

        String mobile = this.checkMobile();
        if (mobile == null) {
            return;
        }

        // Stays hidden and disabled until onSendCaptchaSMS restores it, so a second SMS cannot be
        // requested while one is pending.
        Button button = this.btnSend;
        button.setEnabled(false);
        button.setVisibility(View.GONE);

        BasePlugin.instance().sendCaptchaSMSForRegister(mobile, this);
    }

    /**
     * Returns the trimmed number ready to send, or null after focusing the field and showing a
     * localized hint when the number is empty or fails validMobile.
     */
    private String checkMobile() {
        EditText etMobile = this.etMobile;
        String mobile = etMobile.getText().toString().trim();
        if (mobile.isEmpty()) {
            etMobile.requestFocus();
            toast("zh_sdk_str_hint_auth_mobile");
            return null;
        }

        if (!StringUtils.validMobile(mobile)) {
            etMobile.requestFocus();
            toast("zh_sdk_str_hint_auth_mobile_inv");
            return null;
        }

        // A number typed without a leading '+' is sent, and written back to the field, as '+86'
        // followed by the typed digits.
        if (mobile.charAt(0) != '+') {
            mobile = "+86" + mobile;
            etMobile.setText(mobile);
        }

        return mobile;
    }

    private void onBind() {
        String mobile = this.checkMobile();
        if (mobile == null) {
            return;
        }

        EditText etCaptcha = this.etCaptcha;
        String captcha = etCaptcha.getText().toString();
        if (captcha.isEmpty()) {
            etCaptcha.requestFocus();
            toast("zh_sdk_str_hint_auth_phrase");
            return;
        }
        // The captcha must be non-empty and numeric. A bad value is selected for retyping rather
        // than cleared.
        if (!StringUtils.isNumber(captcha)) {
            etCaptcha.selectAll();
            toast("zh_sdk_str_hint_auth_phrase_inv");
            return;
        }

        // Locking every input here keeps a second bind from starting while this one is pending.
        this.etMobile.setEnabled(false);
        etCaptcha.setEnabled(false);
        etCaptcha.setText("");

        this.btnAuto.setEnabled(false);
        this.btnSend.setEnabled(false);
        this.btnBind.setEnabled(false);

        // Only the captcha is passed here; the number itself goes out only with onSend's SMS
        // request.
        BasePlugin.instance().bindMobile(captcha, this);
    }

    // Denied
    private void onDenied() {
        FragmentActivity activity = this.getActivity();
        String key;
        key = "zh_sdk_tip_perm_denied";
        key = AndRes.getLocalizedString(activity, key);
        Toast.makeText(activity, key, Toast.LENGTH_SHORT).show();
    }

    private void noNumber() {
        AndActivity activity = (AndActivity)this.getActivity();
        String key = "zh_sdk_tip_no_number";
        key = AndRes.getLocalizedString(activity, key);
        Toast.makeText(activity, key, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the key as a localized string and shows it as a short toast; onDenied and noNumber
     * do the same with fixed keys.
     */
    private void toast(String key) {
        AndActivity activity = (AndActivity)this.getActivity();
        key = AndRes.getLocalizedString(activity, key);
        Toast.makeText(activity, key, Toast.LENGTH_SHORT).show();
    }

}
