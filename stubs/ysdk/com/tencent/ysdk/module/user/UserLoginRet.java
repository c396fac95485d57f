/* Stand-in for Tencent YSDK (not served by any registry here): only what the demo calls. */
package com.tencent.ysdk.module.user;

/** A login record: flag 0 when signed in. */
public class UserLoginRet {
	public int flag;
	public String msg = "";
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public String accessToken = "";
	public String payToken = "";

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}

	@Override
	public String toString() {
		return "flag=" + flag + " open_id=" + open_id + " pf=" + pf;
	}
}
