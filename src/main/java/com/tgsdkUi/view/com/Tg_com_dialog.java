package com.tgsdkUi.view.com;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Base of the SDK's dialogs: a plain dialog without a title bar.
 */
public class Tg_com_dialog extends Dialog {
	public Tg_com_dialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
