/*
 * Defines paired int and string codes for OrderStatus, numbered 0 to 4; any other value or string
 * converts to UNKNOWN in toEnum.
 */
package run.kit.order.service.model;

/**
 * The order status constants.
 */
public interface OrderStatusConstants {
    
    int INT_UNKNOWN      = 0;
    String STR_UNKNOWN   = "unknown";
    int INT_CREATED      = 1;
    String STR_CREATED   = "created";
    int INT_CHECKED      = 2;
    String STR_CHECKED   = "checked";
    int INT_DELIVERED    = 3;
    String STR_DELIVERED = "delivered";
    int INT_COMPLETED     = 4;
    String STR_COMPLETED = "completed";

}
