/*
 * Shows a web page in a dialog built from the app's pop_window_web_layout resource, which is
 * looked up by name at runtime. JavaScript is enabled, and a plain WebViewClient keeps link
 * navigation inside the view; the layout's close view dismisses the dialog.
 */
package com.tgsdkUi.view.com;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvadex.means.OutilTool;

/**
 * The QQ member page in a WebView; its close button dismisses the dialog.
 */
public class Tg_QQ_vip_WebView_bbs extends Tg_com_dialog {
	public Tg_QQ_vip_WebView_bbs(Context context, String url) {
		super(context);
		// getIdentifier returns 0 for a name the app lacks, and inflating 0 throws.
		View root = View.inflate(context, OutilTool.getIdByName("pop_window_web_layout", "layout", context.getPackageName(), context), null);
		setContentView(root);
		WebView webView = (WebView) findViewById(OutilTool.getIdByName("pop_window_webview", "id", context.getPackageName(), context));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		findViewById(OutilTool.getIdByName("pop_window_close", "id", context.getPackageName(), context))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
	}
}
