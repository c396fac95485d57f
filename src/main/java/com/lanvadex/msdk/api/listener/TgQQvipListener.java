package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

/**
 * 1 when the QQ member page closes, 2 when it could not be opened.
 */
public interface TgQQvipListener {
	void QQ_WEB_VIP_BACK(int status, Bundle b);
}
