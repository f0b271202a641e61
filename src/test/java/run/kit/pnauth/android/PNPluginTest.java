/*
 * Drives the game's UnityNative calls on a set-up UnityActivity and reads back the lines
 * GameMessages captures. The tests cover phone-number login, WeChat purchases that stay unpaid,
 * role info reaching TapDB and payment, and the pay answer delivered through WXPayEntryActivity.
 */
package run.kit.pnauth.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.dralario.zhaohe2.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import run.kit.android.platform.UnityActivity;
import run.kit.unity.android.GameMessages;
import run.kit.unity.android.UnityNative;

/**
 * The game's calls through UnityNative with PNPlugin loaded from the shipped config; the messages
 * to the game and the analytics calls are read from what the stand-ins print.
 */
@RunWith(RobolectricTestRunner.class)
public class PNPluginTest {

	@Rule
	public final GameMessages game = new GameMessages();

	@Before
	public void startAndAgreeToTerms() {
		// PNPlugin.payment is a static field, so it is cleared before the activity is built.
		// Otherwise a test could start with the payment of an earlier one.
		PNPlugin.payment = null;
		Robolectric.buildActivity(UnityActivity.class).setup();
		UnityNative.termsAgreed();
	}

	@Test
	public void loginByPhoneNumberIsNotSupportedWithoutASignInSdk() {
		UnityNative.loginByTPA("phoneNumber", "");
		assertTrue(game.printed().contains(
				"UnityBehaviour.LoginByTPA({\"tpaType\":\"phoneNumber\",\"tpa\":\"ali\",\"status\":-6,\"message\":\"notSupported\""));
	}

	@Test
	public void purchaseStaysUnpaidWhenTheWeChatAppCannotTakeTheRequest() {
		// The test expects a canceled answer with code 65536 and orderId "notSupported". No
		// "code":1 may appear, so nothing is reported as paid.
		UnityNative.purchase("1", "30", "order-1001");
		String s = game.printed();
		assertTrue(s.contains("UnityBehaviour.Purchase({\"code\":65536,\"message\":\"canceled\",\"orderId\":\"notSupported\""));
		assertFalse(s.contains("\"code\":1,"));

		// A second purchase, with another product and amount, must also end canceled.
		UnityNative.purchase("99", "1", "order-1002");
		assertTrue(game.printed().contains("UnityBehaviour.Purchase({\"code\":65536,\"message\":\"canceled\""));
	}

	@Test
	public void roleInfoReachesAnalyticsAndPayment() {
		UnityNative.setRoleInfo("{\"roleId\":\"1001\",\"roleName\":\"Hero\"}");
		String s = game.printed();
		// The role id 1001 must reach TapDB as the user "douyin_z:1001".
		assertTrue(s.contains("TapDB.setUser(douyin_z:1001)"));
		assertTrue(s.contains("Payment.RoleInfo: roleId=1001, roleName=Hero"));
	}

	@Test
	public void payAnswerOfTheWeChatAppReachesTheGame() {
		UnityNative.purchase("2", "68", "order-1003");
		// Drains what the purchase printed, so the assertions below see only what each pay answer
		// prints.
		game.printed();

		// A fresh entry activity is built for each answer, because each one finishes after onResp
		// (asserted below).
		WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		PayResp canceled = new PayResp();
		canceled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
		activity.onResp(canceled);
		String s = game.printed();
		assertTrue(s.contains("UnityBehaviour.Purchase({\"code\":65536,\"message\":\"canceled\""));
		assertFalse(s.contains("TapDB.onCharge"));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
		PayResp paid = new PayResp();
		paid.errCode = BaseResp.ErrCode.ERR_OK;
		activity.onResp(paid);
		s = game.printed();
		// The paid answer is charged against order-1003 from the purchase above. The expected line
		// pairs the purchased 68 with 6800.
		assertTrue(s.contains("TapDB.onCharge(order-1003, 68红钻, 6800, CNY, douyin)"));
		assertTrue(s.contains("UnityBehaviour.Purchase({\"code\":1,\"message\":\"ok\",\"orderId\":\"order-1003\""));
	}
}
