/*
 * An SDK platform adapter built on ZsPlatform that answers the platform hooks mostly by delegating
 * to the superclass or reporting results straight to the listener. Login goes through the
 * inherited requestManager and hands the server reply to loginGetCallBack, while errors go back to
 * initListener with code 2. Exit sends a logout and an online-statistics request, clears the
 * stored token and reports exit at once. A QQ VIP page is fetched as a URL and shown in a dialog,
 * and the tg_is_qqvipweb flag allows only one such dialog at a time.
 */
package com.lanvadex.msdk.api.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.BaseZHwanCore;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.http.RequestParams;
import com.tgsdkUi.view.com.Tg_QQ_vip_WebView_bbs;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class _ZSwan extends ZsPlatform
{
	/**
	 * Keeps the listener given at construction; the callbacks in this class report through the
	 * inherited initListener or the listener passed to each call instead.
	 */
	private TgPlatFormListener platFormListener;
	//至尊vip 对话框
	protected Tg_QQ_vip_WebView_bbs tg_qq_vip_webdialog;

	/**
	 * True while the VIP web dialog is showing; it is set before show() and cleared in the dismiss
	 * listener.
	 */
	public boolean tg_is_qqvipweb = false;

	public _ZSwan(Context cxt, InitBeanmayi bean, TgPlatFormListener initListener) {
	super(cxt, bean, initListener);
	platFormListener = initListener;
}


	@Override
protected void loginPaltform(RequestParams params, LoginInfomayi infomayi, final int type) {
	// Resets upingData25g before each login; changeAccount resets it too, so a new account starts
	// from the same state.
	super.upingData25g = false;
	// The incoming type is not forwarded; loginGetCallBack always receives 1.
	loginToMy(params, infomayi,   1);

}
	private void loginToMy(RequestParams params, LoginInfomayi infomayi, final int type) {
		// A timeout does nothing, so the caller gets no login callback in that case.
		requestManager.loginPlatformRequst(params, "uid", "token", "account", infomayi, new RequestCallBack() {
			@Override
			public void onRequestTimeout(String result) {
			}

			@Override
			public void onRequestSuccess(String result) {

				loginGetCallBack(result,type);
			}

			@Override
			public void onRequestError(String result) {
				Bundle bundle = new Bundle();
				bundle.putString("errorMessage", result);
				// Code 2 marks a failed login, and the Bundle carries the raw server message under
				// "errorMessage".
				initListener.LoginCallback(2, bundle);
			}
		}, init, false);
	}
	@Override
protected void payPaltform(RequestParams requestParams, Context content, HashMap<String, String> infos, JSONObject jsonObject) {
	
	try {
		// Only reads and prints the uid; a missing "uid" key throws JSONException, which is caught
		// and printed, so no payment result is reported.
		String s1 = jsonObject.getString("uid");
		System.out.println("到达支付"+s1);
	} catch (JSONException e) {
		e.printStackTrace();
	}
}

@Override
public void changeAccount(Context context) {
	super.changeAccount(context);
	super.upingData25g = false;
}

@Override
public void exitGame(Context context) {
	super.exitGame(context);
}

@Override
public void openLeDouUserCenter(Context mContext) {
	System.out.println("调用乐逗的用户中心");
}

public void exit(final TgPlatFormListener listener) {
		// The token is read here, before it is cleared below, so the logout request still carries
		// the current value.
		requestManager.logout(LoginInfomayi.zhognshangToken, new RequestCallBack() {
			@Override
			public void onRequestTimeout(String result) {
			}

			@Override
			public void onRequestSuccess(String result) {
			}

			@Override
			public void onRequestError(String result) {
			}
		}, true);
	//统计在线
		requestManager.statisticsOnline(false, context, init, new RequestCallBack() {
			@Override
			public void onRequestSuccess(String result) {

			}
			@Override
			public void onRequestError(String result) {

			}
			@Override
			public void onRequestTimeout(String result) {

			}
		});

	// Cleared without waiting for either request, because both callbacks ignore their results.
	LoginInfomayi.zhognshangToken = "";

	// Exit is always reported as code 1 straight away, whatever the network outcome.
	listener.ExitCallback(1, new Bundle());
}

/**
 * The lifecycle methods from here down only delegate, so the superclass's handling stays in force.
 */
@Override
public void onStart() {
	super.onStart();
}


@Override
public void onRestart() {
	super.onRestart();
}

@Override
public void onResume() {
	super.onResume();
}

@Override
public void onPause() {
	super.onPause();
}

@Override
public void onStop() {
	super.onStop();
}


@Override
public void onDestroy() {
	super.onDestroy();
}

@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
}


