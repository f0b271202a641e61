/*
 * Message strings that match the PurchaseResultCode failure codes by name.
 */
package run.kit.purchase.service.model;

public interface PurchaseResultMessage {

    String CANCELED       = "canceled";
    String CHECK_FAILED   = "checkFailed";
    String DELIVER_FAILED = "deliverFailed";
    String CONSUME_FAILED = "consumeFailed";

}
