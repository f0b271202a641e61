/*
 * Client-side implementation of AccountService that turns every interface call into one generic
 * handler invocation. Each method packs its arguments into an Object array in declaration order.
 * It then passes that array to the inherited handler together with the matching Method and
 * parameter-name array taken from AccountServiceReflect, and casts whatever comes back to the
 * declared result type. The proxy itself keeps no state beyond the handler given to the
 * constructor, and it has no call-order requirements of its own.
 */
package run.kit.user.service;

import run.kit.app.service.model.InstId;
import run.kit.captcha.service.model.CaptchaAuth;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;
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
 * App账户管理接口代理.
 */
public class AccountServiceProxy extends ServiceProxy<AccountService> implements AccountService {

    /**
     * The handler is stored by ServiceProxy and is the field every method below calls;
     * construction may throw UniException from the superclass.
     */
    public AccountServiceProxy(ProxyHandler<AccountService> handler) throws UniException{
        super(handler);
    }

    /**
     * Array position i pairs with name i in AccountServiceReflect.loginByGateway$, so instId,
     * authId, timestamp and sign must stay in exactly this order. The long timestamp is autoboxed
     * to a Long inside the Object array.
     */
    public LoginResult loginByGateway(InstId instId, GatewayAuthId authId, long timestamp, String sign) throws UniException {
        Object[] args = {instId, authId, timestamp, sign};
        // The cast is unchecked at compile time: a null result passes through as null, but any
        // non-LoginResult object from the handler raises ClassCastException here.
        return (LoginResult) handler.invoke(this, AccountServiceReflect.loginByGateway, AccountServiceReflect.loginByGateway$, args);
    }
    
    public RegisterResult registerByMobileCaptcha(InstId instId, GatewayAuthId authId, CaptchaAuth captcha, String captchaHash, long timestamp, String sign) throws UniException {
        // Six values match the six names in registerByMobileCaptcha$. Adding a parameter means
        // changing the interface, this array and that name array together, or names and values
        // shift out of alignment.
        Object[] args = {instId, authId, captcha, captchaHash, timestamp, sign};
        return (RegisterResult) handler.invoke(this, AccountServiceReflect.registerByMobileCaptcha, AccountServiceReflect.registerByMobileCaptcha$, args);
    }

