package run.kit.user.service;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.user.service.model.BindResult;
import run.kit.user.service.model.LoginResult;
import run.kit.user.service.model.QueryResult;
import run.kit.user.service.model.RegisterResult;
import run.kit.user.service.model.RevokeResult;
import run.kit.user.service.model.SetResult;
import run.kit.user.service.model.UnbindResult;
import run.kit.user.service.model.UnregisterResult;
import run.kit.user.service.model.UserAuthId;

/**
 * App账户管理接口.
 */
public interface AccountService {

    /**
     * 以网关身份登录系统
     * @param instId 实例主键
     * @param authId 网关身份主键
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 登录结果
     * @throws UniException
     */
    LoginResult loginByGateway(InstId instId, GatewayAuthId authId, long timestamp, String sign) throws UniException;
    /**
     * 手机验证码注册APP账号
     * @param instId 实例主键
     * @param authId 网关身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 注册结果
     * @throws UniException
     */
    RegisterResult registerByMobileCaptcha(InstId instId, GatewayAuthId authId, CaptchaAuth captcha, 
            String captchaHash, long timestamp, String sign) throws UniException;
    /**
     * 手机验证码注销APP账号
     * @param authId 用户身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 注销结果
     * @throws UniException
     */
    UnregisterResult unregisterByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, 
            String captchaHash, long timestamp, String sign) throws UniException;
    /**
     * 第三方平台授权注销APP账号
     * @param authId 用户身份主键
     * @param tpaType 第三方平台类型
     * @param tpa 三方平台唯一ID
     * @param tpaCode 三方平台临时授权码
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 注销结果
     * @throws UniException
     */
    UnregisterResult unregisterByTPA(UserAuthId authId, String tpaType, String tpa, 
            String tpaCode, long timestamp, String sign) throws UniException;
    /**
     * 手机验证码撤销
     * @param authId 用户身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @throws UniException
     */
    RevokeResult revokeByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, 
            String captchaHash, long timestamp, String sign) throws UniException;
    /**
     * 以手机号+验证码登录系统
     * @param instId 实例主键
     * @param authId 网关身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param autoRegister 账户不存在时是否自动注册
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 登录结果
     * @throws UniException
     */
    LoginResult loginByMobileCaptcha(InstId instId, GatewayAuthId authId, CaptchaAuth captcha, 
            String captchaHash, boolean autoRegister, long timestamp, String sign) throws UniException;
    /**
     * 以手机号+密码登录系统
     * @param instId 登录实例主键
     * @param authId 网关身份主键
     * @param mobile 手机号
     * @param password 密码
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 登录结果
     * @throws UniException
     */
    LoginResult loginByMobilePassword(InstId instId, GatewayAuthId authId, String mobile, 
            String password, long timestamp, String sign) throws UniException;
    /**
     * 以第三方平台授权方式登录系统
     * @param instId 登录实例主键
     * @param authId 网关身份主键
     * @param tpaType 第三方平台类型
     * @param tpa 第三方平台用户ID
     * @param tpaCode 第三方平台临时授权码
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 登录结果
     * @throws UniException
     */
    LoginResult loginByTPA(InstId instId, GatewayAuthId authId, 
            String tpaType, String tpa, String tpaCode, long timestamp, String sign) throws UniException;
    /**
     * 以用户凭证登录系统
     * @param authId 用户身份主键
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 登录结果
     * @throws UniException
     */
    LoginResult loginByToken(UserAuthId authId, long timestamp, String sign) throws UniException;

    /**
     * 设置/修改登录密码
     * @param authId 用户身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param password 新密码
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 设置结果
     * @throws UniException
     */
    SetResult setPasswordByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, 
            String captchaHash, String password, long timestamp, String sign) throws UniException;
    /**
     * 手机验证码绑定手机号
     * @param authId 用户身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 绑定结果
     * @throws UniException
     */
    BindResult bindMobile(UserAuthId authId, CaptchaAuth captcha, String captchaHash, 
            long timestamp, String sign) throws UniException;
    /**
     * 第三方平台授权绑定第三方账户
     * @param authId 用户身份主键
     * @param tpaType 第三方平台类型
     * @param tpa 三方平台唯一ID
     * @param tpaCode 三方平台临时授权码
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 绑定结果
     * @throws UniException
     */
    BindResult bindTPA(UserAuthId authId, String tpaType, String tpa, 
            String tpaCode, long timestamp, String sign) throws UniException;
    /**
     * 手机验证码解绑手机号
     * @param authId 用户身份主键
     * @param captcha 短信验证码
     * @param captchaHash 验证码hash
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 解绑结果
     * @throws UniException
     */
    UnbindResult unbindMobile(UserAuthId authId, CaptchaAuth captcha, 
            String captchaHash, long timestamp, String sign) throws UniException;
    /**
     * 第三方平台授权解绑第三方账户
     * @param authId 用户身份主键
     * @param tpaType 第三方平台类型
     * @param tpa 三方平台唯一ID
     * @param tpaCode 三方平台临时授权码
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 解绑结果
     * @throws UniException
     */
    UnbindResult unbindTPA(UserAuthId authId, String tpaType, String tpa, 
            String tpaCode, long timestamp, String sign) throws UniException;
    /**
     * 查询APP账号信息
     * @param authId 用户身份主键
     * @param queryType 查询字段
     * @param timestamp 请求当前时间戳
     * @param sign 参数签名
     * @return 查询结果
     * @throws UniException
     */
    QueryResult queryAccountInfo(UserAuthId authId, String queryType,
            long timestamp, String sign) throws UniException;
}
