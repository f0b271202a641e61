/*
 * Purchase failure codes, numbered consecutively upward from 0x10000.
 */
package run.kit.purchase.service.model;

public interface PurchaseResultCode {

    int CANCELED       = 0x10000;
    int CHECK_FAILED   = CANCELED       + 1;
    int DELIVER_FAILED = CHECK_FAILED   + 1;
    int CONSUME_FAILED = DELIVER_FAILED + 1;

}
