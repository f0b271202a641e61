/*
 * Server-side dispatcher that turns a generic Invocation back into a typed GatewayService call. It
 * checks the service, the invocation and the method name, picks a case by name and checks the
 * argument count. It then unboxes the arguments from the same positions GatewayServiceProxy packed
 * them in. The service's return value is passed back unchanged.
 */
package run.kit.gateway.service;

import run.kit.app.service.model.InstId;
import run.kit.common.UniException;
import run.kit.gateway.service.model.GatewayAuthId;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceWrapper;

/**
 * 网关服务包装类。<br>
 * <br>
 */
public class GatewayServiceWrapper extends ServiceWrapper<GatewayService> {

	public GatewayServiceWrapper() throws UniException {
		super(GatewayService.class);
	}

	@Override
	public String[] getMethodNames() {
		// The names come from GatewayServiceReflect, which keeps the dispatch cases below in step
		// with the proxy.
		return GatewayServiceReflect.methodNames;
	}

	@Override
	public Object invoke(GatewayService service, Invocation invocation) throws UniException {
		if(service == null) {
			throw new UniException("args.proxy.null");
		}
		if(invocation == null) {
			throw new UniException("args.invocation.null");
		}
		String methodName = invocation.getMethodName();
		if(methodName == null) {
			throw new UniException("local.methodName.null");
		}
		if(methodName.isEmpty()) {
			throw new UniException("local.methodName.empty");
		}
		int paramsCount = invocation.getParamsCount();
		Object result = null;
		// Dispatch is by method name; an unknown name throws with the name appended to the
		// message.
		switch(methodName) {

		case GatewayServiceReflect.$authorize:
			if(paramsCount == 2) {
				InstId instId = (InstId)invocation.getArgAt(0);
				// The casts assume the proxy's boxing, a Long at this index. An Integer here fails
				// with ClassCastException, and a null fails with NullPointerException when
				// unboxed.
				long timestamp = (Long)invocation.getArgAt(1);
				result = service.authorize(
						instId,
						timestamp
						);
			} else {
				throw new UniException("local.paramsCount.invalid");
			}
			break;

		case GatewayServiceReflect.$queueUp:
			// queueUp and login both take four arguments, so only the name tells them apart.
			if(paramsCount == 4) {
				InstId instId = (InstId)invocation.getArgAt(0);
				int number = (Integer)invocation.getArgAt(1);
				String captcha = (String)invocation.getArgAt(2);
				long timestamp = (Long)invocation.getArgAt(3);
				result = service.queueUp(
						instId,
						number,
						captcha,
						timestamp
						);
			} else {
				throw new UniException("local.paramsCount.invalid");
			}
			break;

		case GatewayServiceReflect.$login:
			if(paramsCount == 4) {
				InstId instId = (InstId)invocation.getArgAt(0);
				GatewayAuthId authId = (GatewayAuthId)invocation.getArgAt(1);
				long timestamp = (Long)invocation.getArgAt(2);
				String sign = (String)invocation.getArgAt(3);
				result = service.login(
						instId,
						authId,
						timestamp,
						sign
						);
			} else {
				throw new UniException("local.paramsCount.invalid");
			}
			break;

		default:
			throw new UniException("local.methodName.invalid:" + methodName);
		}
		return result;
	}

}
