package com.lanvadex.core;

import android.os.Handler;

import com.lanvadex.msdk.http.RequestParams;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a form to the backend on a worker thread and answers the handler: what 1 with the body as
 * obj, TIMEOUT when the server did not answer in time, -1 on any other network error.
 */
public class AppClientmayi {
	public static final int TIMEOUT = -2;
	private static final int TIMEOUT_MS = 15000;

	public static void postAbsoluterUrl(final String url, final RequestParams params, final Handler handler) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				int what = -1;
				String body = null;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(TIMEOUT_MS);
					connection.setReadTimeout(TIMEOUT_MS);
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
					try (OutputStream out = connection.getOutputStream()) {
						out.write(params.encode().getBytes(StandardCharsets.UTF_8));
					}
					if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						try (InputStream in = connection.getInputStream()) {
							body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
						}
						what = 1;
					}
					connection.disconnect();
				} catch (SocketTimeoutException e) {
					what = TIMEOUT;
				} catch (Exception e) {
					what = -1;
				}
				handler.sendMessage(handler.obtainMessage(what, body));
			}
		}).start();
	}
}
