/*
 * Forwards the game's SDK calls, through one shared instance, to a platform object chosen at
 * runtime. init must run first: it loads the config asset, reads the app's version name, bundles
 * both into an InitBeanmayi, builds the platform class that the config's platform_class names by
 * reflection, and starts it with the config's isexit flag. Every other method, the activity
 * lifecycle hooks included, passes its arguments straight to that platform, so calling one before
 * a successful init dereferences a null platform.
 */
package com.lanvadex.msdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lanvadex.means.OutilString;
import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.InitBeanmayi;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.api.listener.TgQQvipListener;
import com.lanvadex.msdk.api.sdk.ZsPlatform;

import java.util.HashMap;
import java.util.Properties;

/**
 * The game's entry point to the SDK. init reads the config, creates the platform that the config
 * names and starts it; every other call is handed on to that platform.
 */
public class ZSwanCore extends BaseZHwanCore {
	/**
	 * Created eagerly when the class loads, so getInstance returns the same object every time and
	 * needs no locking.
	 */
	private static final ZSwanCore instance = new ZSwanCore();

	/**
	 * Assigned only in init; it stays null until a platform is constructed successfully.
	 */
	ZsPlatform platform;

	public static ZSwanCore getInstance() {
		return instance;
	}

	public void init(Activity activity, String appKey, TgPlatFormListener listener) {
		Properties config = OutilTool.readPropertites(activity, OutilString.CONFIG_FILE);
		// Stays empty when the package can't be found, so the bean and the device info sent with
		// requests carry an empty version.
		String version = "";
		try {
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			sendLog("版本号读取失败");
		}
		InitBeanmayi bean = new InitBeanmayi(config, version);
		try {
			// The config gives only the simple class name and the package is prefixed here, so
			// platform_class=Foo loads com.lanvadex.msdk.api.sdk.Foo, which needs a (Context,
			// InitBeanmayi, TgPlatFormListener) constructor. A missing key makes the name end in
			// "null", and the lookup fails into the catch.
			platform = (ZsPlatform) Class.forName("com.lanvadex.msdk.api.sdk." + config.getProperty("platform_class"))
					.getConstructor(Context.class, InitBeanmayi.class, TgPlatFormListener.class)
					.newInstance(activity, bean, listener);
		} catch (ReflectiveOperationException e) {
			sendLog("平台创建失败 " + e);
			// Reports failure (2) with an empty bundle and returns before initPlatform, so
			// platform is left unset.
			listener.InitCallback(2, new Bundle());
			return;
		}
		// parseBoolean is true only for "true" in any case, so a missing or other isexit value
		// gives false.
		platform.initPlatform(Boolean.parseBoolean(config.getProperty("isexit")));
	}

	public void login(Context context) {
		platform.login(context);
	}

	public void showFolatcent() {
		platform.showFolatcent();
	}

	public void sendInfoAboutGame(String name, HashMap<String, String> infos) {
		platform.sendInfoAboutGame(name, infos);
	}

	public void changeAccount(Context context) {
		platform.changeAccount(context);
	}

	public void pay(Context context, HashMap<String, String> infos) {
		platform.pay(context, infos);
	}

	public void zhuxiao(Context context) {
		platform.zhuxiao(context);
	}

	public void exitGame(Context context) {
		platform.exitGame(context);
	}

	public void tgpla_qq_members(HashMap<String, String> infos, TgQQvipListener listener) {
		platform.tgpla_qq_members(infos, listener);
	}

	public void onStart() {
		platform.onStart();
	}

	public void onRestart() {
		platform.onRestart();
	}

	public void onResume() {
		platform.onResume();
	}

	public void onPause() {
		platform.onPause();
	}

	public void onStop() {
		platform.onStop();
	}

	public void onDestroy() {
		platform.onDestroy();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		platform.onActivityResult(requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		platform.onNewIntent(intent);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		platform.onWindowFocusChanged(hasFocus);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		platform.onConfigurationChanged(newConfig);
	}
}
