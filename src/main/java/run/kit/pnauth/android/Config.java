/*
 * Static payment and channel settings held as plain fields; nothing here is computed.
 */
package run.kit.pnauth.android;

public class Config {

    //微信配置
    public static final String wx_APP_ID = "YOUR_WX_APP_ID";
    public static final String wx_mch_id = "YOUR_WX_MCH_ID";
    public static final String wx_key = "YOUR_WX_KEY";

    //支付宝配置
    public static final String zf_APPID = "YOUR_ALIPAY_APP_ID";
    public static final String zf_RSA_PRIVATE = "YOUR_ALIPAY_RSA_PRIVATE_KEY";

    public static final String channelid = "160";
    /**
     * This is not final, unlike its neighbours, so other code can reassign it at run time.
     */
    public static String channelName = "douyin";
    public static final String appSecret = "";
}
