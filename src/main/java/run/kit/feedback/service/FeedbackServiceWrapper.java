/*
 * Server-side counterpart to FeedbackServiceProxy. It receives an Invocation, chooses the
 * FeedbackService method by the invocation's name string, checks the argument count and, for some
 * methods, the argument types, then casts the arguments and calls the local implementation. The
 * switch cases use the FeedbackServiceReflect constants, so the proxy, the reflect tables and this
 * dispatcher must agree on names, order and arity. Any failure is reported as a UniException whose
 * message is a fixed key.
 */
package run.kit.feedback.service;

import run.kit.app.service.model.RegionLang;
import run.kit.app.service.model.VerId;
import run.kit.common.UniException;
import run.kit.data.Paging;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceUtils;
import run.kit.service.framework.ServiceWrapper;
import run.kit.user.service.model.UserAuthId;

public class FeedbackServiceWrapper extends ServiceWrapper<FeedbackService> {

    public FeedbackServiceWrapper()
        throws UniException
        {
        super(FeedbackService.class);
        }

    @Override
    public String[] getMethodNames() {
        return FeedbackServiceReflect.methodNames;
        }

    @SuppressWarnings({"unchecked"})
    @Override
    public Object invoke(FeedbackService local, Invocation invocation)
        throws UniException
        {
        // The null and empty name checks run before the switch, because switching on a null string
        // would throw a NullPointerException.
        if (invocation==null) {
            throw new UniException("args.invocation.null");
            }
        String methodName=invocation.getMethodName();
        if (methodName==null) {
            throw new UniException("local.methodName.null");
            }
        if (methodName.isEmpty()) {
            throw new UniException("local.methodName.empty");
            }
        // The count is read once and then compared per method against the length of that method's
        // name array, or against 0 for methods with no arguments.
        int paramsCount=invocation.getParamsCount();
        Object ret=null;
        switch (methodName) {
            case FeedbackServiceReflect.$pageFeedbacks: {
                if (paramsCount!=FeedbackServiceReflect.pageFeedbacks$.length) {
                    throw new UniException("local.paramsCount.invalid");
                    }
                // Checks that the declared parameter type fits Paging before the cast, so a
                // mismatch raises a UniException rather than a ClassCastException.
                ServiceUtils.checkAssignableFrom(Paging.class,invocation.getParamTypeAt(0));
                ret=local.pageFeedbacks((Paging)invocation.getArgAt(0));
                }
            break;
            case FeedbackServiceReflect.$getUnsolvedFeedback: {
                if (paramsCount!=0) {
                    throw new UniException("local.paramsCount.invalid");
                    }
                ret=local.getUnsolvedFeedback();
                }
            break;
            case FeedbackServiceReflect.$createFeedback: {
                if (paramsCount!=FeedbackServiceReflect.createFeedback$.length) {
                    throw new UniException("local.paramsCount.invalid");
                    }
                // Each of the four positions must accept a String, matching the order title, type,
                // question, image.
                ServiceUtils.checkAssignableFrom(String.class,invocation.getParamTypeAt(0));
                ServiceUtils.checkAssignableFrom(String.class,invocation.getParamTypeAt(1));
                ServiceUtils.checkAssignableFrom(String.class,invocation.getParamTypeAt(2));
                ServiceUtils.checkAssignableFrom(String.class,invocation.getParamTypeAt(3));
                ret=local.createFeedback((String)invocation.getArgAt(0),(String)invocation.getArgAt(1),(String)invocation.getArgAt(2),(String)invocation.getArgAt(3));
                }
            break;
            case FeedbackServiceReflect.$resolveFeedback: {
                if (paramsCount!=0) {
                    throw new UniException("local.paramsCount.invalid");
                    }
                // There is no result, so ret stays null and the method returns null.
                local.resolveFeedback();
                }
            break;
            case FeedbackServiceReflect.$tipOff: {
                if (paramsCount!=FeedbackServiceReflect.tipOff$.length) {
                    throw new UniException("local.paramsCount.invalid");
                    }
                // Arguments are cast in the tipOff$ order; the boxed Long at index 7 is unboxed
                // into the primitive timestamp parameter.
                ret=local.tipOff((UserAuthId)invocation.getArgAt(0),(VerId)invocation.getArgAt(1),(RegionLang)invocation.getArgAt(2),(String)invocation.getArgAt(3),(String)invocation.getArgAt(4),(String)invocation.getArgAt(5),(String)invocation.getArgAt(6),(Long)invocation.getArgAt(7),(String)invocation.getArgAt(8));
                }
            break;
            default: {
                // The rejected name is appended to the key, so calling "foo" produces
                // "local.methodName.invalid:foo".
                throw new UniException("local.methodName.invalid:"+methodName);
                }
            }
        return ret;
        }

}
