/*
 * Creates empty order model objects and fills their protected fields in place, which works because
 * the factory shares their package. A caller first takes an object from an alloc method and then
 * passes it to the matching set overload; set writes every listed field without checks and returns
 * nothing, so the caller keeps using the object it passed in.
 */
package run.kit.order.service.model;

import run.kit.app.service.model.PackageId;
import run.kit.user.service.model.UserAuthId;

/**
 * The entity factory of order model instances.
 */
public class ModelFactory {

    //
    // Create Instances
    //

    //  Order Model

    public OrderInfo allocOrderInfo() {
        // Returns an object whose text fields are empty and whose status is OrderStatus.UNKNOWN,
        // ready for set.
        return new OrderInfo();
    }

    // Service Method Model

    public CreateResult allocCreateResult() {
        // The result classes have protected no-argument constructors, reachable here through
        // package access.
        return new CreateResult();
    }

    public CompleteResult allocCompleteResult() {
        return new CompleteResult();
    }

    //
    // Initialize Instances
    //

    //  Order Model

    public void set(OrderInfo model,
            String id,
            OrderStatus status,
            PackageId packageId,
            String productType,
            String productId,
            String region,
            String lang,
            String openId,
            String serverId,
            String roleId,
            String extra1,
            String extra2,
            String callback
    ) {
        // Assigns in the same order as the OrderInfo full constructor, so the two paths give equal
        // field values for equal arguments.
        model.id          = id;
        model.status      = status;
        model.packageId   = packageId;
        model.productType = productType;
        model.productId   = productId;
        model.region      = region;
        model.lang        = lang;
        model.openId      = openId;
        model.serverId    = serverId;
        model.roleId      = roleId;
        model.extra1      = extra1;
        model.extra2      = extra2;
        model.callback    = callback;
    }

    // Service Method Model

    public void set(CreateResult model,
            UserAuthId authId,
            String region,
            String lang,
            String productId,
            String serverId,
            String roleId,
            String extra1,
            String extra2,
            long timestamp,
            CreateStatus status,
            String message,
            OrderInfo order
    ) {
        // Parameters here run authId, region, lang, productId, unlike the CreateResult
        // constructors where productId precedes region, so positional callers must follow this
        // order.
        model.authId      = authId;
        model.region      = region;
        model.lang        = lang;
        model.productId   = productId;
        model.serverId    = serverId;
        model.roleId      = roleId;
        model.extra1      = extra1;
        model.extra2      = extra2;
        model.timestamp   = timestamp;
        model.status      = status;
        model.message     = message;
        model.order       = order;
    }

    public void set(CompleteResult model,
            UserAuthId authId,
            String orderId,
            String extra1,
            String extra2,
            long timestamp,
            CreateStatus status,
            String message,
            OrderInfo order
    ) {
        // Overwrites every field of the result, including any status set earlier, for example the
        // UNKNOWN given by allocCompleteResult.
        model.authId      = authId;
        model.orderId     = orderId;
        model.extra1      = extra1;
        model.extra2      = extra2;
        model.timestamp   = timestamp;
        model.status      = status;
        model.message     = message;
        model.order       = order;
    }

    //
    // Protected Constructor
    //

    /** Forbid instantiation outside. */
    protected ModelFactory() {
    }

}
