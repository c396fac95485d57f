/*
 * Shows a message in the SDK's shared dialog layout, cut down to a single button. The layout and
 * view ids are found by name through OutilTool, so the app must ship those resources. The dialog
 * can't be cancelled, so the button is the only way out; it dismisses the dialog and then passes
 * type to the listener.
 */
package com.tgsdkUi.view.com.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;
import com.tgsdkUi.view.com.Tg_com_dialog;

/**
 * Shows the backend's message when it refuses a login or a pay; its one button dismisses the
 * dialog and reports type to the listener.
 */
public class SdkDialog_LoginPay_intercept extends Tg_com_dialog {
	public SdkDialog_LoginPay_intercept(Context context, final TgSdkResultListener listener, final int type, String message) {
		super(context);
		String pkg = context.getPackageName();
		setContentView(OutilTool.getIdByName("hymayi_layout_dialog_view", "layout", pkg, context));
		setCancelable(false);
		((TextView) findViewById(OutilTool.getIdByName("hxmayi_id_dialog_title", "id", pkg, context))).setText("提示");
		((TextView) findViewById(OutilTool.getIdByName("hxmayi_id_dialog_message", "id", pkg, context))).setText(message);
		((TextView) findViewById(OutilTool.getIdByName("hxmayi_id_dialog_leftBut", "id", pkg, context))).setText("确定");
		// Hiding this view and the right half leaves the left button on its own.
		findViewById(OutilTool.getIdByName("hxmayi_id_dialog_view", "id", pkg, context)).setVisibility(View.GONE);
		findViewById(OutilTool.getIdByName("hxmayi_id_dialog_rightLinear", "id", pkg, context)).setVisibility(View.GONE);
		findViewById(OutilTool.getIdByName("hxmayi_id_dialog_leftLinear", "id", pkg, context))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
						// type comes back unchanged, so one listener can tell which refusal was
						// closed.
						listener.onCallback(type, new Bundle());
					}
				});
	}
}
