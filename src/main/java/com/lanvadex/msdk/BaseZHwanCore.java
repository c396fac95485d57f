package com.lanvadex.msdk;

/**
 * Base of the SDK's entry point; holds the SDK's log.
 */
public class BaseZHwanCore {
	public static final String TAG = "ZSwanSDK";

	/** One line of the SDK's log, on the console. */
	public static void sendLog(String message) {
		System.out.println(TAG + ": " + message);
	}
}
