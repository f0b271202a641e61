/*
 * Shows a registration form with fields for a phone number, two passwords and a numeric captcha.
 * It can fill the number from the device, send a registration captcha SMS, and submit the
 * registration through BasePlugin. onCreateView binds the views and routes the three buttons to
 * onClick. The auto-fill path goes onAuto, then a READ_PHONE_STATE request if one is needed, then
 * onRequestPermissionsResult, then refreshNumber. When the device reports several numbers,
 * refreshNumber pushes a NumbersFragment that calls back into setNumber. onSend and onNext add the
 * same "+86" prefix, so the captcha is requested for the same string that is later submitted.
 */
package run.kit.android.platform.gui;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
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

import run.kit.android.gui.BackIBFragment;
import run.kit.android.platform.AndActivity;
import run.kit.android.platform.AndUtils;
import run.kit.android.platform.base.BasePlugin;
import run.kit.android.platform.res.AndRes;
import run.kit.common.UniException;
import run.kit.logging.Logger;
import run.kit.utils.StringUtils;

/**
 * 手机号码注册片段类。一个被 AndActivity 管理的片段类。
 * 功能：用于输入用户的手机号码、密码和验证码，以完成用户的注册功能。
 */
public class MobileAuthFragment extends BackIBFragment implements NumbersListener{
    public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_auth_mobile";
    public static final int RP_RC_RPS = 20000; // 申请 READ_PHONE_STATE 权限时使用的请求码
    static final int TYPES_COUNT = 4;

    // 对象构件 ========================================================================================================
    private EditText etMobile;
    private EditText etCaptcha;
    private EditText etPwd1;
    private EditText etPwd2;
    private Button btnAuto;
    private Button btnSend;
    private Button btnNext;
    // 方法 ============================================================================================================
    public MobileAuthFragment(){
        super(LAYOUT_NAME);
    }

    // 重写 ============================================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base constructor received LAYOUT_NAME. The returned view must contain every id
        // looked up below, because a missing button makes the following setOnClickListener call
        // throw.
        View rstView=super.onCreateView(inflater,container,savedInstanceState);
        AndActivity act=(AndActivity)getActivity();

        this.etMobile=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_et_mobile"));
        this.etPwd1=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_et_pwd1"));
        this.etPwd2=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_et_pwd2"));
        this.etCaptcha=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_et_captcha"));
        this.btnAuto=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_btn_auto"));
        // Registering this fragment as the listener sends all three button clicks through onClick
        // below.
        this.btnAuto.setOnClickListener(this);
        this.btnSend=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_btn_send"));
        this.btnSend.setOnClickListener(this);
        this.btnNext=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_btn_next"));
        this.btnNext.setOnClickListener(this);


