/*
 * Exports a FaqService implementation over the "local" protocol and calls it through the proxy
 * that ReferenceConfig builds from the service type alone. The test checks that arguments and
 * results cross the call, and that a UniException thrown by the service reaches the caller with
 * the service's exception as its cause.
 */
package run.kit.service.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import org.junit.Test;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.FaqService;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.FeedbackStatus;
import run.kit.faq.service.model.SyncResult;
import run.kit.platform.model.PlatformType;

public class LocalServiceCallTest {

	/** Answers from what it is given, so the test sees the arguments cross the call. */
	static class CountingFaqService implements FaqService {
		/**
		 * Counts faqResolved calls, so the test can see that exactly one call reached this object.
		 */
		int resolved;

		public SyncResult syncFaqs(PackageId packageId, String faqType, long lastModified) throws UniException {
			throw new UniException("unsupported");
		}

		public FeedbackResult faqResolved(PackageId packageId, long faqId) throws UniException {
			resolved++;
			// Builds its message from both arguments. For PackageId("app", ANDROID, "pkg", 160)
			// and id 42, the test expects "160:42".
			return new FeedbackResult(FeedbackStatus.OK, packageId.getChannel() + ":" + faqId);
		}

		public FeedbackResult faqUnsolved(PackageId packageId, long faqId) throws UniException {
			throw new UniException("faq.unknown");
		}
	}

	@Test
	public void exportedServiceIsCalledInProcessThroughTheLocalProtocol() throws Exception {
		CountingFaqService impl = new CountingFaqService();
		ServiceConfig<FaqService> service = new ServiceConfig<>();
		service.setServiceType(FaqService.class);
		service.setRef(impl);
		service.setProtocols(Collections.singletonList(new ProtocolConfig("local")));
		service.export();

		ReferenceConfig<FaqService> reference = new ReferenceConfig<>();
		reference.setServiceType(FaqService.class);
		FaqService proxy = reference.get();
		// The reference must hand out a proxy, not the exported object, so the call goes through
		// the protocol.
		assertNotSame(impl, proxy);

		FeedbackResult result = proxy.faqResolved(new PackageId("app", PlatformType.ANDROID, "pkg", 160), 42L);
		assertSame(FeedbackStatus.OK, result.getStatus());
		assertEquals("160:42", result.getMessage());
		assertEquals(1, impl.resolved);

		try {
			proxy.faqUnsolved(new PackageId("app", PlatformType.ANDROID, "pkg", 160), 7L);
			throw new AssertionError("the service's failure must reach the caller");
		} catch (UniException e) {
			// The caller's exception wraps the service's: the cause carries "faq.unknown".
			assertEquals("faq.unknown", e.getCause().getMessage());
		}
		service.unexport();
	}
}
