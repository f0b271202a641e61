/*
 * Declares a class that has no members and so no behaviour.
 */
package run.kit.order.service;

public class OrderServiceUtils {
    
}
