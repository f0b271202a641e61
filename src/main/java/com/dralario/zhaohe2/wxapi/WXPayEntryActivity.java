/*
 * Handles WeChat payment callbacks. The intent from creation and each new intent go to the WeChat
 * API, which calls back onReq or onResp. A pay response with errCode 0 records the charge in TapDB
 * from order and item data held statically in Paymentwei and reports success to Paymentwei's
 * listener. Any other code reports failure with an empty order id, and every response closes the
 * activity.
 */
package com.dralario.zhaohe2.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tds.tapdb.sdk.TapDB;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import run.kit.pnauth.android.Config;
import run.kit.pnauth.android.IapConfig;
import run.kit.pnauth.android.Paymentwei;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
        System.out.println("---------------1");
	}

	@Override
	public void onReq(BaseReq req) {
		System.out.println("---------------2");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp resp) {
		System.out.println("---------------3");
		// Responses of other types only close the activity.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			System.out.println(resp.errCode+"支付结果");
			if (resp.errCode ==0) {
				System.out.println("支付成功");
				// Paymentwei.orderID and iapID must already be set by the code that started the
				// payment.
				TapDB.onCharge(Paymentwei.orderID, IapConfig.getIapInfo(Paymentwei.iapID).title, IapConfig.getIapInfo(Paymentwei.iapID).price, "CNY", Config.channelName);
				Paymentwei.paylistener.payNotify(true,Paymentwei.orderID);
			}else {
				System.out.println("支付失败");
				Paymentwei.paylistener.payNotify(false,"");
			}
		}                           
		finish();
	}
}
