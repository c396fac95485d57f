/*
 * Implements the shared side of a platform: ZSwanCore builds a subclass by reflection and hands it
 * the game's calls. The constructor wires in the init bean, the game's listener and a
 * RequestManager, and subclasses supply the platform-specific steps (init, login, pay, member
 * page) through the abstract hooks. A login answer goes through loginGetCallBack, which stores the
 * backend's token and uid in LoginInfomayi's statics; pay, logout and game reports read those
 * statics, and pay refuses with status 2 while the token is empty. The lifecycle hooks and the
 * forum and V+ entries do nothing unless overridden.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestManager;
import com.lanvadex.msdk.http.RequestParams;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Base of the platform classes that ZSwanCore hands the game's calls to. It holds what they share
 * (the init bean, the game's listener, the backend requests) and the SDK's own behaviour where a
 * platform has none of its own.
 */
public abstract class ZsPlatform {
	/**
	 * Static, so every instance uses the most recently constructed platform's context for memory
	 * reads, the floating button and its dialogs.
	 */
	public static Context context;
	protected InitBeanmayi init;
	protected TgPlatFormListener initListener;
	protected RequestManager requestManager;
	/** Cleared on every login and account change. */
	protected boolean upingData25g = false;
	/** The config's is_service: login runs the real-name check first. */
	protected boolean is_service;
	/** The device's common info that the statistics carry. */
	protected String pdata;
	/**
	 * Null until showFolatcent first runs; once it is set, later calls return early.
	 */
	Button folatcent;

	public ZsPlatform(Context context, InitBeanmayi init, TgPlatFormListener initListener) {
		ZsPlatform.context = context;
		this.init = init;
		this.initListener = initListener;
		// The RequestManager picks the test or production backend from init's test key at this
		// point.
		requestManager = new RequestManager(context, init);
		is_service = Boolean.parseBoolean(init.getConfig("is_service"));
		// pdata is fixed here, so a wifi address set on the bean afterwards is not picked up.
		pdata = OutilTool.addcommantinfo(context, init.getWifiIp(), init.getversion());
	}

	protected abstract void initPaltform(TgPlatFormListener listener, boolean isexit);

	protected abstract void loginPaltform(RequestParams params, LoginInfomayi info, int type);

	protected abstract void payPaltform(RequestParams params, Context context, HashMap<String, String> infos,
			JSONObject data);

	protected abstract void game_more_realname();

	protected abstract void game_more_realname_login(Bundle bundle, int flag);

	protected abstract void polling_judge();

	protected abstract void overTimePlatfromDeal();

	public abstract void openLeDouUserCenter(Context context);

	public abstract void tgpla_qq_members(HashMap<String, String> infos, TgQQvipListener listener);

	public void initPlatform(boolean isexit) {
		initPaltform(initListener, isexit);
	}

	public void login(Context context) {
		// Starts the subclass's login as type 1, which loginGetCallBack routes to LoginCallback.
		loginPaltform(new RequestParams(), new LoginInfomayi(init.getGameid()), 1);
	}

	/** The device's available memory in bytes. */
	protected long getMemory() {
		// Relies on the static context, so a platform must have been constructed; getMemoryInfo
		// fills availMem at the time of the call.
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.availMem;
	}

	/** The backend's login answer: type 1 is a login, 2 an account change. */
	protected void loginGetCallBack(String content, int type) {
		Bundle bundle = new Bundle();
		// Starts at 2 and becomes 1 only after both token and uid were read; a false status, bad
		// JSON or a missing field leaves it at 2.
		int status = 2;
		try {
			JSONObject answer = new JSONObject(content);
			// Expects {"status":true,"info":{"token":...,"uid":...}}; getBoolean and getString
			// throw on a missing key, which lands in the catch.
			if (answer.getBoolean("status")) {
				JSONObject data = answer.getJSONObject("info");
				LoginInfomayi.zhognshangToken = data.getString("token");
				LoginInfomayi.zhognshangUid = data.getString("uid");
				bundle.putString("uid", LoginInfomayi.zhognshangUid);
				bundle.putString("token", LoginInfomayi.zhognshangToken);
				status = 1;
			} else {
				// On refusal, info is taken as text, and optString gives "" when it is absent.
				bundle.putString("errorMessage", answer.optString("info"));
			}
		} catch (Exception e) {
			// A parse failure appends the raw body to the fixed prefix, so the game sees exactly
			// what the backend sent.
			bundle.putString("errorMessage", "登陆失败" + content);
		}
		// Any type other than 1 is reported as an account change.
		if (type == 1)
			initListener.LoginCallback(status, bundle);
		else
			initListener.ChangeAccountCallback(status, bundle);
	}

	public void changeAccount(Context context) {
		changeAccount1(context);
	}

