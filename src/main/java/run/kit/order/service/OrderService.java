package run.kit.order.service;

import run.kit.common.UniException;
import run.kit.order.service.model.CompleteResult;
import run.kit.order.service.model.CreateResult;
import run.kit.user.service.model.UserAuthId;

/**
 * The service to create and complete order.
 */
public interface OrderService {
    
    /**
     * Create order.
     * 
     * @param authId     the user auth id.
     * @param productType the product type.
     * @param productId  the product id.
     * @param region     the region.
     * @param lang       the lang.
     * @param serverId   the server id.
     * @param roleId     the role id.
     * @param extra1     the extra1.
     * @param extra2     the extra2.
     * @param timestamp  the timestamp.
     * @param sign       the signature.
     * 
     * @return the result.
     * 
     * @throws UniException if operation failed.
     */
    CreateResult createOrder(UserAuthId authId, String productType, String productId, String region,
            String lang, String serverId, String roleId, String extra1, String extra2,
            long timestamp, String sign) throws UniException;
    
    /**
     * Complete order.
     * 
     * @param authId    the user auth id.
     * @param orderId   the order id.
     * @param extra1    the extra1.
     * @param extra2    the extra2.
     * @param timestamp the timestamp.
     * @param sign      the signature.
     * 
     * @return the result.
     * 
     * @throws UniException if operation failed.
     */
    CompleteResult completeOrder(UserAuthId authId, String orderId, String extra1, String extra2,
            long timestamp, String sign) throws UniException;
    
}
