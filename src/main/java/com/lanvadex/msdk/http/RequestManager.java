/*
 * Builds the form of each backend call and posts it through AppClientmayi, which does the network
 * work on its own thread and answers through a Handler. Most calls start from session(), which
 * holds the signed-in uid and token from LoginInfomayi's statics, and add the game and channel
 * fields from the init bean through withGame; the rest carry only their own fields. post appends
 * the call's name/value pairs, optionally shows a non-cancelable wait dialog, and turns the
 * Handler's what code into the matching RequestCallBack method on the main looper.
 */
package com.lanvadex.msdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvadex.core.AppClientmayi;
import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.tgsdkUi.view.com.TgWaitProgressDialog;

import java.util.Map;

/**
 * The SDK's backend requests. Each posts its form to the test or the production backend, as the
 * config's "test" says, and answers its callback on the main thread; the boolean of those that
 * have one shows the wait dialog meanwhile.
 */
public class RequestManager {
	private static final String TEST_BASE = "http://dev.payments.example/app/main/api/";
	private static final String BASE = "https://payments.example/app/main/api/";

	private final Context context;
	private final InitBeanmayi init;
	private final String base;

	public RequestManager(Context context, InitBeanmayi init) {
		this.context = context;
		this.init = init;
		// Only the exact string "1" selects the test base; any other value, or a missing key,
		// gives production.
		base = "1".equals(init.getConfig("test")) ? TEST_BASE : BASE;
	}

	public void loginPlatformRequst(RequestParams params, String uid, String token, String account,
			LoginInfomayi info, RequestCallBack callBack, InitBeanmayi init, boolean isShowDialog) {
		params.put("uid", uid);
		params.put("token", token);
		params.put("account", account);
		params.put("game", info.getgameId());
		// Uses the passed uid and token rather than session(), and withGame keeps the game put
		// just above because the key is already present.
		post("ApiMobileLogin.php", withGame(params, init), callBack, isShowDialog);
	}

	public void logout(String token, RequestCallBack callBack, boolean isShowDialog) {
		// session() already puts the static token; the token argument then overwrites that field,
		// because post applies its pairs last.
		post("ApiMobileLogout.php", session(), callBack, isShowDialog, "token", token);
	}

	public void statisticsOnline(boolean online, Context context, InitBeanmayi init, RequestCallBack callBack) {
		// online goes as "1" or "0".
		post("ApiMobileOnline.php", withGame(session(), init), callBack, false, "online", online ? "1" : "0");
	}

	public void get_qq_vip_weburl(String uid, String gameid, String platform, String roleid, String rolename,
			String serverid, String access_token, String openid, String order, RequestCallBack callBack,
			boolean isShowDialog) {
		// Some names change on the way: platform is sent as pid and serverid as server; no session
		// or withGame fields are added.
		post("ApiMobileQQVip.php", new RequestParams(), callBack, isShowDialog, "uid", uid, "game", gameid, "pid",
				platform, "roleid", roleid, "rolename", rolename, "server", serverid, "access_token", access_token,
				"openid", openid, "order", order);
	}

	public void statisticsLoginInfo(InitBeanmayi init, RequestCallBack callBack, String pdata) {
		// Reads the login facts from the bean at call time, so they must be set before calling; a
		// logintime of 1500 is sent as "1500".
		post("ApiMobileLoginInfo.php", withGame(session(), init), callBack, false, "status", init.getStatus(),
				"info", init.getLoginInfo(), "logintime", "" + init.getLogintime2(), "pdata", pdata);
	}

	public void real_check(String uid, String token, RequestCallBack callBack) {
		post("ApiMobileRealCheck.php", new RequestParams(), callBack, false, "uid", uid, "token", token);
	}

	public void statisticsLoginPower(InitBeanmayi init, RequestCallBack callBack, String pdata) {
		post("ApiMobileLoginPower.php", withGame(session(), init), callBack, false, "memory",
				"" + init.getLoginmemory2(), "pdata", pdata);
	}

	/** Answers the device's address as seen by the backend, as the whole body. */
	public void getWIFItimeip(RequestCallBack callBack, boolean isShowDialog) {
		post("ApiMobileGetIp.php", new RequestParams(), callBack, isShowDialog);
	}

	/** One of the game's reports: its name, the role fields and the signed-in account. */
	public void sendGameInfo(String name, Map<String, String> infos, RequestCallBack callBack) {
		// Session and game fields go in first, then infos, which can overwrite uid, token, game or
		// pid; type is added last, so it always wins.
		RequestParams params = withGame(session(), init);
		params.putAll(infos);
		post("ApiMobileGameReport.php", params, callBack, false, "type", name);
	}

	/** An order paid with the SDK's own pay way payName; the answer's info carries the order. */
	public void payOrder(Map<String, String> infos, String payName, RequestCallBack callBack) {
		// payName is put after infos, so an infos key named payName is replaced, and the wait
		// dialog shows on every call.
		RequestParams params = withGame(session(), init);
		params.putAll(infos);
		post("ApiMobilePay.php", params, callBack, true, "payName", payName);
	}

	/**
	 * Read at each call, so a request made before login, or after exit or zhuxiao, sends an empty
	 * token.
	 */
	private RequestParams session() {
		RequestParams params = new RequestParams();
		params.put("uid", LoginInfomayi.zhognshangUid);
		params.put("token", LoginInfomayi.zhognshangToken);
		return params;
	}

	private RequestParams withGame(RequestParams params, InitBeanmayi init) {
		// A game that is already present is kept; the other five fields are always overwritten
		// from the bean.
		if (!params.containsKey("game"))
			params.put("game", init.getGameid());
		params.put("pid", init.getplatform());
		params.put("cid", init.getchannel());
		params.put("areaid", init.getarea());
		params.put("aid", init.getAdid());
		params.put("adtype", init.getAdtype());
		return params;
	}

	/** fields: name, value, name, value ... added to params. */
	private void post(String path, RequestParams params, final RequestCallBack callBack, boolean isShowDialog,
			String... fields) {
		// Pairs are read two at a time and a trailing odd name is ignored: for (a, 1, b), i=0 puts
		// a=1 and i=2 stops, since 3 < 3 fails.
		for (int i = 0; i + 1 < fields.length; i += 2)
			params.put(fields[i], fields[i + 1]);
		final String url = base + path;
		// Showing needs a context that can host a window; the dialog is dismissed first thing in
		// the answer, whatever the outcome.
		final TgWaitProgressDialog waitDialog = isShowDialog ? new TgWaitProgressDialog(context) : null;
		if (waitDialog != null) {
			waitDialog.setCancelable(false);
			waitDialog.show();
		}
		BaseZHwanCore.sendLog("请求 > " + url + "\n    " + params);
		// Binding the Handler to the main looper makes every callback run on the main thread,
		// although the post itself runs on a worker thread.
		AppClientmayi.postAbsoluterUrl(url, params, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (waitDialog != null)
					waitDialog.dismiss();
				// 1 is the only success code; TIMEOUT (-2) maps to onRequestTimeout, and anything
				// else, a non-200 reply included, maps to onRequestError.
				if (msg.what == 1) {
					BaseZHwanCore.sendLog("返回 < " + url + "\n    " + msg.obj);
					callBack.onRequestSuccess(msg.obj.toString());
				} else if (msg.what == AppClientmayi.TIMEOUT) {
					callBack.onRequestTimeout("网络请求超时");
				} else {
					callBack.onRequestError("网络异常，请稍候再试");
				}
			}
		});
	}
}
