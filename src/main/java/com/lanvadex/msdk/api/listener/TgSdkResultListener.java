package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

/**
 * Result of one of the SDK's own dialogs; the code says which button closed it.
 */
public interface TgSdkResultListener {
	void onCallback(int code, Bundle mBundle);
}
