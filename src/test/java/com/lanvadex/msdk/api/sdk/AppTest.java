/*
 * Base for Robolectric tests that run the demo MainActivity against the Backend helper. Before
 * each test it resets the SDK's statics and the YSDKApi record so no login state carries over,
 * starts the backend, captures System.out, and builds and sets up the activity, then idles the
 * main looper. After each test it restores the console, replays the captured output to it and
 * stops the backend. The helpers poll the main looper for asynchronous answers and read dialogs,
 * views and printed lines.
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.yingyongbaodemo.MainActivity;
import com.lanvadex.msdk.ZSwanCore;
import com.lanvadex.msdk.api.LoginInfomayi;
import com.tencent.ysdk.api.YSDKApi;

import backend.Backend;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts MainActivity against the backend stand-in, with the SDK's statics as at a fresh start, and
 * reads what the app prints.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Backend backend;
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void startApp() throws Exception {
		// Resets static state of ysdk that an earlier test may have changed; isloginauto is
		// private, so it is set by reflection.
		ysdk.initcode = 0;
		ysdk.mAntiAddictExecuteState = false;
		Field auto = ysdk.class.getDeclaredField("isloginauto");
		auto.setAccessible(true);
		auto.set(null, false);
		LoginInfomayi.zhognshangToken = "";
		LoginInfomayi.zhognshangUid = "";
		YSDKApi.logout();
		YSDKApi.record.clear();
		backend = Backend.start();
		console = System.out;
		// Redirected before the activity starts, so lines printed from init onward are captured;
		// autoflush makes each println visible at once.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs whatever setup posted to the main looper before the test body starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopApp() {
		System.setOut(console);
		// Replayed after restoring, so the output reaches the real console even when the test
		// failed.
		console.print(printed.toString(StandardCharsets.UTF_8));
		backend.stop();
	}

	/** Runs the main looper until done holds; backend answers come from worker threads. */
	protected void await(BooleanSupplier done) throws InterruptedException {
		// A ten-second limit; every 5 ms the looper is drained, because answers from
		// AppClientmayi's threads are queued on the main looper and run only when it is idled.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			// Fails the test with "timed out" instead of letting it hang.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}

	/** How many times the app printed this line. */
	protected int printed(String line) {
		// Counts exact whole-line matches, so lines from sendLog must be given with their
		// "ZSwanSDK: " prefix.
		return (int) printed.toString(StandardCharsets.UTF_8).lines().filter(line::equals).count();
	}

	protected void awaitPrinted(String line) throws InterruptedException {
		await(() -> printed(line) > 0);
	}

	protected int id(String name) {
		// Looks the id up in the app's own package, so the name must match one of the app's
		// resources.
		return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
	}

	protected void tap(String name) {
		activity.findViewById(id(name)).performClick();
	}

	protected Dialog dialog() {
		// The most recently created dialog, which may already be dismissed; awaitDialogSaying
		// checks isShowing.
		return ShadowDialog.getLatestDialog();
	}

	protected void click(Dialog dialog, String name) {
		dialog.findViewById(id(name)).performClick();
	}

	/** Waits for a showing dialog whose message holds text. */
	protected Dialog awaitDialogSaying(String text) throws InterruptedException {
		// The null check skips dialogs without the shared message view, such as the wait spinner.
		await(() -> dialog().isShowing() && dialog().findViewById(id("hxmayi_id_dialog_message")) != null
				&& ((TextView) dialog().findViewById(id("hxmayi_id_dialog_message"))).getText().toString().contains(text));
		return dialog();
	}

	/** Signs in with QQ from the chooser that start left open. */
	protected void loginQQ() throws InterruptedException {
		// Assumes the latest dialog is the login chooser with a qqdenglu button.
		click(dialog(), "qqdenglu");
		awaitPrinted("登陆成功");
	}

	protected ZsPlatform platform() throws Exception {
		// platform is package-private in another package, hence the reflection; setPlatform uses
		// the same field to swap in a test's own ZsPlatform.
		Field field = ZSwanCore.class.getDeclaredField("platform");
		field.setAccessible(true);
		return (ZsPlatform) field.get(ZSwanCore.getInstance());
	}

	protected void setPlatform(ZsPlatform platform) throws Exception {
		Field field = ZSwanCore.class.getDeclaredField("platform");
		field.setAccessible(true);
		field.set(ZSwanCore.getInstance(), platform);
	}
}
