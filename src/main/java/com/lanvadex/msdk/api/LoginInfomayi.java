package com.lanvadex.msdk.api;

/**
 * The signed-in SDK account (statics, empty until the backend answers a login) and the game a
 * login is for.
 */
public class LoginInfomayi {
	public static String zhognshangToken = "";
	public static String zhognshangUid = "";

	private final String gameId;

	public LoginInfomayi(String gameId) {
		this.gameId = gameId;
	}

	public String getgameId() {
		return gameId;
	}
}
