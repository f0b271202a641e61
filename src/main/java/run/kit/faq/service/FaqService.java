/*
 * Declares the FAQ operations exposed through the service framework: a sync call taking package,
 * FAQ type and last-modified time, and two feedback calls taking a package and a FAQ id.
 */
package run.kit.faq.service;

import run.kit.app.service.model.PackageId;
import run.kit.common.UniException;
import run.kit.faq.service.model.FeedbackResult;
import run.kit.faq.service.model.SyncResult;

public interface FaqService {

	SyncResult syncFaqs(PackageId packageId, String faqType, long lastModified) 
			throws UniException;
	
	
	FeedbackResult faqResolved(PackageId packageId, long faqId) 
			throws UniException;
	
	
	FeedbackResult faqUnsolved(PackageId packageId, long faqId) 
			throws UniException;
	
}
