/*
 * Exercises the pay button against the backend's balance and channel state and against YSDK's
 * recharge. The backend converts the form's money to coins at RATIO 10. A money value of "1"
 * therefore costs round(1 × 10) = 10 coins: a balance of 10 pays, and the default balance of 0
 * does not.
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import com.lanvadex.msdk.api.LoginInfomayi;
import com.tencent.ysdk.api.YSDKApi;
import com.tgsdkUi.view.TgPayChoseDialog;
import com.tgsdkUi.view.com.dialog.SdkDialog_LoginPay_intercept;

import org.junit.Test;

/** The pay button on ysdk. */
public class PayTest extends AppTest {

	@Test
	public void payBeforeLoginFails() {
		// Before login the pay must fail without asking the backend for a balance.
		tap("textView4");
		assertEquals(1, printed("支付失败"));
		assertTrue(backend.received("ApiMobileGetMoneyYSDK.php").isEmpty());
	}

	@Test
	public void enoughBalancePaysThroughTheBackend() throws Exception {
		loginQQ();
		backend.setBalance(LoginInfomayi.zhognshangUid, 10);
		tap("textView4");
		// The left button accepts, and the charge must then go through the union pay path with
		// money "1" in its form.
		click(awaitDialogSaying("余额足够"), "hxmayi_id_dialog_leftLinear");
		awaitPrinted("支付成功");
		assertEquals("1", backend.received("ApiMobilePayUnionYSDK.php").get(0).get("money"));
	}

	@Test
	public void shortBalanceRechargesThroughYsdkWhichAnswersUnpaid() throws Exception {
		loginQQ();
		tap("textView4");
		// With balance 0 the backend reports state false, so accepting recharges 10 through
		// YSDKApi. YSDKApi always answers payState 2, so the pay fails and no union payment is
		// sent.
		click(awaitDialogSaying("余额不足"), "hxmayi_id_dialog_leftLinear");
		awaitPrinted("支付失败");
		assertTrue(YSDKApi.record.contains("recharge 10"));
		assertTrue(backend.received("ApiMobilePayUnionYSDK.php").isEmpty());
	}

	@Test
	public void cancelInTheBalanceDialogFails() throws Exception {
		loginQQ();
		tap("textView4");
		// Both balance dialogs contain this text. Their right button cancels, prints the failure
		// once and starts no recharge.
		click(awaitDialogSaying("余额"), "hxmayi_id_dialog_rightLinear");
		assertEquals(1, printed("支付失败"));
		assertFalse(YSDKApi.record.contains("recharge 10"));
	}

	@Test
	public void backendRefusalShowsTheInterceptDialog() throws Exception {
		loginQQ();
		// A token the backend never issued fails its signedIn check. The backend's message
		// contains "enter" where the dialog must show a line break.
		LoginInfomayi.zhognshangToken = "expired";
		tap("textView4");
		Dialog intercept = awaitDialogSaying("登录已失效\n请重新登录");
		assertTrue(intercept instanceof SdkDialog_LoginPay_intercept);
		assertEquals(1, printed("支付失败"));
	}

	@Test
	public void ownPayChooserPaysTheOrderOrCancels() throws Exception {
		loginQQ();
		// With channel mayi instead of the default yyb, the app's own chooser is expected to list
		// three ways. The first way must pay through ApiMobilePay.php with payName alipay.
		backend.setChannel("mayi");
		backend.setBalance(LoginInfomayi.zhognshangUid, 10);
		tap("textView4");
		await(() -> dialog() instanceof TgPayChoseDialog);
		ViewGroup ways = (ViewGroup) ((ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(3, ways.getChildCount());
		ways.getChildAt(0).performClick();
		awaitPrinted("支付成功");
		assertEquals("alipay", backend.received("ApiMobilePay.php").get(0).get("payName"));

		tap("textView4");
		await(() -> dialog() instanceof TgPayChoseDialog && dialog().isShowing());
		// Cancelling the chooser counts as a failed pay.
		dialog().cancel();
		awaitPrinted("支付失败");
	}
}
