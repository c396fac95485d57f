/*
 * A dialog that offers two login buttons and reports the user's choice to a TgSdkResultListener as
 * a code. Its style, layout and button ids are looked up by resource name through
 * OutilTool.getIdByName. Code 1 is the qqdenglu button, 2 is weixindenglu and 3 is the back key;
 * each dismisses the dialog first.
 */
package com.lanvadex.msdk.api.sdk;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lanvadex.means.OutilTool;
import com.lanvadex.msdk.api.listener.TgSdkResultListener;

//应用宝登陆对话框
public class ysdkLogin_dialog extends Dialog
{
	TgSdkResultListener listener;
	
	public ysdkLogin_dialog(Context context,TgSdkResultListener listener) {
		super(context, OutilTool.getIdByName("ZS_Mdialog", "style", context.getPackageName(), context));
		this.listener=listener;
		View root = View.inflate(getContext(), OutilTool.getIdByName("yyb_logo_dialog", "layout", context.getPackageName(), context), null);
		setContentView(root);
		Button qqdenglu = (Button)findViewById(OutilTool.getIdByName("qqdenglu", "id", context.getPackageName(), context));
		Button weixindenglu = (Button)findViewById(OutilTool.getIdByName("weixindenglu", "id", context.getPackageName(), context));
		qqdenglu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			    // The dialog is dismissed before the callback, so the listener sees it already
			    // closed.
			    listener.onCallback(1, new Bundle());
			}
		});
		weixindenglu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
				listener.onCallback(2, new Bundle());
			}
		});
		
	}
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("返回键");
			dismiss();
		   // Code 3 is sent, and super.onKeyDown still runs afterwards for the back key.
		   listener.onCallback(3, new Bundle());
		}
		return super.onKeyDown(keyCode, event);
	}
}
