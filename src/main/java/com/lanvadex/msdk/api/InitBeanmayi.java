/*
 * Carries what the platforms and requests read about the game: the config properties, exposed as
 * strings that default to empty, and the app's version name. It also holds mutable login facts
 * (address, time, memory, info text and status) that callers set and that RequestManager's
 * statistics requests read back.
 */
package com.lanvadex.msdk.api;

import java.util.Properties;

/**
 * What init read from the config file and the app, plus the facts of the last login that the
 * statistics report.
 */
public class InitBeanmayi {
	private final Properties config;
	private final String version;
	/**
	 * Starts empty, and ZsPlatform's constructor reads it once into pdata, so a value set later
	 * does not reach pdata.
	 */
	private String wifiIp = "";
	private long logintime2;
	/**
	 * Read by statisticsLoginPower and sent as a decimal string; stays 0 until set.
	 */
	private long loginmemory2;
	private String loginInfo = "";
	private String status = "";

	public InitBeanmayi(Properties config, String version) {
		this.config = config;
		this.version = version;
	}

	/** A value of the config file; "" when it has none. */
	public String getConfig(String name) {
		// The default keeps every getter non-null, so a missing key reaches the request forms as
		// an empty field rather than as null.
		return config.getProperty(name, "");
	}

	public String getGameid() {
		return getConfig("gameid");
	}

	public String getplatform() {
		return getConfig("platform");
	}

	public String getchannel() {
		return getConfig("channel");
	}

	public String getarea() {
		return getConfig("area");
	}

	public String getAdid() {
		return getConfig("adid");
	}

	public String getAdtype() {
		return getConfig("adtype");
	}

	public String getversion() {
		return version;
	}

	public String getWifiIp() {
		return wifiIp;
	}

	public void setWifiIp(String wifiIp) {
		this.wifiIp = wifiIp;
	}

	public long getLogintime2() {
		return logintime2;
	}

	public void setLogintime2(long logintime2) {
		this.logintime2 = logintime2;
	}

	public long getLoginmemory2() {
		return loginmemory2;
	}

	public void setLoginmemory2(long loginmemory2) {
		this.loginmemory2 = loginmemory2;
	}

	public String getLoginInfo() {
		return loginInfo;
	}

	public void setLoginInfo(String loginInfo) {
		this.loginInfo = loginInfo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
