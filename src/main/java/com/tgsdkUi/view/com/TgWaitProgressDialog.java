/*
 * A title-less dialog whose only content is a progress bar; RequestManager shows it,
 * non-cancelable, while a request runs.
 */
package com.tgsdkUi.view.com;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * Shown while a request runs.
 */
public class TgWaitProgressDialog extends Tg_com_dialog {
	public TgWaitProgressDialog(Context context) {
		super(context);
		setContentView(new ProgressBar(context));
	}
}