    public UnregisterResult unregisterByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, String captchaHash, long timestamp, String sign) throws UniException {
        Object[] args = {authId, captcha, captchaHash, timestamp, sign};
        return (UnregisterResult) handler.invoke(this, AccountServiceReflect.unregisterByMobileCaptcha, AccountServiceReflect.unregisterByMobileCaptcha$, args);
    }

    public UnregisterResult unregisterByTPA(UserAuthId authId, String tpaType, String tpa, String tpaCode, long timestamp, String sign) throws UniException {
        Object[] args = {authId, tpaType, tpa, tpaCode, timestamp, sign};
        return (UnregisterResult) handler.invoke(this, AccountServiceReflect.unregisterByTPA, AccountServiceReflect.unregisterByTPA$, args);
    }

    public RevokeResult revokeByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, String captchaHash, long timestamp, String sign) throws UniException {
        // Uses the same five-element layout as unregisterByMobileCaptcha, because
        // revokeByMobileCaptcha$ is the same array object in AccountServiceReflect.
        Object[] args = {authId, captcha, captchaHash, timestamp, sign};
        return (RevokeResult) handler.invoke(this, AccountServiceReflect.revokeByMobileCaptcha, AccountServiceReflect.revokeByMobileCaptcha$, args);
    }

    public LoginResult loginByMobileCaptcha(InstId instId, GatewayAuthId authId, CaptchaAuth captcha, String captchaHash, boolean autoRegister, long timestamp, String sign) throws UniException {
        // The boolean autoRegister is boxed to a Boolean at index 4, matching PARAM_AUTO_REGISTER
        // in the fifth slot of loginByMobileCaptcha$. The array has seven entries for seven names.
        Object[] args = {instId, authId, captcha, captchaHash, autoRegister, timestamp, sign};
        return (LoginResult) handler.invoke(this, AccountServiceReflect.loginByMobileCaptcha, AccountServiceReflect.loginByMobileCaptcha$, args);
    }

    public LoginResult loginByMobilePassword(InstId instId, GatewayAuthId authId, String mobile, String password, long timestamp, String sign) throws UniException {
        // Mobile and password sit at indexes 2 and 3, matching PARAM_MOBILE and PARAM_PASSWORD in
        // loginByMobilePassword$.
        Object[] args = {instId, authId, mobile, password, timestamp, sign};
        return (LoginResult) handler.invoke(this, AccountServiceReflect.loginByMobilePassword, AccountServiceReflect.loginByMobilePassword$, args);
    }

    public LoginResult loginByTPA(InstId instId, GatewayAuthId authId, String tpaType, String tpa, String tpaCode, long timestamp, String sign) throws UniException {
        Object[] args = {instId, authId, tpaType, tpa, tpaCode, timestamp, sign};
        return (LoginResult) handler.invoke(this, AccountServiceReflect.loginByTPA, AccountServiceReflect.loginByTPA$, args);
    }

    public LoginResult loginByToken(UserAuthId authId, long timestamp, String sign) throws UniException {
        // The shortest call, with three values for the three names authId, timestamp and sign.
        Object[] args = {authId, timestamp, sign};
        return (LoginResult) handler.invoke(this, AccountServiceReflect.loginByToken, AccountServiceReflect.loginByToken$, args);
    }

    public SetResult setPasswordByMobileCaptcha(UserAuthId authId, CaptchaAuth captcha, String captchaHash, String password, long timestamp, String sign) throws UniException {
        // The new password goes at index 3, after captchaHash. That is the only position differing
        // from the bindMobile layout, and it mirrors setPasswordByMobileCaptcha$.
        Object[] args = {authId, captcha, captchaHash, password, timestamp, sign};
        return (SetResult) handler.invoke(this, AccountServiceReflect.setPasswordByMobileCaptcha, AccountServiceReflect.setPasswordByMobileCaptcha$, args);
    }

    public BindResult bindMobile(UserAuthId authId, CaptchaAuth captcha, String captchaHash, long timestamp, String sign) throws UniException {
        Object[] args = {authId, captcha, captchaHash, timestamp, sign};
        return (BindResult) handler.invoke(this, AccountServiceReflect.bindMobile, AccountServiceReflect.bindMobile$, args);
    }

    public BindResult bindTPA(UserAuthId authId, String tpaType, String tpa, String tpaCode, long timestamp, String sign) throws UniException {
        Object[] args = {authId, tpaType, tpa, tpaCode, timestamp, sign};
        return (BindResult) handler.invoke(this, AccountServiceReflect.bindTPA, AccountServiceReflect.bindTPA$, args);
    }

    public UnbindResult unbindMobile(UserAuthId authId, CaptchaAuth captcha, String captchaHash, long timestamp, String sign) throws UniException {
        // The argument order must match bindMobile$, because unbindMobile$ is that very array.
        Object[] args = {authId, captcha, captchaHash, timestamp, sign};
        return (UnbindResult) handler.invoke(this, AccountServiceReflect.unbindMobile, AccountServiceReflect.unbindMobile$, args);
    }

    public UnbindResult unbindTPA(UserAuthId authId, String tpaType, String tpa, String tpaCode, long timestamp, String sign) throws UniException {
        // Likewise tied to bindTPA$, which unbindTPA$ aliases.
        Object[] args = {authId, tpaType, tpa, tpaCode, timestamp, sign};
        return (UnbindResult) handler.invoke(this, AccountServiceReflect.unbindTPA, AccountServiceReflect.unbindTPA$, args);
    }

    public QueryResult queryAccountInfo(UserAuthId authId, String queryType, long timestamp, String sign) throws UniException {
        // The queryType string travels at index 1, matching PARAM_QUERY_TYPE in queryAccountInfo$.
        Object[] args = {authId, queryType, timestamp, sign};
        return (QueryResult) handler.invoke(this, AccountServiceReflect.queryAccountInfo, AccountServiceReflect.queryAccountInfo$, args);
    }

}