        return rstView;
    }

    /**
     * 按钮类别的点击处理方法。
     *
     */
    @Override
    public void onClick(View v){
        // Buttons are matched by identity, and any other clicked view falls through to the base
        // class handler.
        if(this.btnAuto==v){
            this.onAuto();
        }else if(this.btnSend==v){
            this.onSend();
        }else if(this.btnNext==v){
            this.onNext();
        }else{
            super.onClick(v);
        }
    }

    /**
     * 权限申请结果反馈处理方法。
     *
     */
    @Override
    public void onRequestPermissionsResult(int rc,String[] perms,int[] stts){
        super.onRequestPermissionsResult(rc,perms,stts);
        // Results for other request codes are ignored here. RP_RC_RPS is the only code this class
        // passes to requestPermissions.
        if(MobileAuthFragment.RP_RC_RPS!=rc){
            return;
        }
        // 申请过程被中断时结果为空，视为取消
        if(null==stts||0==stts.length){
            return;
        }
        // Only the first status is read, because onAuto always asks for exactly one permission.
        int stt=stts[0];
        // 无操作权限，进行提示
        if(PackageManager.PERMISSION_DENIED==stt){
            this.onDenied();
            return;
        }
        // 获取号码到输入框
        if(PackageManager.PERMISSION_GRANTED==stt){
            this.refreshNumber();
        }
    }

    // 方法 ============================================================================================================
    /**
     * 获取本机号码的方法。多个号码时进入选择页，单个号码时直接填写。
     *
     */
    public void refreshNumber(){
        AndActivity act=(AndActivity)getActivity();
        ArrayList<String> nums=null;
        try{
            // Failure is reported as a UniException. It is logged and shown as the same "no
            // number" toast as an empty result.
            nums=AndUtils.getPhoneNumbers(act,null);
        }catch(UniException e){
            Logger.info(e);
            this.noNumber();
            return;
        }
        // 拿到号码，并刷新等
        final int cnt=nums.size();
        // With 2 or more numbers, a picker page is pushed and this fragment is passed as its
        // listener. With exactly 1, the field is filled directly. With 0, the user gets the
        // no-number toast.
        if(cnt>1){
            // 添加 Fragment
            NumbersFragment nif=new NumbersFragment(this);
            nif.addNumbers(nums);
            act.getFragment().push(nif);
        }else if(cnt==1){
            String num=nums.get(0);
            // A single empty entry is dropped silently, without the no-number toast.
            if(StringUtils.isNullOrEmpty(num)){
                return;
            }
            this.setNumber(num);
        }else{
            this.noNumber();
        }
    }

    /**
     * 用以填写手机号码的方法。为 NumbersListener 类提供功能接口。
     *
     */
    @Override
    public void setNumber(String num){
        // A null number clears the field instead of writing "null".
        if(null==num){
            num="";
        }
        EditText etMobile=this.etMobile;
        // The field is null until onCreateView has run, so earlier calls do nothing.
        if(null==etMobile){
            return;
        }
        etMobile.setText(num);
    }

    /**
     * 自动获取本机号码的按钮处理方法，必要时先申请权限。
     *
     */
    private void onAuto(){
        AndActivity act=(AndActivity)getActivity();
        // 需要先判断版本，安卓廿三版本以上才有动态权限
        int vc=Build.VERSION.SDK_INT;
        // Below API level 23, permissions are granted at install time, so the numbers are read at
        // once.
        if(23>vc){
            this.refreshNumber();
            return;
        }
        String perm="android.permission.READ_PHONE_STATE";
        int psc=ContextCompat.checkSelfPermission(act,perm); // 这个权限属于高危权限，需要动态申请。
        if(PackageManager.PERMISSION_GRANTED!=psc){
            String[] pas=new String[1];
            pas[0]=perm;
            // The flow stops here and resumes in onRequestPermissionsResult with code RP_RC_RPS.
            ActivityCompat.requestPermissions(act,pas,MobileAuthFragment.RP_RC_RPS);
            return;
        }
        // 已有权限，直接刷新
        this.refreshNumber();
    }

    /**
     * 验证码发送按钮处理方法，为输入的手机号码申请注册验证码，号码的形式与 Next 发送的相同。
     *
     */
    private void onSend(){
        EditText etCaptcha=this.etCaptcha;
        if(null==etCaptcha){
            return;
        }
        // The old captcha is cleared so that a stale code cannot be submitted with the new one.
        etCaptcha.setText("");
        String mobile=this.etMobile.getText().toString().trim();
        // A number without a leading '+' gets "+86" in front, so "12345678901" is sent as
        // "+8612345678901". An empty field stays empty.
        if(!mobile.isEmpty()&&mobile.charAt(0)!='+'){
            mobile="+86"+mobile;
        }
        BasePlugin.instance().sendCaptchaSMSForRegister(mobile,null);
    }

    /**
     * 按钮 Next 单击事件处理方法。
     *
     */
    private void onNext(){
        // 输入验证
        EditText etMobile=this.etMobile;
        String mobile=etMobile.getText().toString().trim();
        if(mobile.isEmpty()){
            etMobile.requestFocus();
            this.toast("zh_sdk_str_hint_auth_mobile");
            return;
        }
        // Validation runs on the raw input, before any prefix is added.
        if(!StringUtils.validMobile(mobile)){
            etMobile.requestFocus();
            this.toast("zh_sdk_str_hint_auth_mobile_inv");
            return;
        }
        // The prefixed form is written back into the field, so it shows exactly what is submitted,
        // using the same rule as onSend.
        if(mobile.charAt(0)!='+'){
            mobile="+86"+mobile;
            etMobile.setText(mobile);
        }
        EditText etPwd1=this.etPwd1;
        // Passwords are not trimmed, so leading and trailing spaces count toward the match check
        // below.
        String pwd1=etPwd1.getText().toString();
        if(pwd1.isEmpty()){
            etPwd1.requestFocus();
            this.toast("zh_sdk_str_hint_pwd1");
            return;
        }
        EditText etPwd2=this.etPwd2;
        String pwd2=etPwd2.getText().toString();
        if(pwd2.isEmpty()){
            etPwd2.requestFocus();
            this.toast("zh_sdk_str_hint_pwd2");
            return;
        }
        // On a mismatch, the whole second entry is selected so that it can be retyped at once.
        if(!pwd1.equals(pwd2)){
            etPwd2.selectAll();
            this.toast("zh_sdk_str_hint_pwd_nm");
            return;
        }
        EditText etCaptcha=this.etCaptcha;
        String captcha=etCaptcha.getText().toString();
        if(captcha.isEmpty()){
            etCaptcha.requestFocus();
            this.toast("zh_sdk_str_hint_auth_phrase");
            return;
        }
        // The captcha must pass StringUtils.isNumber. Otherwise its text is selected for
        // correction.
        if(!StringUtils.isNumber(captcha)){
            etCaptcha.selectAll();
            this.toast("zh_sdk_str_hint_auth_phrase_inv");
            return;
        }
        // 阻止输入，停用相关按钮，然后发起注册请求
        etMobile.setEnabled(false);
        etCaptcha.setEnabled(false);
        this.btnAuto.setEnabled(false);
        this.btnSend.setEnabled(false);
        this.btnNext.setEnabled(false);

        BasePlugin.instance().regByMobileCaptcha(mobile,captcha);
    }

    /**
     * 权限缺失反馈处理方法。
     *
     */
    private void onDenied(){
        FragmentActivity act=this.getActivity();
        // The message text is looked up by resource name through AndRes, so it follows the device
        // locale.
        Toast.makeText(act,AndRes.getLocalizedString(act,"zh_sdk_tip_perm_denied"),Toast.LENGTH_SHORT).show();
    }

    /**
     * 自动填写手机失败提示方法。
     *
     */
    private void noNumber(){
        AndActivity act=(AndActivity)this.getActivity();
        Toast.makeText(act,AndRes.getLocalizedString(act,"zh_sdk_tip_no_number"),Toast.LENGTH_SHORT).show();
    }

    /**
     * 提示方法。
     *
     */
    private void toast(String key){
        // The key is a string resource name, such as "zh_sdk_str_hint_pwd1", which is resolved to
        // localized text before it is shown.
        AndActivity act=(AndActivity)this.getActivity();
        String tmp=AndRes.getLocalizedString(act,key);
        Toast.makeText(act,tmp,Toast.LENGTH_SHORT).show();
    }
}
