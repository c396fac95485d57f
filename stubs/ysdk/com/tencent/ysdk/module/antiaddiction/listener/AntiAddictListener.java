/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.antiaddiction.listener;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;

public interface AntiAddictListener {
	void onLoginLimitNotify(AntiAddictRet ret);

	void onTimeLimitNotify(AntiAddictRet ret);
}
