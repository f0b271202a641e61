package run.kit.platform.api.tasks;

import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuth;
import run.kit.platform.api.LoginObserver;
import run.kit.service.config.ReferenceConfig;
import run.kit.task.TaskArgs;
import run.kit.user.service.AccountService;

/**
 * 使用手机号和验证码进行登录或注册的任务参数类
 */
public class LoginByMobileCTaskArgs extends TaskArgs {

    /**
     * 服务引用对象
     */
    private ReferenceConfig<AccountService> reference;

    /**
     * 网关身份凭证
     */
    private GatewayAuth gatewayAuth;

    /**
     * 验证码凭据
     */
    private CaptchaAuth captcha;

    /**
     * 服务端验证码摘要
     */
    private String captchaHash;

    /**
     * 是否自动注册的标识
     */
    private boolean autoRegister;

    /**
     * 观察对象
     */
    private LoginObserver observer;

    /**
     * 构造函数
     *
     * @param reference   服务引用对象
     * @param gatewayAuth 网关身份凭证
     * @param captcha     验证码凭据
     * @param captchaHash 服务端验证码摘要
     * @param autoReg     是否自动注册
     * @param observer    观察对象
     *
     * @throws UniException 构造失败时抛出
     */
    public LoginByMobileCTaskArgs(ReferenceConfig<AccountService> reference, GatewayAuth gatewayAuth,
        CaptchaAuth captcha, String captchaHash,
        boolean autoReg, LoginObserver observer)
        throws UniException {
        // The base is built with the same fixed arguments as the other task argument classes here.
        super(false, null, null);

        // LoginByMobileCTask.run() dereferences reference and gatewayAuth without checks, so both
        // must be non-null.
        this.reference = reference;
        this.gatewayAuth = gatewayAuth;
        // captcha and captchaHash are stored as given. The task signs them and passes them on
        // unchanged.
        this.captcha = captcha;
        this.captchaHash = captchaHash;
        // This is read back through isAutoRegister(), which the task signs as "true" or "false".
        this.autoRegister = autoReg;
        // This may be null, since the task checks it before each callback.
        this.observer = observer;
    }

    /**
     * 获取服务引用对象
     *
     * @return 服务引用对象
     */
    public ReferenceConfig<AccountService> getReference() {
        return this.reference;
    }

    /**
     * 获取网关身份凭证
     *
     * @return 网关身份凭证
     */
    public GatewayAuth getGatewayAuth() {
        return this.gatewayAuth;
    }

    /**
     * 获取验证码凭据
     *
     * @return 验证码凭据
     */
    public CaptchaAuth getCaptcha() {
        return this.captcha;
    }

    /**
     * 获取服务端验证码摘要
     *
     * @return 服务端验证码摘要
     */
    public String getCaptchaHash() {
        return this.captchaHash;
    }

    /**
     * 是否自动注册的标识
     *
     * @return 是否自动注册的标识
     */
    public boolean isAutoRegister() {
        return this.autoRegister;
    }

    /**
     * 获取观察对象
     *
     * @return 观察对象
     */
    public LoginObserver getObserver() {
        return this.observer;
    }
}
