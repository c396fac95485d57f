/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.antiaddiction.model;

/** An anti-addiction instruction: type 1 tip, 2 tip then exit, 3 web page; modal 1 exits on close. */
public class AntiAddictRet {
	public int type;
	public int modal;
	public String title = "";
	public String content = "";
	public String url = "";
}
