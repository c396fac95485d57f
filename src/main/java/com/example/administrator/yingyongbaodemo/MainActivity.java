/*
 * A demo Activity that drives the ZSwanCore singleton from buttons in a layout. onCreate inflates
 * the layout, registers this Activity as click listener on a fixed set of views, and calls init
 * with a listener whose callbacks only log, apart from three follow-ups. A successful init starts
 * login at once and stores the isexit flag. A successful login or account change calls
 * showFolatcent. onClick maps each view id to one SDK call, filling HashMaps with fixed sample
 * values. The back key and every lifecycle method forward to the same singleton after calling
 * super.
 */
package com.example.administrator.yingyongbaodemo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.tencent.tmgp.tfjl.R;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Root view inflated in onCreate and later passed to setContentView.
	 */
	View main;
	/**
	 * Stays false until a successful InitCallback copies the bundle's "isexit" value. It only
	 * gates the exit button in onClick; the back key in onKeyDown calls exitGame without checking
	 * it.
	 */
	private boolean isexit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflating with a null parent means the root's layout parameters from XML are not applied
		// against a parent.
		main = LayoutInflater.from(this).inflate(R.layout.zhongshang_sdk_main,
				null);
		test();
		// Must come before the findViewById calls below, since they search the content view set
		// here.
		setContentView(main);
		// The login button's id is resolved by name at runtime through OutilTool, unlike the other
		// views, which use generated R constants.
		findViewById(
				OutilTool
						.getIdByName("loginBtn", "id", getPackageName(), this))
				.setOnClickListener(this);

		// Each view registered here sends its clicks to onClick, which dispatches on the view id.
		// A view left out of this list never reaches onClick.
		findViewById(com.iplay.mszcyhqd.R.id.textView4).setOnClickListener(this);
		findViewById(android.support.v4.R.id.start).setOnClickListener(this);

		
		findViewById(com.iplay.mszcyhqd.R.id.standard).setOnClickListener(this);
		findViewById(com.iplay.mszcyhqd.R.id.src_over).setOnClickListener(this);
		findViewById(com.iplay.mszcyhqd.R.id.src_atop).setOnClickListener(this);
		findViewById(com.iplay.mszcyhqd.R.id.spread_inside).setOnClickListener(this);

		findViewById(com.iplay.mszcyhqd.R.id.buttonPanel).setOnClickListener(this);
		findViewById(com.iplay.mszcyhqd.R.id.src_in).setOnClickListener(this);
		// pay_ali_rb
		findViewById(com.iplay.mszcyhqd.R.id.pay_ali_rb).setOnClickListener(this);
		findViewById(android.support.v4.R.id.status_bar_latest_event_content).setOnClickListener(this);

		findViewById(com.iplay.mszcyhqd.R.id.view1nameLinear).setOnClickListener(this);
		
		// init is the first SDK call. Each callback below treats status 1 as success and any other
		// value as failure.
		ZSwanCore.getInstance().init(this, "",new TgPlatFormListener() {
			
			@Override
			public void payCallback(int status, Bundle b) {
				if (status == 1) {
					System.out.println("支付成功");
				} else {
					System.out.println("支付失败");
				}
			}
			
			@Override
			public void LoginOutCallback(int status, Bundle b) {
				if (status == 1) {
					System.out.println("注销成功");
				} else {
					System.out.println("注销失败");
				}
			}
			
			@Override
			public void LoginCallback(int status, Bundle b) {
				if (status == 1) {
					System.out.println("登陆成功");
					// The post-login call happens only on success; a failed login just logs.
					ZSwanCore.getInstance().showFolatcent();

				} else {
					System.out.println("登陆失、、、、、败");
				}
			}
			
			@Override
			public void InitCallback(int status, Bundle b) {
				if (status == 1) {
					System.out.println("初始化成功");
					// Login starts straight after a successful init, without a tap; loginBtn lets
					// the user start it again.
					ZSwanCore.getInstance().login(MainActivity.this);
					// Bundle.getBoolean returns false when the key is absent, so exit stays
					// disabled unless the SDK sends true. The bundle must be non-null here.
					isexit = b.getBoolean("isexit");

				} else {
					System.out.println("初始化失败");
				}
			}
			
			@Override
			public void ExitCallback(int status, Bundle b) {
				if (status == 1) {
					System.out.println("退出成功");
				} else {
					System.out.println("退出失败");
				}
			}
			
			@Override
			public void ChangeAccountCallback(int status, Bundle b) {
				if (status == 1) {
					ZSwanCore.getInstance().showFolatcent();
					System.out.println("切换账号成功");
				} else {
					// 切换账号失败
					System.out.println("切换账号失败");
				}
			}

			public void LeDouRealnameCallback(int i, int j, String s1, Object obj) {
				
			}

			public void LeDouNotify(int i, String s, Object obj) {
				
			}
		});
	}
	public void test(){
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Starts the same login that InitCallback starts automatically.
		case com.iplay.mszcyhqd.R.id.loginBtn:

			ZSwanCore.getInstance().login(this);

			break;
		case com.iplay.mszcyhqd.R.id.src_in:
			//登录游戏前上报数据
			HashMap<String, String> infos1 = new HashMap<String, String>();
			// Before server login only serverId is reported; the later events send the full
			// sendinfo map.
			infos1.put("serverId", "1");
			ZSwanCore.getInstance().sendInfoAboutGame("loginServerBefore", infos1);
			break;
		case com.iplay.mszcyhqd.R.id.src_over://创建角色
			// sendinfo builds a new map on each call, so no event shares a map with another.
			ZSwanCore.getInstance().sendInfoAboutGame("createRoleInfo", sendinfo());
			break;
		case com.iplay.mszcyhqd.R.id.standard://进入游戏

			ZSwanCore.getInstance().sendInfoAboutGame("loginServer", sendinfo());
			break;
		case com.iplay.mszcyhqd.R.id.src_atop://提高等级
			ZSwanCore.getInstance().sendInfoAboutGame("postRoleLevel", sendinfo());
			break;
		case com.iplay.mszcyhqd.R.id.pay_ali_rb://进入游戏界面
			ZSwanCore.getInstance().sendInfoAboutGame("enterGameView", sendinfo());
			break;
		case com.iplay.mszcyhqd.R.id.buttonPanel://切换账号
			ZSwanCore.getInstance().changeAccount(this);
			break;
		case com.iplay.mszcyhqd.R.id.textView4://支付
			HashMap<String, String> infos0 = new HashMap<String, String>();
			// The order number is the current time in milliseconds as a decimal string. Two taps
			// within the same millisecond would give the same value.
			infos0.put("gameOrder", System.currentTimeMillis()+"");//游戏的订单号
			infos0.put("server", "1");//服务器ID
			infos0.put("money", "1");//钱
			infos0.put("goodsId", "1");//商品ID
			infos0.put("goodName", "钻石");//商品名字
			infos0.put("gooddescribe", "钻石");//商品的描述
			infos0.put("goodsNum", "1");//商品数量
			infos0.put("roleLevel", "1");//角色等级
			infos0.put("rolename", "小李");//角色名字
			infos0.put("roleid", "1");//角色ID
			infos0.put("serverName", "1");//服务器名字
			infos0.put("pext", "");//透传
			infos0.put("vipLevel", "1");//VIP等级
			// The outcome is reported to payCallback in the listener given to init, not returned
			// here.
			ZSwanCore.getInstance().pay(this, infos0);
			break;
		case android.support.v4.R.id.status_bar_latest_event_content:
			//注销
			ZSwanCore.getInstance().zhuxiao(this);
			break;
		case android.support.v4.R.id.start:
			//调用退出游戏
			if(isexit){
				ZSwanCore.getInstance().exitGame(this);
			}
			break;
			
		// The braces scope infos3 to this case.
		case com.iplay.mszcyhqd.R.id.view1nameLinear: {//QQ会员
			HashMap<String, String> infos3 = new HashMap<String, String>();
			infos3.put("server", "1");
			infos3.put("roleid", "3");
			infos3.put("rolename", "啦啦");
			infos3.put("order", System.currentTimeMillis() +"");
			// The listener's status 1 means the page was closed; any other value means it failed
			// to open.
			ZSwanCore.getInstance().tgpla_qq_members(infos3, new TgQQvipListener() {
				
				@Override
				public void QQ_WEB_VIP_BACK(int status, Bundle b) {
					if (status == 1) {
						System.out.println("会员界面关闭了");
					} else {
						System.out.println("打开会员界面失败了");
					}
				}
			});
			break;
		}
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first key-down event is handled (repeat count 0), so holding the key does not
		// call exitGame repeatedly. Returning true consumes the event, so the default back
		// handling does not finish the Activity; exiting is left to the SDK.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			ZSwanCore.getInstance().exitGame(this);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Here and in each override below, super runs first and the event is then passed unchanged
		// to the matching ZSwanCore method.
		ZSwanCore.getInstance().onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		ZSwanCore.getInstance().onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		ZSwanCore.getInstance().onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		ZSwanCore.getInstance().onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		ZSwanCore.getInstance().onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ZSwanCore.getInstance().onDestroy();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZSwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ZSwanCore.getInstance().onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ZSwanCore.getInstance().onConfigurationChanged(newConfig);
	}


	/**
	 * Returns a new map of fixed sample role data for the sendInfoAboutGame events. Both time
	 * fields hold the same fixed value as a string.
	 */
	private HashMap<String, String> sendinfo() {
		HashMap<String, String> infos0 = new HashMap<String, String>();
		infos0.put("serverId", "1");
		infos0.put("serverName", "风云再起");
		infos0.put("roleid", "3");
		infos0.put("rolename", "啦啦");
		infos0.put("roleLevel", "2");
		infos0.put("roleCTime", "1477895887");
		infos0.put("roleLevelMTime", "1477895887");
		infos0.put("vip", "1");
		return infos0;
	}





}
