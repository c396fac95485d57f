/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Signs in one user a platform, keeps the login record until logout, and answers every recharge
 * unpaid. Listeners are called on the main thread, as the platform does.
 */
public class YSDKApi {
	public static final int FLAG_NO_RECORD = 3100;
	/** What the reporting, game start/end, activity-result, bugly and feature calls were given. */
	public static final List<String> record = new ArrayList<String>();
	private static UserLoginRet user;
	private static UserListener userListener;
	private static AntiAddictListener antiAddictListener;

	public static void init() {
	}

	/** Keeps the listener and reports the stored login record to it once. */
	public static void setUserListener(final UserListener listener) {
		userListener = listener;
		notifyLogin();
	}

	public static void login(ePlatform platform) {
		user = new UserLoginRet();
		user.open_id = "openid_" + platform.name().toLowerCase();
		user.accessToken = UUID.randomUUID().toString();
		user.payToken = UUID.randomUUID().toString();
		user.pf = "desktop_m_" + platform.name().toLowerCase();
		user.pf_key = UUID.randomUUID().toString();
		notifyLogin();
	}

	private static void notifyLogin() {
		final UserListener listener = userListener;
		final UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		post(new Runnable() {
			public void run() {
				listener.OnLoginNotify(ret);
			}
		});
	}

	/** Fills ret from the signed-in user; flag FLAG_NO_RECORD when there is none. */
	public static void getLoginRecord(UserLoginRet ret) {
		ret.flag = user == null ? FLAG_NO_RECORD : 0;
		if (user != null) {
			ret.open_id = user.open_id;
			ret.accessToken = user.accessToken;
			ret.payToken = user.payToken;
			ret.pf = user.pf;
			ret.pf_key = user.pf_key;
		}
	}

	public static void logout() {
		user = null;
	}

	/** No billing here: the recharge always ends unpaid (payState 2). */
	public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
			String ysdkExt, final PayListener listener) {
		record.add("recharge " + saveValue);
		final PayRet ret = new PayRet();
		ret.payState = PayRet.PAYSTATE_PAYERROR;
		post(new Runnable() {
			public void run() {
				listener.OnPayNotify(ret);
			}
		});
	}

	public static void setAntiAddictListener(AntiAddictListener listener) {
		antiAddictListener = listener;
	}

	/** The listener that anti-addiction instructions are delivered to. */
	public static AntiAddictListener getAntiAddictListener() {
		return antiAddictListener;
	}

	public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
		record.add("reportAntiAddictExecute " + ret.type);
	}

	public static void setAntiAddictGameStart() {
		record.add("setAntiAddictGameStart");
	}

	public static void setAntiAddictGameEnd() {
		record.add("setAntiAddictGameEnd");
	}

	public static void setBuglyListener(BuglyListener listener) {
		record.add("setBuglyListener " + listener.OnCrashExtMessageNotify());
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		record.add("onActivityResult " + requestCode + " " + resultCode);
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
