/*
 * Holds parameter key names and length limits for the FAQ service. FaqServiceUtils checks question
 * and answer lengths against the limits defined here.
 */
package run.kit.faq.service;

public interface FaqServiceConstants {

	String PARAM_CLIENT                         = "client";
	String PARAM_STAFF                          = "staff";
	String PARAM_CONTACT                        = "contact";
	String PARAM_TYPE                           = "type";
	String PARAM_RESOLVED                       = "resolved";
	String PARAM_UNSOLVED                       = "unsolved";
	String PARAM_QUESTION                       = "question";
	String PARAM_ANSWER                         = "answer";
	String PARAM_TITLE                          = "title";
	String PARAM_IMAGE                          = "image";
	String PARAM_PAGING                         = "paging";
	String PARAM_FAQS                           = "faqs";
	/**
	 * packageId, faqType, lastModified and faqId match the parameter-name arrays that
	 * FaqServiceReflect lists for the service methods.
	 */
	String PARAM_PACKAGE_ID                     = "packageId";
	String PARAM_FAQ_TYPE                       = "faqType";
	String PARAM_LAST_MODIFIED                  = "lastModified";
	String PARAM_FAQ_ID                         = "faqId";
	String PARAM_USER                           = "user";
	String PARAM_INST_ID                        = "instId";
	
	/**
	 * Inclusive bounds on String.length: an answer of 1 to 256 chars passes validAnswer, and an
	 * empty answer fails.
	 */
	int         ANSWER_MAX_LENGTH               = 256;
	int         ANSWER_MIN_LENGTH               = 1;
	/**
	 * A question may be 1 to 64 chars inclusive; a 65-char question fails validQuestion.
	 */
	int      QUESTION_MAX_LENGTH                = 64;
	int      QUESTION_MIN_LENGTH                = 1;
	
}
