/*
 * Covers login from app start through the chooser, backend sign-in, a repeat login, an account
 * switch and logout. The checks look at printed texts, LoginInfomayi's token and the forms the
 * backend received. YSDKApi builds the open id from the platform name, so a QQ login sends
 * "openid_qq" and a WX login sends "openid_wx".
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.lanvadex.msdk.api.LoginInfomayi;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;

/** Start, login, login again, change account, log out. */
public class LoginTest extends AppTest {

	@Test
	public void startInitsAndOpensTheLoginChooser() {
		// Exactly one init message is expected, so start must not run init twice.
		assertEquals(1, printed("初始化成功"));
		assertTrue(dialog() instanceof ysdkLogin_dialog);
		assertTrue(dialog().isShowing());
	}

	@Test
	public void qqLoginReachesTheBackendAndShowsTheFloatingCenter() throws Exception {
		loginQQ();
		assertEquals("openid_qq", backend.received("ApiMobileLogin.php").get(0).get("openid"));
		assertFalse(LoginInfomayi.zhognshangToken.isEmpty());
		assertTrue(platform().folatcent.isShown());
	}

	@Test
	public void backKeyOnTheChooserCancelsTheLogin() {
		// The back key on the chooser counts as a cancelled login and prints the failure text
		// once.
		dialog().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, printed("登陆失、、、、、败"));
		assertFalse(dialog().isShowing());
	}

	@Test
	public void backendRefusalFailsTheLogin() throws Exception {
		// Blocking the WX open id makes the backend answer the login with status false, so the
		// token must stay empty.
		backend.block("openid_wx");
		click(dialog(), "weixindenglu");
		awaitPrinted("登陆失、、、、、败");
		assertEquals("", LoginInfomayi.zhognshangToken);
	}

	@Test
	public void realNameCheckRunsBeforeLoginWhenServiceIsOn() throws Exception {
		// With is_service on, exactly one real-name check must reach the backend during login.
		platform().is_service = true;
		loginQQ();
		assertEquals(1, backend.received("ApiMobileRealCheck.php").size());
	}

	@Test
	public void loginAgainSkipsTheChooser() throws Exception {
		loginQQ();
		Dialog chooser = dialog();
		// The latest dialog must still be the same chooser object, while the backend receives a
		// second login form.
		tap("loginBtn");
		await(() -> printed("登陆成功") == 2);
		assertTrue(dialog() == chooser);
		assertEquals(2, backend.received("ApiMobileLogin.php").size());
	}

	@Test
	public void changeAccountShowsTheChooserAndLogsInOnce() throws Exception {
		loginQQ();
		tap("buttonPanel");
		assertTrue(dialog().isShowing());
		click(dialog(), "weixindenglu");
		awaitPrinted("切换账号成功");
		// The success text must print once only, and the second login form must carry the WX open
		// id.
		assertEquals(1, printed("切换账号成功"));
		assertEquals(2, backend.received("ApiMobileLogin.php").size());
		assertEquals("openid_wx", backend.received("ApiMobileLogin.php").get(1).get("openid"));
	}

	@Test
	public void logoutClearsTheSessions() throws Exception {
		loginQQ();
		String token = LoginInfomayi.zhognshangToken;
		tap("status_bar_latest_event_content");
		assertEquals(1, printed("注销成功"));
		assertEquals("", LoginInfomayi.zhognshangToken);
		UserLoginRet record = new UserLoginRet();
		// After logout YSDKApi must hold no login record, which it reports as FLAG_NO_RECORD.
		YSDKApi.getLoginRecord(record);
		assertEquals(YSDKApi.FLAG_NO_RECORD, record.flag);
		await(() -> backend.received("ApiMobileLogout.php").size() == 1);
		// LoginInfomayi's copy of the token is already empty here, so the logout form is compared
		// with the token saved before logout.
		assertEquals(token, backend.received("ApiMobileLogout.php").get(0).get("token"));
	}
}
