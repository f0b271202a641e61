package run.kit.android.platform;

/**
 * Slot names and parameter keys are compared as plain strings. Changing a value changes the key
 * that senders and handlers must agree on.
 */
public class AndAPIConstants {

    // Slot ：绑定手机号
    public static final String SLOT_BIND_MOBILE = "AndAPI.Slots.bindMobile" ;
    // Slot ：反馈未解决的问题
    public static final String SLOT_FAQ_UNSOLVED = "AndAPI.Slots.faqUnsolved" ;
    // Slot ：反馈已经解决的问题
    public static final String SLOT_FAQ_RESOLVED = "AndAPI.Slots.faqResolved" ;
    /**
     * Slot: synchronise the FAQ list.
     */
    public static final String SLOT_SYNC_FAQS = "AndAPI.Slots.syncFaqs" ;
    // Slot ：发送手机验证码
    public static final String SLOT_SEND_CAPTCHA_SMS = "AndAPI.Slots.sendCaptchaSMS" ;
    // Slot ：通过验证码进行登陆
    public static final String SLOT_LOGIN_BY_MOBILE_CAPTCHA = "AndAPI.Slots.loginByMobileCaptcha" ;
    // Slot ：通过 Token 进行登录
    public static final String SLOT_LOGIN_BY_TOKEN = "AndAPI.Slots.loginByToken" ;
    // Slot ：通过验证码进行注册用户
    public static final String SLOT_REGISTER_BY_MOBILE_CAPTCHA = "AndAPI.Slots.registerByMobileCaptcha";
    // Slot ：网关鉴权
    public static final String SLOT_GATEWAY_AUTH = "AndAPI.Slots.gatewayAuthorize" ;

    // Slot ：通过网关登录
    public static final String SLOT_LOGIN_BY_GATEWAY = "AndAPI.Slots.loginByGateway" ;

    // Slot: 解绑一个手机号码
    public static final String SLOT_UNBIND_MOBILE = "AndAPI.Slots.unbindMobile" ;

    // Slot: Tip Off
    public static final String SLOT_TIP_OFF = "AndAPI.Slots.tipOff" ;

    // 参数：观察者
    public static final String PARAM_OBSERVER = "observer" ;
    // 参数：成功结果
    public static final String PARAM_RESULT = "result" ;
    // 参数：失败结果
    public static final String PARAM_FAILURE = "failure" ;

}
