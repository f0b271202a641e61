/*
 * Shows a login form with a phone number field and a numeric captcha field. It can fill the number
 * from the device, send a login captcha SMS, and sign in through BasePlugin.loginByMobilePhrase.
 * The auto-fill path goes onAuto, then a READ_PHONE_STATE request if one is needed, then
 * onRequestPermissionsResult, then refreshNumber. When the device reports several numbers,
 * refreshNumber pushes a NumbersFragment that reports the chosen one back through setNumber.
 * onSend and onNext both add "+86" to numbers that lack a leading '+', so the captcha and the
 * login use the same number string.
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
 * 手机号码认证类，更确切说是手机号码和验证码的处理类。
 * 与手机号码处理相关的还有 MobileAuthFragment，它主要用来获取手机号、密码和验证码信息，供新建立用户使用。
 */
public class MobileCaptchaAuthFragment extends BackIBFragment implements NumbersListener{
    public static final String LAYOUT_NAME = "run_kit_android_platform_gui_frag_auth_mobile_captcha";
    public static final int RP_RC_RPS = 20000; // 申请 READ_PHONE_STATE 权限时使用的请求码
    static final int TYPES_COUNT = 4;

    // 对象构件 ========================================================================================================
    private EditText etMobile;
    private EditText etCaptcha;
    private Button btnAuto;
    private Button btnSend;
    private Button btnNext;
    // 方法 ============================================================================================================
    public MobileCaptchaAuthFragment(){
        super(LAYOUT_NAME);
    }

    // 重写 ============================================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base constructor received LAYOUT_NAME. The layout must hold each id looked up below,
        // because a missing view throws on its first use here.
        View rstView=super.onCreateView(inflater,container,savedInstanceState);
        AndActivity act=(AndActivity)getActivity();

        this.etMobile=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_et_mobile"));
        this.etCaptcha=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_et_captcha"));
        // Focus is requested and then cleared at once, so the captcha field ends up without focus.
        this.etCaptcha.requestFocus();
        this.etCaptcha.clearFocus();

        this.btnAuto=rstView.findViewById(AndRes.getIdentifier(act,"run_kit_android_platform_btn_auto"));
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
        // Buttons are matched by identity, and other views go to the base class handler.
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
        // Only results for RP_RC_RPS, the code used in onAuto, are handled.
        if(MobileCaptchaAuthFragment.RP_RC_RPS!=rc){
            return;
        }
        // 申请过程被中断时结果为空，视为取消
        if(null==stts||0==stts.length){
            return;
        }
        // onAuto requests a single permission, so the first status decides the outcome.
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
            // A UniException is logged and reported with the same toast as finding no numbers.
            nums=AndUtils.getPhoneNumbers(act,null);
        }catch(UniException e){
            Logger.info(e);
            this.noNumber();
            return;
        }
        // 拿到号码，并刷新等
        final int cnt=nums.size();
        // For example, 3 numbers open the picker with this fragment as its listener, 1 number
        // fills the field, and 0 numbers shows the no-number toast.
        if(cnt>1){
            // 添加 Fragment
            NumbersFragment nif=new NumbersFragment(this);
            nif.addNumbers(nums);
            act.getFragment().push(nif);
        }else if(cnt==1){
            String num=nums.get(0);
            // A lone empty entry is ignored without any message.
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
        // A null number clears the field.
        if(null==num){
            num="";
        }
        EditText etMobile=this.etMobile;
        // Calls made before onCreateView has set the field are ignored.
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
        // Before API level 23 there are no runtime permissions, so the numbers are read directly.
        if(23>vc){
            this.refreshNumber();
            return;
        }
        String perm="android.permission.READ_PHONE_STATE";
        int psc=ContextCompat.checkSelfPermission(act,perm); // 这个权限属于高危权限，需要动态申请。
        if(PackageManager.PERMISSION_GRANTED!=psc){
            String[] pas=new String[1];
            pas[0]=perm;
            // The flow resumes in onRequestPermissionsResult once the user answers.
            ActivityCompat.requestPermissions(act,pas,MobileCaptchaAuthFragment.RP_RC_RPS);
            return;
        }
        // 已有权限，直接刷新
        this.refreshNumber();
    }

    /**
     * 验证码发送按钮处理方法，为输入的手机号码申请登录验证码，号码的形式与 Next 发送的相同。
     *
     */
    private void onSend(){
        EditText etCaptcha=this.etCaptcha;
        if(null==etCaptcha){
            return;
        }
        // The old code is cleared before a new one is requested.
        etCaptcha.setText("");
        String mobile=this.etMobile.getText().toString().trim();
        // For example, "12345678901" becomes "+8612345678901". Numbers with a leading '+' and
        // empty input are sent unchanged.
        if(!mobile.isEmpty()&&mobile.charAt(0)!='+'){
            mobile="+86"+mobile;
        }
        BasePlugin.instance().sendCaptchaSMSForLogin(mobile,null);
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
        // StringUtils.validMobile checks the trimmed input before the prefix is added.
        if(!StringUtils.validMobile(mobile)){
            etMobile.requestFocus();
            this.toast("zh_sdk_str_hint_auth_mobile_inv");
            return;
        }
        // The prefixed number is written back, so the field matches the value passed to
        // loginByMobilePhrase.
        if(mobile.charAt(0)!='+'){
            mobile="+86"+mobile;
            etMobile.setText(mobile);
        }
        EditText etCaptcha=this.etCaptcha;
        String captcha=etCaptcha.getText().toString();
        if(captcha.isEmpty()){
            etCaptcha.requestFocus();
            this.toast("zh_sdk_str_hint_auth_phrase");
            return;
        }
        // A captcha that fails StringUtils.isNumber is selected for correction.
        if(!StringUtils.isNumber(captcha)){
            etCaptcha.selectAll();
            this.toast("zh_sdk_str_hint_auth_phrase_inv");
            return;
        }
        // 阻止输入，停用相关按钮，然后发起请求
        etMobile.setEnabled(false);
        etCaptcha.setEnabled(false);
        this.btnAuto.setEnabled(false);
        this.btnSend.setEnabled(false);
        this.btnNext.setEnabled(false);

        BasePlugin.instance().loginByMobilePhrase(mobile,captcha);
    }

    /**
     * 权限缺失反馈处理方法。
     *
     */
    private void onDenied(){
        FragmentActivity act=this.getActivity();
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
        // The key names a string resource, which AndRes resolves to localized text.
        AndActivity act=(AndActivity)this.getActivity();
        String tmp=AndRes.getLocalizedString(act,key);
        Toast.makeText(act,tmp,Toast.LENGTH_SHORT).show();
    }
}
