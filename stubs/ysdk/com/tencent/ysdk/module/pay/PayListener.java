/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.pay;

public interface PayListener {
	void OnPayNotify(PayRet ret);
}
