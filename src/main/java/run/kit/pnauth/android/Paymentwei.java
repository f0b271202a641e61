package run.kit.pnauth.android;

/**
 * The WeChat payment under way, set by Payment.pay before the request goes to the WeChat app and
 * read by WXPayEntryActivity when the app answers.
 */
public class Paymentwei {
    /**
     * Order id of the payment, handed back to the listener on success.
     */
    public static String orderID;
    /**
     * Product id of the payment, a key of IapConfig.
     */
    public static String iapID;
    public static PaymentListener paylistener;
}
