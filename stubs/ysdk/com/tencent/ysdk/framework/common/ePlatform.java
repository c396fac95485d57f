/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	QQ, WX
}
