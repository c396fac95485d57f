/*
 * Offers up to count of the SDK's pay ways as buttons in a vertical list. A tap closes the dialog
 * and sends the order through RequestManager.payOrder with that way's name; an answer whose status
 * is true reports 1, and anything else reports 2 with a message. Cancelling the dialog reports 2
 * with a cancelled message.
 */
package com.tgsdkUi.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanvadex.core.RequestCallBack;
import com.lanvadex.msdk.api.listener.TgPlatFormListener;
import com.lanvadex.msdk.http.RequestManager;
import com.tgsdkUi.view.com.Tg_com_dialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The SDK's own pay ways, the first count of them. A pick sends the order to the backend and
 * reports its answer through payCallback; closing the dialog reports the pay cancelled.
 */
public class TgPayChoseDialog extends Tg_com_dialog {
	/**
	 * Parallel arrays: the label at index i is sent as the pay name at the same index.
	 */
	private static final String[] NAMES = { "支付宝", "微信", "银行卡" };
	private static final String[] PAY_NAMES = { "alipay", "wechat", "bank" };

	public TgPayChoseDialog(Context context, final RequestManager requestManager, final HashMap<String, String> infos,
			final TgPlatFormListener listener, int count) {
		super(context);
		LinearLayout ways = new LinearLayout(context);
		ways.setOrientation(LinearLayout.VERTICAL);
		// The loop stops at three buttons whatever count is; zero or a negative count leaves an
		// empty dialog.
		for (int i = 0; i < count && i < NAMES.length; i++) {
			final String payName = PAY_NAMES[i];
			Button way = new Button(context);
			way.setText(NAMES[i]);
			way.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// dismiss, unlike cancel, does not fire the cancel listener, so a pick never
					// also reports a cancel.
					dismiss();
					requestManager.payOrder(infos, payName, new RequestCallBack() {
						@Override
						public void onRequestSuccess(String content) {
							// Starts empty so that an unparsable body gives optBoolean false and
							// is reported as a failure.
							JSONObject answer = new JSONObject();
							try {
								answer = new JSONObject(content);
							} catch (Exception e) {
							}
							if (answer.optBoolean("status")) {
								listener.payCallback(1, new Bundle());
							} else {
								// Shows the backend's info as the message, or "支付失败" when the
								// answer has no info.
								report(listener, answer.optString("info", "支付失败"));
							}
						}

						@Override
						public void onRequestError(String errorMsg) {
							report(listener, errorMsg);
						}

						@Override
						public void onRequestTimeout(String errorMsg) {
							report(listener, errorMsg);
						}
					});
				}
			});
			ways.addView(way);
		}
		setContentView(ways);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				report(listener, "支付取消");
			}
		});
	}

	private static void report(TgPlatFormListener listener, String message) {
		Bundle bundle = new Bundle();
		bundle.putString("errorMessage", message);
		listener.payCallback(2, bundle);
	}
}
