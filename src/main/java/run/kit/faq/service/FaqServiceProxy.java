/*
 * Client-side stub for FaqService. Each method packs its arguments into an array in declaration
 * order. It passes that array to the shared ProxyHandler together with the matching Method and
 * parameter-name array from FaqServiceReflect, then casts the handler's result to the declared
 * return type.
 */
package run.kit.faq.service;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.SyncResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;

public class FaqServiceProxy extends ServiceProxy<FaqService> implements FaqService {

	public FaqServiceProxy(ProxyHandler<FaqService> handler) 
			throws UniException {
		super(handler);
	}

	@Override
	public SyncResult syncFaqs(PackageId packageId, String faqType, long lastModified) 
			throws UniException {
		// The order must match syncFaqs$ (packageId, faqType, lastModified); lastModified is
		// autoboxed to Long, which FaqServiceWrapper casts back.
		final Object[] args = new Object[] { packageId, faqType, lastModified };
		// A handler result of another type fails here with ClassCastException; a null result is
		// returned as null.
		return (SyncResult) handler.invoke(this, FaqServiceReflect.syncFaqs, 
				FaqServiceReflect.syncFaqs$, args);
	}

	@Override
	public FeedbackResult faqResolved(PackageId packageId, long faqId) 
			throws UniException {
		// faqId is boxed to Long at index 1, the position faqResolved$ gives it.
		final Object[] args = new Object[] { packageId, faqId };
		return (FeedbackResult) handler.invoke(this, FaqServiceReflect.faqResolved, 
				FaqServiceReflect.faqResolved$, args);
	}

	@Override
	public FeedbackResult faqUnsolved(PackageId packageId, long faqId) 
			throws UniException {
		final Object[] args = new Object[] { packageId, faqId };
		return (FeedbackResult) handler.invoke(this, FaqServiceReflect.faqUnsolved, 
				FaqServiceReflect.faqUnsolved$, args);
	}

}
