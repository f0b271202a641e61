/*
 * Routes a generic Invocation to the matching AccountService method. invoke checks its inputs and
 * switches on the method name. For that name it checks the argument count, reads each argument by
 * position and casts it to the declared parameter type, then calls the proxy and returns its
 * result. getMethodNames hands back the name array held in AccountServiceReflect, while the switch
 * has fifteen cases, one per method. Every case ends with a Long followed by a String. Cases that
 * start with an InstId take a GatewayAuthId next, and the rest start with a UserAuthId.
 */
package run.kit.user.service;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceWrapper;

/**
 * Typed to AccountService, so invoke receives that interface as its proxy and calls its methods
 * directly by name.
 */
public class AccountServiceWrapper extends ServiceWrapper<AccountService> {

    /**
     * Passes the service interface class to the ServiceWrapper base; this body does nothing else,
     * so the declared UniException can only come from that base constructor.
     */
    public AccountServiceWrapper() throws UniException {
        super(AccountService.class);
    }

    /**
     * Returns the static array from AccountServiceReflect itself, not a copy, so a caller that
     * writes into it changes what every later call sees; the switch in invoke does not consult
     * this array.
     */
    @Override
    public String[] getMethodNames() {
        return AccountServiceReflect.methodNames;
    }

    @SuppressWarnings("all")
    @Override
    public Object invoke(AccountService proxy, Invocation invocation) throws UniException {
        // Both inputs are checked before anything else, so a missing argument yields a coded
        // UniException rather than a NullPointerException at the first dereference.
        if (proxy == null) throw new UniException("args.proxy.null");
        if (invocation == null) throw new UniException("args.invocation.null");

        String methodName = invocation.getMethodName();
        // Needed before the switch, because switching on a null String throws
        // NullPointerException; this turns that case into the code local.methodName.null.
        if (methodName == null) throw new UniException("local.methodName.null");
        // An empty name would otherwise reach the default branch; checking it here gives it its
        // own code instead of local.methodName.invalid: with nothing after the colon.
        if (methodName.isEmpty()) throw new UniException("local.methodName.empty");

        // Read once and compared against a fixed count in each case, so getArgAt is only asked for
        // indexes from 0 to that count minus one.
        int paramCount = invocation.getParamsCount();

        // All cases share the switch block's single scope, which is why every local is prefixed
        // with its method name; reusing p0 across cases would not compile. Each case returns, so
        // none falls through to the next.
        switch(methodName) {
        // loginByGateway/4
        case "loginByGateway":
            // Example: loginByGateway with three arguments stops here with
            // local.paramsCount.invalid before any argument is read; with four, positions 0 to 3
            // are cast to InstId, GatewayAuthId, Long and String.
            if (paramCount != 4) throw new UniException("local.paramsCount.invalid");
            // Arguments are fetched as Object and cast only in the call expression, so a wrong
            // type fails with ClassCastException before the proxy runs, while a null passes every
            // cast unchanged.
            Object loginByGateway_p0 = invocation.getArgAt(0);
            Object loginByGateway_p1 = invocation.getArgAt(1);
            Object loginByGateway_p2 = invocation.getArgAt(2);
            Object loginByGateway_p3 = invocation.getArgAt(3);
            return proxy.loginByGateway(
                (run.kit.app.service.model.InstId)loginByGateway_p0,
                (run.kit.gateway.service.model.GatewayAuthId)loginByGateway_p1,
                (Long)loginByGateway_p2,
                (String)loginByGateway_p3
            );
        // unbindMobile/5
        case "unbindMobile":
            // unbindMobile, unregisterByMobileCaptcha, revokeByMobileCaptcha and bindMobile share
            // the same five-position shape: UserAuthId, CaptchaAuth, String, Long, String.
            if (paramCount != 5) throw new UniException("local.paramsCount.invalid");
            Object unbindMobile_p0 = invocation.getArgAt(0);
            Object unbindMobile_p1 = invocation.getArgAt(1);
            Object unbindMobile_p2 = invocation.getArgAt(2);
            Object unbindMobile_p3 = invocation.getArgAt(3);
            Object unbindMobile_p4 = invocation.getArgAt(4);
            return proxy.unbindMobile(
                (run.kit.user.service.model.UserAuthId)unbindMobile_p0,
                (run.kit.captcha.service.model.CaptchaAuth)unbindMobile_p1,
                (String)unbindMobile_p2,
                (Long)unbindMobile_p3,
                (String)unbindMobile_p4
            );
        // unregisterByMobileCaptcha/5
        case "unregisterByMobileCaptcha":
            if (paramCount != 5) throw new UniException("local.paramsCount.invalid");
            Object unregisterByMobileCaptcha_p0 = invocation.getArgAt(0);
            Object unregisterByMobileCaptcha_p1 = invocation.getArgAt(1);
            Object unregisterByMobileCaptcha_p2 = invocation.getArgAt(2);
            Object unregisterByMobileCaptcha_p3 = invocation.getArgAt(3);
            Object unregisterByMobileCaptcha_p4 = invocation.getArgAt(4);
            return proxy.unregisterByMobileCaptcha(
                (run.kit.user.service.model.UserAuthId)unregisterByMobileCaptcha_p0,
                (run.kit.captcha.service.model.CaptchaAuth)unregisterByMobileCaptcha_p1,
                (String)unregisterByMobileCaptcha_p2,
                (Long)unregisterByMobileCaptcha_p3,
                (String)unregisterByMobileCaptcha_p4
            );
        // loginByMobilePassword/6
        case "loginByMobilePassword":
            if (paramCount != 6) throw new UniException("local.paramsCount.invalid");
            Object loginByMobilePassword_p0 = invocation.getArgAt(0);
            Object loginByMobilePassword_p1 = invocation.getArgAt(1);
            Object loginByMobilePassword_p2 = invocation.getArgAt(2);
            Object loginByMobilePassword_p3 = invocation.getArgAt(3);
            Object loginByMobilePassword_p4 = invocation.getArgAt(4);
            Object loginByMobilePassword_p5 = invocation.getArgAt(5);
            // Unlike the captcha-based logins, this takes two Strings after the GatewayAuthId and
            // no CaptchaAuth, giving six positions in total.
            return proxy.loginByMobilePassword(
                (run.kit.app.service.model.InstId)loginByMobilePassword_p0,
                (run.kit.gateway.service.model.GatewayAuthId)loginByMobilePassword_p1,
                (String)loginByMobilePassword_p2,
                (String)loginByMobilePassword_p3,
                (Long)loginByMobilePassword_p4,
                (String)loginByMobilePassword_p5
            );
        // unregisterByTPA/6
        case "unregisterByTPA":
            // unregisterByTPA, bindTPA and unbindTPA take identical argument lists (a UserAuthId,
            // three Strings, a Long and a String); only the proxy method called differs.
            if (paramCount != 6) throw new UniException("local.paramsCount.invalid");
            Object unregisterByTPA_p0 = invocation.getArgAt(0);
            Object unregisterByTPA_p1 = invocation.getArgAt(1);
            Object unregisterByTPA_p2 = invocation.getArgAt(2);
            Object unregisterByTPA_p3 = invocation.getArgAt(3);
            Object unregisterByTPA_p4 = invocation.getArgAt(4);
            Object unregisterByTPA_p5 = invocation.getArgAt(5);
            return proxy.unregisterByTPA(
                (run.kit.user.service.model.UserAuthId)unregisterByTPA_p0,
                (String)unregisterByTPA_p1,
                (String)unregisterByTPA_p2,
                (String)unregisterByTPA_p3,
                (Long)unregisterByTPA_p4,
                (String)unregisterByTPA_p5
            );
        // bindTPA/6
        case "bindTPA":
            if (paramCount != 6) throw new UniException("local.paramsCount.invalid");
            Object bindTPA_p0 = invocation.getArgAt(0);
            Object bindTPA_p1 = invocation.getArgAt(1);
            Object bindTPA_p2 = invocation.getArgAt(2);
            Object bindTPA_p3 = invocation.getArgAt(3);
            Object bindTPA_p4 = invocation.getArgAt(4);
            Object bindTPA_p5 = invocation.getArgAt(5);
            return proxy.bindTPA(
                (run.kit.user.service.model.UserAuthId)bindTPA_p0,
                (String)bindTPA_p1,
                (String)bindTPA_p2,
                (String)bindTPA_p3,
                (Long)bindTPA_p4,
                (String)bindTPA_p5
            );
        // setPasswordByMobileCaptcha/6
        case "setPasswordByMobileCaptcha":
            // One String more than the five-argument captcha cases, placed before the Long, so an
            // invocation built with five arguments is refused here.
            if (paramCount != 6) throw new UniException("local.paramsCount.invalid");
            Object setPasswordByMobileCaptcha_p0 = invocation.getArgAt(0);
            Object setPasswordByMobileCaptcha_p1 = invocation.getArgAt(1);
            Object setPasswordByMobileCaptcha_p2 = invocation.getArgAt(2);
            Object setPasswordByMobileCaptcha_p3 = invocation.getArgAt(3);
            Object setPasswordByMobileCaptcha_p4 = invocation.getArgAt(4);
            Object setPasswordByMobileCaptcha_p5 = invocation.getArgAt(5);
            return proxy.setPasswordByMobileCaptcha(
                (run.kit.user.service.model.UserAuthId)setPasswordByMobileCaptcha_p0,
                (run.kit.captcha.service.model.CaptchaAuth)setPasswordByMobileCaptcha_p1,
                (String)setPasswordByMobileCaptcha_p2,
                (String)setPasswordByMobileCaptcha_p3,
                (Long)setPasswordByMobileCaptcha_p4,
                (String)setPasswordByMobileCaptcha_p5
            );
        // loginByToken/3
        case "loginByToken":
            // The smallest count in the switch: positions 0 to 2 map to UserAuthId, Long and
            // String, and an invocation carrying four arguments is refused with
            // local.paramsCount.invalid.
            if (paramCount != 3) throw new UniException("local.paramsCount.invalid");
            Object loginByToken_p0 = invocation.getArgAt(0);
            Object loginByToken_p1 = invocation.getArgAt(1);
            Object loginByToken_p2 = invocation.getArgAt(2);
            return proxy.loginByToken(
                (run.kit.user.service.model.UserAuthId)loginByToken_p0,
                (Long)loginByToken_p1,
                (String)loginByToken_p2
            );
        // loginByTPA/7
        case "loginByTPA":
            // One of the two seven-argument cases; after the InstId and GatewayAuthId it expects
            // three Strings rather than a CaptchaAuth.
            if (paramCount != 7) throw new UniException("local.paramsCount.invalid");
            Object loginByTPA_p0 = invocation.getArgAt(0);
            Object loginByTPA_p1 = invocation.getArgAt(1);
            Object loginByTPA_p2 = invocation.getArgAt(2);
            Object loginByTPA_p3 = invocation.getArgAt(3);
            Object loginByTPA_p4 = invocation.getArgAt(4);
            Object loginByTPA_p5 = invocation.getArgAt(5);
            Object loginByTPA_p6 = invocation.getArgAt(6);
            return proxy.loginByTPA(
                (run.kit.app.service.model.InstId)loginByTPA_p0,
                (run.kit.gateway.service.model.GatewayAuthId)loginByTPA_p1,
                (String)loginByTPA_p2,
                (String)loginByTPA_p3,
                (String)loginByTPA_p4,
                (Long)loginByTPA_p5,
                (String)loginByTPA_p6
            );
        // revokeByMobileCaptcha/5
        case "revokeByMobileCaptcha":
            if (paramCount != 5) throw new UniException("local.paramsCount.invalid");
            Object revokeByMobileCaptcha_p0 = invocation.getArgAt(0);
            Object revokeByMobileCaptcha_p1 = invocation.getArgAt(1);
            Object revokeByMobileCaptcha_p2 = invocation.getArgAt(2);
            Object revokeByMobileCaptcha_p3 = invocation.getArgAt(3);
            Object revokeByMobileCaptcha_p4 = invocation.getArgAt(4);
            return proxy.revokeByMobileCaptcha(
                (run.kit.user.service.model.UserAuthId)revokeByMobileCaptcha_p0,
                (run.kit.captcha.service.model.CaptchaAuth)revokeByMobileCaptcha_p1,
                (String)revokeByMobileCaptcha_p2,
                (Long)revokeByMobileCaptcha_p3,
                (String)revokeByMobileCaptcha_p4
            );
        // registerByMobileCaptcha/6
        case "registerByMobileCaptcha":
            // Here CaptchaAuth sits at position 2, after the InstId and GatewayAuthId, whereas the
            // UserAuthId-based captcha cases carry it at position 1.
            if (paramCount != 6) throw new UniException("local.paramsCount.invalid");
            Object registerByMobileCaptcha_p0 = invocation.getArgAt(0);
            Object registerByMobileCaptcha_p1 = invocation.getArgAt(1);
            Object registerByMobileCaptcha_p2 = invocation.getArgAt(2);
            Object registerByMobileCaptcha_p3 = invocation.getArgAt(3);
            Object registerByMobileCaptcha_p4 = invocation.getArgAt(4);
            Object registerByMobileCaptcha_p5 = invocation.getArgAt(5);
            return proxy.registerByMobileCaptcha(
                (run.kit.app.service.model.InstId)registerByMobileCaptcha_p0,
                (run.kit.gateway.service.model.GatewayAuthId)registerByMobileCaptcha_p1,
                (run.kit.captcha.service.model.CaptchaAuth)registerByMobileCaptcha_p2,
                (String)registerByMobileCaptcha_p3,
                (Long)registerByMobileCaptcha_p4,
                (String)registerByMobileCaptcha_p5
            );
        // queryAccountInfo/4
        case "queryAccountInfo":
            // Takes a UserAuthId and a String ahead of the shared Long and String tail, four
            // positions in all.
            if (paramCount != 4) throw new UniException("local.paramsCount.invalid");
            Object queryAccountInfo_p0 = invocation.getArgAt(0);
            Object queryAccountInfo_p1 = invocation.getArgAt(1);
            Object queryAccountInfo_p2 = invocation.getArgAt(2);
            Object queryAccountInfo_p3 = invocation.getArgAt(3);
            return proxy.queryAccountInfo(
                (run.kit.user.service.model.UserAuthId)queryAccountInfo_p0,
                (String)queryAccountInfo_p1,
                (Long)queryAccountInfo_p2,
                (String)queryAccountInfo_p3
            );
        // unbindTPA/6
        case "unbindTPA":
            if (paramCount != 6) throw new UniException("local.paramsCount.invalid");
            Object unbindTPA_p0 = invocation.getArgAt(0);
            Object unbindTPA_p1 = invocation.getArgAt(1);
            Object unbindTPA_p2 = invocation.getArgAt(2);
            Object unbindTPA_p3 = invocation.getArgAt(3);
            Object unbindTPA_p4 = invocation.getArgAt(4);
            Object unbindTPA_p5 = invocation.getArgAt(5);
            return proxy.unbindTPA(
                (run.kit.user.service.model.UserAuthId)unbindTPA_p0,
                (String)unbindTPA_p1,
                (String)unbindTPA_p2,
                (String)unbindTPA_p3,
                (Long)unbindTPA_p4,
                (String)unbindTPA_p5
            );
        // loginByMobileCaptcha/7
        case "loginByMobileCaptcha":
            if (paramCount != 7) throw new UniException("local.paramsCount.invalid");
            Object loginByMobileCaptcha_p0 = invocation.getArgAt(0);
            Object loginByMobileCaptcha_p1 = invocation.getArgAt(1);
            Object loginByMobileCaptcha_p2 = invocation.getArgAt(2);
            Object loginByMobileCaptcha_p3 = invocation.getArgAt(3);
            Object loginByMobileCaptcha_p4 = invocation.getArgAt(4);
            // Position 4 is cast to Boolean, the only Boolean parameter in the switch; an Integer
            // or String there raises ClassCastException.
            Object loginByMobileCaptcha_p5 = invocation.getArgAt(5);
            Object loginByMobileCaptcha_p6 = invocation.getArgAt(6);
            return proxy.loginByMobileCaptcha(
                (run.kit.app.service.model.InstId)loginByMobileCaptcha_p0,
                (run.kit.gateway.service.model.GatewayAuthId)loginByMobileCaptcha_p1,
                (run.kit.captcha.service.model.CaptchaAuth)loginByMobileCaptcha_p2,
                (String)loginByMobileCaptcha_p3,
                (Boolean)loginByMobileCaptcha_p4,
                (Long)loginByMobileCaptcha_p5,
                (String)loginByMobileCaptcha_p6
            );
        // bindMobile/5
        case "bindMobile":
            if (paramCount != 5) throw new UniException("local.paramsCount.invalid");
            Object bindMobile_p0 = invocation.getArgAt(0);
            Object bindMobile_p1 = invocation.getArgAt(1);
            Object bindMobile_p2 = invocation.getArgAt(2);
            Object bindMobile_p3 = invocation.getArgAt(3);
            Object bindMobile_p4 = invocation.getArgAt(4);
            return proxy.bindMobile(
                (run.kit.user.service.model.UserAuthId)bindMobile_p0,
                (run.kit.captcha.service.model.CaptchaAuth)bindMobile_p1,
                (String)bindMobile_p2,
                (Long)bindMobile_p3,
                (String)bindMobile_p4
            );
        default:
            // Matching is exact and case-sensitive, so a name such as LoginByToken lands here as
            // well. The name is appended to the code, so a call named foo yields
            // local.methodName.invalid:foo.
            throw new UniException("local.methodName.invalid:" + methodName);
        }  // switch(methodName)
    }  // invoke(proxy, invocation)
}
