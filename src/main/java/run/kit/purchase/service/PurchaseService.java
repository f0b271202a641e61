/*
 * Declares the purchase service interface, which defines no methods.
 */
package run.kit.purchase.service;

public interface PurchaseService {

}
