package com.lanvadex.core;

/**
 * Answer of one backend request, delivered on the main thread.
 */
public interface RequestCallBack {
	void onRequestSuccess(String content);

	void onRequestError(String errorMsg);

	void onRequestTimeout(String errorMsg);
}
