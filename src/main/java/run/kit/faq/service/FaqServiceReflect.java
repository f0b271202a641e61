/*
 * Reflection table for FaqService shared by the proxy and the wrapper. It holds method-name
 * constants, per-method parameter-name arrays, and Method objects that are resolved once when the
 * class initializes.
 */
package run.kit.faq.service;

import java.lang.reflect.Method;

public class FaqServiceReflect {

	public static final String $faqResolved   = "faqResolved";
	public static final String $faqUnsolved   = "faqUnsolved";
	public static final String $syncFaqs      = "syncFaqs";
	
	/**
	 * Returned directly by FaqServiceWrapper.getMethodNames, in the order sync, resolved,
	 * unsolved.
	 */
	public static final String[] methodNames = {
			$syncFaqs, $faqResolved, $faqUnsolved
	};
	
	public static final String[] syncFaqs$ = 
		new String[] { "packageId", "faqType", "lastModified" };
	
	public static final String[] faqResolved$ = 
		new String[] { "packageId", "faqId" };
	
	public static final String[] faqUnsolved$ = 
		new String[] { "packageId", "faqId" };
	
	public static final Method syncFaqs;
	public static final Method faqResolved;
	public static final Method faqUnsolved;
	
	static {
		// Methods are matched by name alone, so a name that FaqService does not declare leaves its
		// field null.
		Method[] methods = FaqService.class.getMethods();
		Method r_syncFaqs = null;
		Method r_faqResolved = null;
		Method r_faqUnsolved = null;
		for (Method m : methods) {
			final String methodName = m.getName();
			switch (methodName) {
			case $syncFaqs:
				r_syncFaqs = m;
				break;
			case $faqResolved:
				r_faqResolved = m;
				break;
			case $faqUnsolved:
				r_faqUnsolved = m;
				break;
			}
		}
		// The values are assigned through locals because each static final field must be set
		// exactly once in the initializer.
		syncFaqs = r_syncFaqs;
		faqResolved = r_faqResolved;
		faqUnsolved = r_faqUnsolved;
	}
	
}