@Override
public void onNewIntent(Intent intent) {
	super.onNewIntent(intent);
}


@Override
public void onWindowFocusChanged(boolean hasFocus) {
	super.onWindowFocusChanged(hasFocus);
}

@Override
public void sendInfoAboutGame(String jiekoumingzi, HashMap<String, String> infos) {
	super.sendInfoAboutGame(jiekoumingzi, infos);
	// Every branch is empty, so only the superclass call has any effect.
	if((jiekoumingzi.equals("logininterface"))||(jiekoumingzi.equals("loginServer"))){

	}else if(jiekoumingzi.equals("creatRoleInfo")){

	}else if(jiekoumingzi.equals("postRoleLevel")){

	}else if(jiekoumingzi.equals("postRoleInfo")){

	}
}

@Override
public void zhuxiao(Context mContext) {
	super.zhuxiao(mContext);
}

@Override
protected void initPaltform(final TgPlatFormListener paltFormListener, boolean isexit) {

	Bundle mBundle = new Bundle();
	mBundle.putBoolean("isexit", isexit);
	// Init is reported as success (code 1) at once, with isexit passed back under "isexit".
	paltFormListener.InitCallback(1, mBundle);
	System.out.println("我是初始化4444444444444444444444444444444444444444444"+isexit);
	}

@Override
protected void game_more_realname() {
}

@Override
protected void game_more_realname_login(Bundle bundle, int flag) {

}

@Override
protected void polling_judge() {
}

@Override
protected void overTimePlatfromDeal() {

}

	@Override
	public void tgpla_qq_members(HashMap<String, String> infos, final TgQQvipListener linstener) {
		System.out.println("应用宝qq会员测试");
		// access_token, openid and order are sent as empty strings.
		String access_token="";
		String openid="";
		String order="";
		// With a null init no request is made and the listener is never called.
		if(init!=null) {
			requestManager.get_qq_vip_weburl(LoginInfomayi.zhognshangUid, init.getGameid(), init.getplatform(), infos.get("roleid"), infos.get("rolename"), infos.get("server"), access_token, openid, order,new RequestCallBack() {
				@Override
				public void onRequestTimeout(String result) {
					BaseZHwanCore.sendLog("获取qq会员网络超时");
					linstener.QQ_WEB_VIP_BACK(2,new Bundle());

				}

				@Override
				public void onRequestSuccess(String result) {
					try{
						// If "status" is missing or the reply is not JSON, an exception is thrown
						// and the catch reports code 2.
						boolean  loginback = new JSONObject(result).getBoolean("status");
						if(loginback){
							// optString gives "" when "url" is absent, so an empty URL is still
							// passed to the dialog.
							String url = new JSONObject(result).getJSONObject("info").optString("url");
							show_web_qqvip(url,linstener);
						}else{
							linstener.QQ_WEB_VIP_BACK(2,new Bundle());
						}
					}catch (Exception e){
						linstener.QQ_WEB_VIP_BACK(2,new Bundle());
					}
				}

				@Override
				public void onRequestError(String result) {
					BaseZHwanCore.sendLog("获取qq会员网络失败");

					linstener.QQ_WEB_VIP_BACK(2,new Bundle());
				}
			},true);
		}
	}

	public void show_web_qqvip(String url, final TgQQvipListener linstener) {
		// While a dialog is open, further calls are ignored and this listener gets no callback.
		if(!tg_is_qqvipweb) {
			tg_is_qqvipweb = true;
			tg_qq_vip_webdialog = new Tg_QQ_vip_WebView_bbs(context, url);
			tg_qq_vip_webdialog.show();

			tg_qq_vip_webdialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					BaseZHwanCore.sendLog("qq会员界面关闭");
					// Code 1 is reported only when the dialog is dismissed; then the flag is
					// cleared so a new dialog can open.
					linstener.QQ_WEB_VIP_BACK(1,new Bundle());
					tg_is_qqvipweb = false;
				}
			});
		}
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		System.out.println("我是_ZSwan");
	}
}
