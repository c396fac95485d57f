/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.user;

public interface UserListener {
	void OnLoginNotify(UserLoginRet ret);

	void OnWakeupNotify(WakeupRet ret);

	void OnRelationNotify(UserRelationRet relationRet);
}
