package run.kit.pnauth.android;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import run.kit.common.UniException;
import run.kit.security.SecurityUtils;

/**
 * Sign-in and payment of this channel. Payment goes through the WeChat app with the WeChat SDK,
 * and its answer comes back through WXPayEntryActivity to the listener kept in Paymentwei.
 */
public class Payment {
    private final IWXAPI api;
    /**
     * Role of the player, sent with each pay request as its extData.
     */
    private String roleId;

    /**
     * Also fills IapConfig, which pay and WXPayEntryActivity look products up in.
     */
    public Payment(Activity activity) {
        IapConfig.init();
        api = WXAPIFactory.createWXAPI(activity, Config.wx_APP_ID);
        api.registerApp(Config.wx_APP_ID);
    }

    /**
     * No phone-number sign-in SDK is part of this build, so the client cannot sign in: the answer
     * is always "notSupported".
     */
    public void login(PaymentListener listener) {
        listener.payNotify(false, "notSupported");
    }

    /**
     * The order id is taken as WeChat's prepay id: placing the order needs the merchant's notify
     * address, which the client does not have, so the game's server places it. The request is
     * signed here with the merchant key. An unknown product, or a request the SDK cannot send (the
     * WeChat app is missing or too old), fails at once with "notSupported"; otherwise the answer
     * comes later through WXPayEntryActivity. The price is not checked: the product decides it.
     */
    public void pay(String productId, String price, String orderId, PaymentListener listener) {
        if (IapConfig.getIapInfo(productId) == null) {
            listener.payNotify(false, "notSupported");
            return;
        }
        Paymentwei.iapID = productId;
        Paymentwei.orderID = orderId;
        Paymentwei.paylistener = listener;

        PayReq req = new PayReq();
        req.appId = Config.wx_APP_ID;
        req.partnerId = Config.wx_mch_id;
        req.prepayId = orderId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString().replace("-", "");
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = roleId;
        try {
            // Keys in alphabetical order, then the merchant key; WeChat wants the MD5 in upper case.
            req.sign = SecurityUtils.getMD5("appid=" + req.appId + "&noncestr=" + req.nonceStr
                    + "&package=" + req.packageValue + "&partnerid=" + req.partnerId
                    + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                    + "&key=" + Config.wx_key).toUpperCase();
        } catch (UniException e) {
            listener.payNotify(false, e.getMessage());
            return;
        }
        if (!api.sendReq(req))
            listener.payNotify(false, "notSupported");
    }

    public void RoleInfo(String roleId, String roleName) {
        System.out.println("Payment.RoleInfo: roleId=" + roleId + ", roleName=" + roleName);
        this.roleId = roleId;
    }
}
