/*
 * Implements OrderService on the calling side by packing each call's arguments into an array and
 * passing it to the inherited handler, together with the method and parameter names from
 * OrderServiceReflect. The handler's reply is cast to the declared result type, so the handler has
 * to return a CreateResult or CompleteResult for the matching method.
 */
package run.kit.order.service;

import run.kit.common.UniException;
import run.kit.order.service.model.CompleteResult;
import run.kit.order.service.model.CreateResult;
import run.kit.service.framework.ProxyHandler;
import run.kit.service.framework.ServiceProxy;
import run.kit.user.service.model.UserAuthId;

public class OrderServiceProxy extends ServiceProxy<OrderService> implements OrderService {

    public OrderServiceProxy(ProxyHandler<OrderService> handler) throws UniException {
        super(handler);
    }

    @Override
    public CreateResult createOrder(UserAuthId authId, String productType, String productId,
            String region, String lang, String serverId, String roleId, String extra1,
            String extra2, long timestamp, String sign) throws UniException {
        // Slots follow the order of OrderServiceReflect.createOrder$, so index i pairs with the
        // i-th parameter name.
        Object[] args = new Object[11];
        args[0] = authId;
        args[1] = productType;
        args[2] = productId;
        args[3] = region;
        args[4] = lang;
        args[5] = serverId;
        args[6] = roleId;
        args[7] = extra1;
        args[8] = extra2;
        // The long timestamp is boxed into a Long here, which OrderServiceWrapper casts back.
        args[9] = timestamp;
        args[10] = sign;
        return (CreateResult)handler.invoke(this, OrderServiceReflect.createOrder,
                OrderServiceReflect.createOrder$, args);
    }

    @Override
    public CompleteResult completeOrder(UserAuthId authId, String orderId, String extra1,
            String extra2, long timestamp, String sign) throws UniException {
        Object[] args = new Object[6];
        args[0] = authId;
        args[1] = orderId;
        args[2] = extra1;
        args[3] = extra2;
        args[4] = timestamp;
        args[5] = sign;
        return (CompleteResult)handler.invoke(this, OrderServiceReflect.completeOrder,
                OrderServiceReflect.completeOrder$, args);
    }

}
