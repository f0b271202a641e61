/*
 * Dispatches an incoming Invocation to a local OrderService by method name, checking the argument
 * count, casting each positional argument to the declared parameter type and returning the
 * method's result. getMethodNames exposes the same names that OrderServiceProxy sends, so both
 * sides agree through OrderServiceReflect.
 */
package run.kit.order.service;

import run.kit.common.UniException;
import run.kit.service.framework.Invocation;
import run.kit.service.framework.ServiceWrapper;
import run.kit.user.service.model.UserAuthId;

public class OrderServiceWrapper extends ServiceWrapper<OrderService> {

    public OrderServiceWrapper() throws UniException {
        super(OrderService.class);
    }

    @Override
    public String[] getMethodNames() {
        return OrderServiceReflect.methodNames;
    }

    @Override
    public Object invoke(OrderService service, Invocation invocation) throws UniException {
        
        // A null service or invocation is rejected before any lookup, with a message key rather
        // than a NullPointerException.
        if (service == null) throw new UniException("args.proxy.null");
        if (invocation == null) throw new UniException("args.invocation.null");
        
        // Get method name.
        String methodName = invocation.getMethodName();
        if (methodName == null) {
            throw new UniException("local.methodName.null");
        }
        if (methodName.isEmpty()) {
            throw new UniException("local.methodName.empty");
        }
        
        // Invoke method.
        Object ret = null;
        // The count is checked per method below; for example a createOrder call carrying 10
        // arguments fails with local.paramsCount.invalid before any argument is read.
        int count = invocation.getParamsCount();
        switch (methodName) {
        
        case OrderServiceReflect.$createOrder: {
            if (count != 11) throw new UniException("local.paramsCount.invalid");
            Object o0 = invocation.getArgAt(0);
            Object o1 = invocation.getArgAt(1);
            Object o2 = invocation.getArgAt(2);
            Object o3 = invocation.getArgAt(3);
            Object o4 = invocation.getArgAt(4);
            Object o5 = invocation.getArgAt(5);
            Object o6 = invocation.getArgAt(6);
            Object o7 = invocation.getArgAt(7);
            Object o8 = invocation.getArgAt(8);
            Object o9 = invocation.getArgAt(9);
            Object o10 = invocation.getArgAt(10);
            // Casts run in the order of OrderServiceReflect.createOrder$; a wrong type raises
            // ClassCastException, and a null timestamp in slot 9 raises NullPointerException when
            // unboxed to long.
            ret = service.createOrder(
                    (UserAuthId)o0,
                    (String)o1,
                    (String)o2,
                    (String)o3,
                    (String)o4,
                    (String)o5,
                    (String)o6,
                    (String)o7,
                    (String)o8,
                    (Long)o9,
                    (String)o10
            );
            break;
        }
        
        case OrderServiceReflect.$completeOrder: {
            if (count != 6) throw new UniException("local.paramsCount.invalid");
            Object o0 = invocation.getArgAt(0);
            Object o1 = invocation.getArgAt(1);
            Object o2 = invocation.getArgAt(2);
            Object o3 = invocation.getArgAt(3);
            Object o4 = invocation.getArgAt(4);
            Object o5 = invocation.getArgAt(5);
            // Slot 4 is the timestamp, unboxed from Long the same way as in createOrder.
            ret = service.completeOrder(
                    (UserAuthId)o0,
                    (String)o1,
                    (String)o2,
                    (String)o3,
                    (Long)o4,
                    (String)o5
            );
            break;
        }
        
        // Names not in OrderServiceReflect.methodNames end here, with the name appended to the
        // message key.
        default:
            throw new UniException("local.methodName.invalid:" + methodName);
        }
        
        return ret;
    }

}