	/**
	 * A platform with its own sign-in overrides this to show it; the SDK's own account system signs
	 * in again here.
	 */
	public void changeAccount1(Context context) {
		try {
			// getMethod finds the most-derived public declaration, so this logs in again (type 2)
			// only when no subclass overrides changeAccount1; an override that calls super gets
			// nothing here.
			if (getClass().getMethod("changeAccount1", Context.class).getDeclaringClass() == ZsPlatform.class)
				loginPaltform(new RequestParams(), new LoginInfomayi(init.getGameid()), 2);
		} catch (NoSuchMethodException e) {
			BaseZHwanCore.sendLog("切换账号失败 " + e);
		}
	}

	/** Confirms, then exit; cancelling reports 2. */
	public void exitGame(Context context) {
		// The cast requires context to be an Activity; the left button confirms.
		new SdkDialog().showDialogMessage((Activity) context, "您确定退出游戏吗？", "确定", "取消", new DialogButLister() {
			@Override
			public void butCallBack(int but_status) {
				if (but_status == SdkDialog.leftClick)
					exit(initListener);
				else
					initListener.ExitCallback(2, new Bundle());
			}
		});
	}

	public void exit(TgPlatFormListener listener) {
		// Only the token is cleared and the uid stays, so pay, which checks the token, is refused
		// until the next login.
		LoginInfomayi.zhognshangToken = "";
		listener.ExitCallback(1, new Bundle());
	}

	public void zhuxiao(Context context) {
		// The logout request reads the token before it is cleared below, and its answer is
		// dropped; the game is told 1 at once, without waiting for the backend.
		requestManager.logout(LoginInfomayi.zhognshangToken, new Quiet(), false);
		LoginInfomayi.zhognshangToken = "";
		initListener.LoginOutCallback(1, new Bundle());
	}

	public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
		requestManager.sendGameInfo(jiekoumingzi, infos, new Quiet());
	}

	/** The SDK's own pay: the backend takes the order, and its answer goes to payPaltform. */
	public void pay(final Context context, final HashMap<String, String> infos) {
		// An empty token (no login yet, or after exit or zhuxiao) fails at once with an empty
		// bundle, before any request is sent.
		if (LoginInfomayi.zhognshangToken.equals("")) {
			initListener.payCallback(2, new Bundle());
			return;
		}
		// Sent with an empty payName, whereas TgPayChoseDialog passes the way that was picked.
		requestManager.payOrder(infos, "", new RequestCallBack() {
			@Override
			public void onRequestSuccess(String content) {
				try {
					JSONObject answer = new JSONObject(content);
					if (answer.getBoolean("status")) {
						RequestParams params = new RequestParams();
						// The subclass gets a fresh params map holding the game's fields, plus the
						// order from info; a false status or any JSON error goes to payFailed
						// instead.
						params.putAll(infos);
						payPaltform(params, context, infos, answer.getJSONObject("info"));
						return;
					}
					payFailed(answer.optString("info"));
				} catch (Exception e) {
					payFailed("支付失败");
				}
			}

			@Override
			public void onRequestError(String errorMsg) {
				payFailed(errorMsg);
			}

			@Override
			public void onRequestTimeout(String errorMsg) {
				payFailed(errorMsg);
			}
		});
	}

	/**
	 * Every failure in pay reports 2 with the text under errorMessage.
	 */
	private void payFailed(String message) {
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", message);
		initListener.payCallback(2, bundle);
	}

	/** Shows the floating center over the activity, once. */
	public void showFolatcent() {
		if (folatcent != null)
			return;
		folatcent = new Button(context);
		folatcent.setText("中心");
		folatcent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setItems(new String[] { "用户中心", "论坛", "V+" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Index 0 opens the user center, 1 the forum hook, and any other
								// index (2, V+) the V+ hook; both hooks are empty in this base.
								if (which == 0)
									openLeDouUserCenter(context);
								else if (which == 1)
									openV_bbsPaltform();
								else
									openV_plusPaltform();
							}
						}).show();
			}
		});
		((Activity) context).addContentView(folatcent, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
	}

	protected void openV_bbsPaltform() {
	}

	protected void openV_plusPaltform() {
	}

	/**
	 * ZSwanCore has no method that forwards to this one.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	/**
	 * This and the lifecycle hooks below are no-ops for subclasses to override; ZSwanCore forwards
	 * each of them here.
	 */
	public void onStart() {
	}

	public void onRestart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onNewIntent(Intent intent) {
	}

	public void onWindowFocusChanged(boolean hasFocus) {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	/** For requests whose answer the SDK does not wait for. */
	static class Quiet implements RequestCallBack {
		/**
		 * All three answers are dropped, so the caller never learns whether the request failed.
		 */
		@Override
		public void onRequestSuccess(String content) {
		}

		@Override
		public void onRequestError(String errorMsg) {
		}

		@Override
		public void onRequestTimeout(String errorMsg) {
		}
	}
}
