/*
 * Server-side dispatcher for FaqService, the counterpart of FaqServiceProxy. Given an
 * implementation and an Invocation, it checks its inputs and selects the target method by name. It
 * then reads positional arguments, casts them to the parameter types and returns that method's
 * result.
 */
package run.kit.faq.service;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceWrapper;

public class FaqServiceWrapper extends ServiceWrapper<FaqService> {

	public FaqServiceWrapper() throws UniException {
		super(FaqService.class);
	}

	@Override
	public String[] getMethodNames() {
		return FaqServiceReflect.methodNames;
	}

	@Override
	public Object invoke(FaqService proxy, Invocation invocation) 
			throws UniException {
		// Null or empty inputs are rejected with distinct message keys before any dispatch
		// happens.
		if (proxy == null) {
			throw new UniException("args.proxy.null");
		}
		if (invocation == null) {
			throw new UniException("args.invocation.null");
		}
		final String methodName = invocation.getMethodName();
		if (methodName == null) {
			throw new UniException("local.methodName.null");
		}
		if (methodName.isEmpty()) {
			throw new UniException("local.methodName.empty");
		}
		invocation.getParamsCount();
		Object result = null;
		switch (methodName) {
		case FaqServiceReflect.$syncFaqs:
			{
				Object arg0 = invocation.getArgAt(0);
				Object arg1 = invocation.getArgAt(1);
				Object arg2 = invocation.getArgAt(2);
				// Arguments are read by position, so index 2 must hold a Long; unboxing it for the
				// long parameter throws NullPointerException if it is null.
				result = proxy.syncFaqs((PackageId) arg0, (String) arg1, (Long) arg2);
			}
			break;
		case FaqServiceReflect.$faqResolved:
			{
				Object arg0 = invocation.getArgAt(0);
				Object arg1 = invocation.getArgAt(1);
				// A value of another type at either index fails with ClassCastException.
				result = proxy.faqResolved((PackageId) arg0, (Long) arg1);
			}
			break;
		case FaqServiceReflect.$faqUnsolved:
			{
				Object arg0 = invocation.getArgAt(0);
				Object arg1 = invocation.getArgAt(1);
				result = proxy.faqUnsolved((PackageId) arg0, (Long) arg1);
			}
			break;
		// Any name other than the three in FaqServiceReflect is rejected, with the name appended
		// to the message key.
		default:
			throw new UniException("local.methodName.invalid:" + methodName);
		}
		return result;
	}

}
