/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.pay;

/** ret 0 when the pay screen answered, then payState: 0 paid, 1 cancelled, 2 failed; else flag. */
public class PayRet {
	public static final int PAYSTATE_PAYERROR = 2;
	public int ret;
	public int payState;
	public int flag;
}
