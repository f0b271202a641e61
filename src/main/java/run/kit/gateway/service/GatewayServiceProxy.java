/*
 * Client-side GatewayService that turns each call into a generic handler.invoke. The call passes
 * the reflected Method, its parameter names from GatewayServiceReflect and an argument array. The
 * handler's result is cast back to GatewayAuthorizeResult, so the handler must return that type or
 * null. Names and arguments line up by position, and GatewayServiceWrapper reads them back by the
 * same indexes.
 */
package run.kit.gateway.service;

import java.lang.reflect.Method;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.gateway.service.model.GatewayAuthorizeResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;

/**
 * 网关服务代理类。<br>
 * <br>
 */
public class GatewayServiceProxy extends ServiceProxy<GatewayService> implements GatewayService {

	public GatewayServiceProxy(ProxyHandler<GatewayService> handler) throws UniException {
		super(handler);
	}

	/**
	 * 授权。<br>
	 * <br>
	 * 
	 * @param instId
	 * @param timestamp
	 * @return
	 * @throws UniException
	 */
	@Override
	public GatewayAuthorizeResult authorize(InstId instId, long timestamp) throws UniException {
		Method method = GatewayServiceReflect.authorize;
		String[] params = GatewayServiceReflect.authorize$;
		// Primitives are boxed here, so timestamp becomes a Long, which is the type the wrapper
		// casts back to.
		Object[] args = {instId, timestamp};
		Object result =  handler.invoke(
				this,
				method,
				params,
				args
				);
		return (GatewayAuthorizeResult)result;
	}

	/**
	 * 排队。<br>
	 * <br>
	 * 
	 * @param instId
	 * @param number
	 * @param captcha
	 * @param timestamp
	 * @return
	 * @throws UniException
	 */
	@Override
	public GatewayAuthorizeResult queueUp(
			InstId instId, int number, String captcha,
			long timestamp
			) throws UniException {
		Method method = GatewayServiceReflect.queueUp;
		String[] params = GatewayServiceReflect.queueUp$;
		// The order must match queueUp$: instId, number, captcha, timestamp; number is boxed to
		// Integer.
		Object[] args = {instId, number, captcha, timestamp};
		Object result = handler.invoke(
				this,
				method,
				params,
				args
				);
		return (GatewayAuthorizeResult)result;
	}

	/**
	 * 登录。<br>
	 * <br>
	 * 
	 * @param instId
	 * @param authId
	 * @param timestamp
	 * @param sign
	 * @return
	 * @throws UniException
	 */
	@Override
	public GatewayAuthorizeResult login(InstId instId, GatewayAuthId authId, long timestamp, String sign) throws UniException {
		Method method = GatewayServiceReflect.login;
		String[] params = GatewayServiceReflect.login$;
		Object[] args = {instId, authId, timestamp, sign};
		Object result = handler.invoke(
				this,
				method,
				params,
				args
				);
		return (GatewayAuthorizeResult)result;
	}

}
