package com.lanvadex.msdk.api.listener;

import android.os.Bundle;

/**
 * The game's callbacks from the SDK; a status of 1 means success, 2 failure.
 */
public interface TgPlatFormListener {
	void InitCallback(int status, Bundle b);

	void LoginCallback(int status, Bundle b);

	void ChangeAccountCallback(int status, Bundle b);

	void payCallback(int status, Bundle b);

	void LoginOutCallback(int status, Bundle b);

	void ExitCallback(int status, Bundle b);
}
