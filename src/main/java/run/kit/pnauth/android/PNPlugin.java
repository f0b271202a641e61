/*
 * Connects a phone-number login and payment provider to the platform event system. pluginInit
 * registers a PNAuth and this plugin as an event listener and keeps the init context as an
 * Activity. triggered then dispatches events by name. The static Payment is created only on the
 * terms-agreed event, and the role-info, login and purchase paths all depend on it. Login and
 * purchase outcomes go to observers stored from the most recent events.
 */
package run.kit.pnauth.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tds.tapdb.sdk.TapDB;

import run.kit.android.platform.AndPlatform;
import run.kit.android.platform.AndPlugin;
import run.kit.events.EventListener;
import run.kit.events.EventObject;
import run.kit.platform.model.LoginByTPAResult;
import run.kit.platform.model.LoginByTPAStatus;
import run.kit.platform.model.RoleInfo;
import run.kit.platform.observers.LoginByTPAObserver;
import run.kit.platform.observers.PurchaseObserver;
import run.kit.purchase.service.model.PurchaseResult;

public class PNPlugin implements AndPlugin,EventListener
{

	/**
	 * Static so PNAuth can reach it; null until event.platform.termsAgreed arrives.
	 */
	public  static  Payment payment;
	/**
	 * Replaced by each login event that carries an observer. The callback reads this field when
	 * the login completes, so it reaches the latest stored observer.
	 */
	private LoginByTPAObserver observer;
	private Context context;
    /**
     * Same rule as observer, but for purchase events.
     */
    private PurchaseObserver Pobserver;
    public Activity activity;
	@Override
	public boolean pluginInit(Context context) {

		AndPlatform platform =(AndPlatform) AndPlatform.instance();
		platform.addAuth(auth);
		platform.addListener(this);
        // Throws ClassCastException if the init context is not an Activity.
        activity=(Activity) context;


		return true;
	}

	/**
	 * Initialised at construction, before pluginInit runs, despite its position in the class.
	 */
	private PNAuth auth = new PNAuth();

	@Override
	public String pluginVersion() {
		return null;
	}

	@Override
	public String pluginInVersion() {
		return null;
	}

	@Override
	public String getPluginId() {
		return null;
	}

	@Override
	public String getPluginName() {
		return null;
	}

	@Override
	public boolean pluginStart(Context context) {
		return false;
	}

	@Override
	public boolean pluginStop(Context context) {
		return false;
	}

	@Override
	public void pluginDestroy() {
		AndPlatform platform = (AndPlatform) AndPlatform.instance();
		platform.removeListener(this);
	}

	@Override
	public boolean pluginActive(Context context) {
		return false;
	}

	@Override
	public boolean pluginInactive(Context context) {
		return false;
	}

    @Override
    public void pluginOnDestroy(Context context) {

    }

