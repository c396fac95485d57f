/*
 * Drives the app's game-side features through taps, key events and YSDK listener calls, then
 * checks the effects in three places: the forms the backend received, the YSDKApi.record list and
 * the printed console text. Every test runs on the shared setup of AppTest. Three of them call
 * loginQQ first, so LoginInfomayi's uid is set before a button is tapped. Results that wait on a
 * backend answer are polled with await. Anti-addiction callbacks are invoked directly and checked
 * at once.
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanvadex.msdk.api.LoginInfomayi;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tgsdkUi.view.com.Tg_QQ_vip_WebView_bbs;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reports, exit, QQ member page, anti-addiction, floating center and lifecycle on ysdk. */
public class GameTest extends AppTest {

	@Test
	public void reportsReachTheBackendWithTheRoleFields() throws Exception {
		loginQQ();
		tap("src_over");
		// The test polls until exactly one form has reached the game-report path, and only then
		// reads it.
		await(() -> backend.received("ApiMobileGameReport.php").size() == 1);
		Map<String, String> report = backend.received("ApiMobileGameReport.php").get(0);
		assertEquals("createRoleInfo", report.get("type"));
		assertEquals("啦啦", report.get("rolename"));
		// The uid must equal the one LoginInfomayi holds after login, which ties the report to the
		// signed-in account.
		assertEquals(LoginInfomayi.zhognshangUid, report.get("uid"));
	}

	@Test
	public void exitConfirmsOrCancels() throws Exception {
		tap("start");
		// The negative button of the exit prompt is expected to cancel and print the failure text.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitPrinted("退出失败");

		// The back key is expected to open the same exit prompt as the start button, and its
		// positive button confirms.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitPrinted("退出成功");
	}

	@Test
	public void qqMemberPageOpensAndReportsItsClose() throws Exception {
		loginQQ();
		tap("view1nameLinear");
		await(() -> dialog() instanceof Tg_QQ_vip_WebView_bbs);
		WebView page = (WebView) dialog().findViewById(id("pop_window_webview"));
		// The backend builds the page URL from the form's uid, so a missing or wrong uid fails
		// this check.
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("uid=" + LoginInfomayi.zhognshangUid));
		click(dialog(), "pop_window_close");
		awaitPrinted("会员界面关闭了");
	}

	@Test
	public void qqMemberPageFailsWhenRefusedOrUnreachable() throws Exception {
		// With no login, the form's uid matches no backend account, so the backend answers a
		// failure. After stop() the backend cannot be reached at all. Both paths must print the
		// same failure text, which brings the count to two.
		tap("view1nameLinear");
		awaitPrinted("打开会员界面失败了");
		backend.stop();
		tap("view1nameLinear");
		await(() -> printed("打开会员界面失败了") == 2);
	}

	@Test
	public void antiAddictionTipAndExitInstructionsShowTheTip() {
		AntiAddictRet tip = new AntiAddictRet();
		// Type 1 is only a tip, so closing it with button3 must report execution with type 1.
		tip.type = 1;
		tip.content = "休息一下";
		YSDKApi.getAntiAddictListener().onTimeLimitNotify(tip);
		assertTrue(dialog() instanceof QAntiAddictTipDialog);
		assertEquals("休息一下", ((TextView) dialog().findViewById(id("hxmayi_id_dialog_message"))).getText().toString());
		click(dialog(), "button3");
		assertTrue(YSDKApi.record.contains("reportAntiAddictExecute 1"));

		// Type 2 is a tip followed by exit, so the dialog stays up and no execution is reported
		// for it.
		AntiAddictRet exit = new AntiAddictRet();
		exit.type = 2;
		YSDKApi.getAntiAddictListener().onLoginLimitNotify(exit);
		assertTrue(dialog().isShowing());
		assertFalse(YSDKApi.record.contains("reportAntiAddictExecute 2"));
	}

	@Test
	public void antiAddictionWebInstructionOpensAPageThatCloses() {
		AntiAddictRet web = new AntiAddictRet();
		web.type = 3;
		web.url = "http://dev.payments.example/rules";
		YSDKApi.getAntiAddictListener().onTimeLimitNotify(web);
		// Type 3 shows its page in a PopupWindow rather than a dialog, so the popup is read from
		// the application shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(id("pop_window_close")).performClick();
		assertFalse(popup.isShowing());
		// Closing the page must leave the execute state cleared.
		assertFalse(ysdk.mAntiAddictExecuteState);
	}

	@Test
	public void floatingCenterOpensTheCommunityPages() throws Exception {
		loginQQ();
		// Each tap on the floating button opens a new menu. Items 1 and 2 together must trigger
		// both the bbs and the vplayer features, which ImmersiveIconApi records.
		platform().folatcent.performClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(1);
		platform().folatcent.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertTrue(YSDKApi.record.contains("performFeature bbs"));
		assertTrue(YSDKApi.record.contains("performFeature vplayer"));
	}

	@Test
	public void lifecycleReachesYsdk() {
		// The values 7 and 8 are only checked for reaching YSDKApi unchanged.
		activity.onActivityResult(7, 8, null);
		// Tearing the activity down must record the game end. The start entry must already be in
		// the record from setup or from this lifecycle.
		controller.pause().stop().destroy();
		assertTrue(YSDKApi.record.contains("setAntiAddictGameStart"));
		assertTrue(YSDKApi.record.contains("onActivityResult 7 8"));
		assertTrue(YSDKApi.record.contains("setAntiAddictGameEnd"));
	}
}
