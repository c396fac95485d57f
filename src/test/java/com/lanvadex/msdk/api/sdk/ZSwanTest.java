/*
 * Repeats the key flows on the _ZSwan platform. It is built from the started platform's init data
 * and listener and swapped in before each test. The setup waits for a login, so every test starts
 * signed in with the backend's first uid, 10001.
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvadex.msdk.api.LoginInfomayi;
import com.tgsdkUi.view.com.Tg_QQ_vip_WebView_bbs;

import org.junit.Before;
import org.junit.Test;

/** MainActivity on the SDK's own account system, created as ZSwanCore creates a platform. */
public class ZSwanTest extends AppTest {

	@Before
	public void useOwnAccountSystem() throws Exception {
		ZsPlatform started = platform();
		// The new platform reuses the first platform's init and listener, so its callbacks add to
		// the same printed counts, and init success appears twice.
		_ZSwan own = new _ZSwan(activity, started.init, started.initListener);
		setPlatform(own);
		own.initPlatform(true);
		awaitPrinted("登陆成功");
	}

	@Test
	public void initLogsInThroughTheBackend() {
		assertEquals(2, printed("初始化成功"));
		// This platform logs in with a uid field, not an open id. The backend gives the first new
		// account 10001 + 0 existing accounts = 10001.
		assertEquals("uid", backend.received("ApiMobileLogin.php").get(0).get("uid"));
		assertEquals("10001", LoginInfomayi.zhognshangUid);
	}

	@Test
	public void payOrdersFromTheBackendOrFails() throws Exception {
		// With balance 0 the first pay fails. After 10 coins are set, the pay must reach the
		// arrival text carrying uid 10001.
		tap("textView4");
		awaitPrinted("支付失败");
		backend.setBalance(LoginInfomayi.zhognshangUid, 10);
		tap("textView4");
		awaitPrinted("到达支付10001");
	}

	@Test
	public void changeAccountLogsInOnceMore() throws Exception {
		tap("buttonPanel");
		await(() -> printed("登陆成功") == 2);
		assertEquals(2, backend.received("ApiMobileLogin.php").size());
	}

	@Test
	public void refusedLoginFails() throws Exception {
		// The backend picks the login account from openid, then uid, then account. This platform
		// sends "uid" as its uid value, so blocking "uid" refuses the next login.
		backend.block("uid");
		tap("buttonPanel");
		awaitPrinted("登陆失、、、、、败");
	}

	@Test
	public void exitConfirmsThenLogsOut() throws Exception {
		tap("start");
		click(awaitDialogSaying("退出"), "hxmayi_id_dialog_leftLinear");
		assertEquals(1, printed("退出成功"));
		assertEquals("", LoginInfomayi.zhognshangToken);
		await(() -> backend.received("ApiMobileLogout.php").size() == 1);
	}

	@Test
	public void qqMemberPageGetsTheServerId() throws Exception {
		tap("view1nameLinear");
		await(() -> dialog() instanceof Tg_QQ_vip_WebView_bbs);
		// The member page form must carry server "1".
		assertEquals("1", backend.received("ApiMobileQQVip.php").get(0).get("server"));
	}
}