    @Override
	public boolean pluginActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}

	@Override
	public boolean pluginNewIntent(Activity activity, Intent intent) {
		return false;
	}

	@Override
	public boolean pluginRequestPermissionsResult(
			Activity activity,
			int requestCode,
			String[] permissions,
			int[] grantResults) {
		return false;
	}
	
	/**
	 * setRoleInfo and termsAgreed return false even after acting. Login, purchase, TPA-installed
	 * and logout events return true when handled.
	 */
	@Override
	public boolean triggered(EventObject eventObj) {

		if (eventObj == null) {
			return false;
		}
		String eventname = eventObj.getName();

		switch (eventname) {
            case "event.platform.setRoleInfo":
                if(payment==null)
                    return false;
                Object obj = eventObj.get("roleInfo");
                if (obj == null || !(obj instanceof RoleInfo)) {
                    System.out.println("plugin.base.login: invalid context");
                    return false;
                }
                RoleInfo roleInfo = (RoleInfo)obj;
                // The TapDB user id is built as channel + "_z:" + role id, e.g. channel "cn" and
                // role "42" give "cn_z:42".
                TapDB.setUser(Config.channelName + "_z:"+roleInfo.getRoleId());
                payment.RoleInfo(roleInfo.getRoleId(),roleInfo.getRoleName());
                return false;
			case "event.platform.termsAgreed":
                if(payment==null)
				    payment=new Payment(activity);
				return false ;
			case "event.platform.loginByTPA":
				return loginBytTPA(eventObj);
            case "event.platform.purchase":
                return payBytTPA(eventObj);
            // There is no break, so after arg.return is set to true, control falls through to the
            // logout case and returns true.
            case "event.platform.isTPAInstalled":
                eventObj.put("arg.return",true);
			case "event.platform.notifyLogout":
				return true;
		}
		return false;
	}

    /**
     * Accepts only tpaType "phoneNumber", an absent, empty or "ali" tpa value, and a Context
     * argument. Any other input returns false without logging in.
     */
    private boolean loginBytTPA(final EventObject eventObj) {
		Object obj = eventObj.get("arg.tpaType");
		if (obj == null || !(obj instanceof String)) {
			return false;
		}
		final String tpaName = (String)obj;
		if (!tpaName.equals("phoneNumber")) {
			return false;
		}

		obj = eventObj.get("arg.tpa");
		if (obj != null) {
			if (!(obj instanceof String)) {
				return false;
			}
			String s = (String)obj;
			if (!(s.isEmpty() || s.equals("ali")))
				return false;
		}
		
		obj = eventObj.get("arg.context");
		if (obj == null || !(obj instanceof Context)) {
			return false;
		}

		this.context = (Context)obj;

        obj = eventObj.get("arg.observer");
        // Only the assignment depends on this if; login below always runs.
        if (obj != null && (obj instanceof LoginByTPAObserver))
            this.observer = (LoginByTPAObserver) obj;
             payment.login(new PaymentListener() {
            @Override
            public void payNotify(boolean success, String resultMsg) {
                // A success passes the message as the login result. A failure with "canceled" maps
                // to CANCELED, "notSupported" maps to NOT_SUPPORTED, and any other failure maps to
                // SKIPPED with the message "skipped".
                if(observer==null)
                    return;
                if (success)
                    observer.next(new LoginByTPAResult(tpaName, "ali", resultMsg), null);
                else
                if(resultMsg.equals("canceled"))
                    observer.next(new LoginByTPAResult(tpaName,"ali",LoginByTPAStatus.CANCELED,resultMsg),null);
                else
                if(resultMsg.equals("notSupported"))
                    observer.next(new LoginByTPAResult(tpaName,"ali",LoginByTPAStatus.NOT_SUPPORTED,resultMsg),null);
                else
                    observer.next(new LoginByTPAResult(tpaName,"ali",LoginByTPAStatus.SKIPPED,"skipped"),null);
            }
        });
		return true;
	}


    /**
     * Reads the product id from arg.orderId, the price from arg.extra1 and the order id from
     * arg.extra2. An order id containing "result:" returns true without starting a payment.
     */
    private boolean payBytTPA(final EventObject eventObj) {

        String productId=(String)eventObj.get("arg.orderId");
        String price=(String)eventObj.get("arg.extra1");
        String orderid=(String)eventObj.get("arg.extra2");
        if(orderid.contains("result:"))
        {
            return true;
        }

        Object obj = eventObj.get("arg.observer");
        if (obj != null && (obj instanceof PurchaseObserver))
            this.Pobserver = (PurchaseObserver) obj;
        payment.pay(productId, price, orderid, new PaymentListener() {
                    @Override
                    public void payNotify(boolean success, String resultMsg) {
                        if(Pobserver==null)
                            return;
                        // Success maps to code 1 with "ok", and any failure to code 65536 with
                        // "canceled". Both carry the payment message and the current time in
                        // milliseconds.
                        if (success)
                            Pobserver.next(new PurchaseResult(1,"ok",null,resultMsg,"","",System.currentTimeMillis()), null);
                        else
                            Pobserver.next(new PurchaseResult(65536,"canceled",null,resultMsg,"","",System.currentTimeMillis()),null);
                    }
                });

        return true;
    }

}
