/*
 * Caches, for each FeedbackService operation, its name string, the ordered parameter names of its
 * arguments, and its reflective Method. The proxy passes the Method and name array with every
 * call, and the wrapper switches on the name constants. All Method fields are filled once, in the
 * static initializer, by scanning the interface's public methods.
 */
package run.kit.feedback.service;

import java.lang.reflect.Method;

@SuppressWarnings({"rawtypes"})
public class FeedbackServiceReflect {

    public static final String $pageFeedbacks = "pageFeedbacks";
    public static final String $getUnsolvedFeedback = "getUnsolvedFeedback";
    public static final String $createFeedback = "createFeedback";
    public static final String $resolveFeedback = "resolveFeedback";
    public static final String $tipOff = "tipOff";

    // The wrapper returns this array from getMethodNames, so any new operation must be added here
    // as well as to the switch statements.
    public static final String methodNames[] = {
        $pageFeedbacks,
        $getUnsolvedFeedback,
        $createFeedback,
        $resolveFeedback,
        $tipOff,
        };

    // The entries follow the interface's parameter order, and the wrapper compares each array's
    // length with the incoming parameter count; getUnsolvedFeedback and resolveFeedback take no
    // arguments and have no array.
    public static final String pageFeedbacks$[] = {
        FeedbackServiceConstants.PARAM_PAGING,
        };

    public static final String createFeedback$[] = {
        FeedbackServiceConstants.PARAM_TITLE,
        FeedbackServiceConstants.PARAM_TYPE,
        FeedbackServiceConstants.PARAM_QUESTION,
        FeedbackServiceConstants.PARAM_IMAGE,
        };

    public static final String tipOff$[] = {
        FeedbackServiceConstants.PARAM_AUTH_ID,
        FeedbackServiceConstants.PARAM_VER_ID,
        FeedbackServiceConstants.PARAM_REGION_LANG,
        FeedbackServiceConstants.PARAM_INFORMANT,
        FeedbackServiceConstants.PARAM_SUSPECT,
        FeedbackServiceConstants.PARAM_TYPE,
        FeedbackServiceConstants.PARAM_CONTENT,
        FeedbackServiceConstants.PARAM_TIMESTAMP,
        FeedbackServiceConstants.PARAM_SIGN,
        };

    // These are final fields, so they are written exactly once at the end of the static block; an
    // operation whose name is not found stays null.
    public static final Method pageFeedbacks;
    public static final Method getUnsolvedFeedback;
    public static final Method createFeedback;
    public static final Method resolveFeedback;
    public static final Method tipOff;

    static {
        Method pageFeedbacks_=null;
        Method getUnsolvedFeedback_=null;
        Method createFeedback_=null;
        Method resolveFeedback_=null;
        Method tipOff_=null;
        // Methods are matched by name only, so the parameter types play no part in choosing which
        // Method is cached.
        Method methods[]=FeedbackService.class.getMethods();
        for (Method method : methods) {
            String methodName=method.getName();
            switch (methodName) {
                case $pageFeedbacks: {
                    pageFeedbacks_=method;
                    }
                break;
                case $getUnsolvedFeedback: {
                    getUnsolvedFeedback_=method;
                    }
                break;
                case $createFeedback: {
                    createFeedback_=method;
                    }
                break;
                case $resolveFeedback: {
                    resolveFeedback_=method;
                    }
                break;
                case $tipOff: {
                    tipOff_=method;
                    }
                break;
                };
            };
        // Locals collect the matches first because a final static field can be assigned only once,
        // and the loop could otherwise assign the same field more than once.
        pageFeedbacks=pageFeedbacks_;
        getUnsolvedFeedback=getUnsolvedFeedback_;
        createFeedback=createFeedback_;
        resolveFeedback=resolveFeedback_;
        tipOff=tipOff_;
        };

}
