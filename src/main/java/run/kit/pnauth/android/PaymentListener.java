package run.kit.pnauth.android;

/**
 * Answer of a Payment login or pay. On success the message is the token (login) or the order id
 * (pay); on failure it is the reason, "canceled", "notSupported" or another text.
 */
public interface PaymentListener
{
    void payNotify(boolean success,String resultMsg);
}
