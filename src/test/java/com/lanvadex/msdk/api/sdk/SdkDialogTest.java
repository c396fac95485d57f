/*
 * Checks SdkDialog's two buttons and its countdown through the DialogButLister callback. Each
 * status that is reported is appended to results in order. Each show call creates a new dialog
 * with "确定" on the left and the given text on the right.
 */
package com.lanvadex.msdk.api.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** SdkDialog's buttons and its countdown. */
public class SdkDialogTest extends AppTest {
	/**
	 * Statuses from every listener in one test, kept in the order they were reported.
	 */
	private final List<Integer> results = new ArrayList<>();

	private SdkDialog show(String right) {
		SdkDialog sdkDialog = new SdkDialog();
		sdkDialog.showDialogMessage(activity, "消息", "确定", right, new DialogButLister() {
			@Override
			public void butCallBack(int but_status) {
				results.add(but_status);
			}
		});
		return sdkDialog;
	}

	@Test
	public void buttonsReportTheirSide() {
		show("取消");
		click(dialog(), "hxmayi_id_dialog_rightLinear");
		assertEquals(List.of(SdkDialog.rightClick), results);
		assertFalse(dialog().isShowing());

		show("");
		// An empty right text hides the right button and leaves only the left one clickable.
		assertEquals(View.GONE, dialog().findViewById(id("hxmayi_id_dialog_rightLinear")).getVisibility());
		click(dialog(), "hxmayi_id_dialog_leftLinear");
		assertEquals(List.of(SdkDialog.rightClick, SdkDialog.leftClick), results);
	}

	@Test
	public void countdownClosesTheDialogAndReportsOther() {
		SdkDialog sdkDialog = show("");
		// Starts a countdown of 2: the left label must read 确定(2), then 确定(1). At zero the dialog
		// must close and report other instead of a button side.
		sdkDialog.setTimeGame(true, false, 2, new DialogButLister() {
			@Override
			public void butCallBack(int but_status) {
				results.add(but_status);
			}
		});
		TextView left = (TextView) dialog().findViewById(id("hxmayi_id_dialog_leftBut"));
		// The labels only change once the main looper runs, so it is idled before the first check
		// and then advanced one second at a time.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("确定(2)", left.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("确定(1)", left.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(dialog().isShowing());
		assertEquals(List.of(SdkDialog.other), results);
	}
}
