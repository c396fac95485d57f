/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.user;

public class WakeupRet {
	public int flag;
}
