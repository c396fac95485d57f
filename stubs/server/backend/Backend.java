/*
 * Stand-in for the SDK's backend (the game's sign-in and billing server, which can't be had here).
 * An HTTP server on 127.0.0.1 that the JVM reaches through its http.proxyHost/http.proxyPort
 * setting, so the URLs in the code stay as written. It answers each path the SDK uses from the
 * request and its own state: accounts, sessions, balances (0 until a test sets one) and the pay
 * channel ("yyb" until a test sets another).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Backend {
	/** Coins a yuan, as the app's pay_ratio. */
	public static final int RATIO = 10;

	private final HttpServer server;
	private final List<Map<String, String>> requests = new ArrayList<>();
	private final Map<String, String> uids = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final Map<String, Integer> balances = new HashMap<>();
	private final Set<String> blocked = new HashSet<>();
	private String channel = "yyb";

	private Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a backend and points the JVM's HTTP proxy at it. */
	public static Backend start() throws IOException {
		Backend backend = new Backend();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + backend.server.getAddress().getPort());
		return backend;
	}

	public void stop() {
		server.stop(0);
	}

	/** The forms received on the path whose last part is name, in order. */
	public synchronized List<Map<String, String>> received(String name) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> request : requests)
			if (request.get("path").endsWith("/" + name))
				found.add(request);
		return found;
	}

	public synchronized void setBalance(String uid, int coins) {
		balances.put(uid, coins);
	}

	public synchronized void setChannel(String channel) {
		this.channel = channel;
	}

	/** An account (open id, uid or account name) that may no longer log in. */
	public synchronized void block(String account) {
		blocked.add(account);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new LinkedHashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String path = exchange.getRequestURI().getPath();
		form.put("path", path);
		requests.add(form);
		String answer;
		try {
			answer = answer(path.substring(path.lastIndexOf('/') + 1), form, exchange);
		} catch (JSONException | RuntimeException e) {
			answer = "{\"status\":false,\"info\":\"请求错误\"}";
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(answer.equals("") ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private String answer(String name, Map<String, String> form, HttpExchange exchange) throws JSONException {
		String uid = form.getOrDefault("uid", "");
		switch (name) {
		case "ApiMobileLogin.php": {
			String account = first(form.get("openid"), uid, form.get("account"));
			if (account.equals(""))
				return fail("缺少账号");
			if (blocked.contains(account))
				return fail("账号已封禁");
			String id = uids.computeIfAbsent(account, k -> "" + (10001 + uids.size()));
			String token = UUID.randomUUID().toString();
			tokens.put(id, token);
			return ok(new JSONObject().put("uid", id).put("token", token)
					.put("extend", new JSONObject().put("tg_uid", id)));
		}
		case "ApiMobileLogout.php":
			if (signedIn(form))
				tokens.remove(uid);
			return ok(new JSONObject());
		case "ApiMobileRealCheck.php":
			return new JSONObject().put("status", true).put("is_outtime", false).toString();
		case "ApiMobileQQVip.php":
			if (!uids.containsValue(uid))
				return fail("用户不存在");
			return ok(new JSONObject().put("url", "http://dev.payments.example/vip?uid=" + uid + "&role="
					+ URLEncoder.encode(form.getOrDefault("rolename", ""), StandardCharsets.UTF_8)));
		case "ApiMobileGetIp.php":
			return exchange.getRemoteAddress().getAddress().getHostAddress();
		case "ApiMobileGetMoneyYSDK.php": {
			if (!signedIn(form))
				return fail("登录已失效enter请重新登录");
			int balance = balances.getOrDefault(uid, 0);
			return new JSONObject().put("status", true).put("extend", new JSONObject().put("channel", channel))
					.put("info", new JSONObject().put("balance", balance).put("state", balance >= cost(form)))
					.toString();
		}
		case "ApiMobilePayUnionYSDK.php":
		case "ApiMobilePay.php": {
			if (!signedIn(form))
				return fail("登录已失效");
			int left = balances.getOrDefault(uid, 0) - cost(form);
			if (left < 0)
				return fail("余额不足");
			balances.put(uid, left);
			return ok(new JSONObject().put("uid", uid).put("order", form.getOrDefault("gameOrder", ""))
					.put("balance", left));
		}
		case "ApiMobileOnline.php":
		case "ApiMobileLoginInfo.php":
		case "ApiMobileLoginPower.php":
		case "ApiMobileGameReport.php":
			return ok(new JSONObject());
		default:
			return "";
		}
	}

	private boolean signedIn(Map<String, String> form) {
		String token = tokens.get(form.getOrDefault("uid", ""));
		return token != null && token.equals(form.get("token"));
	}

	private static int cost(Map<String, String> form) {
		return Math.round(Float.parseFloat(form.getOrDefault("money", "0")) * RATIO);
	}

	private static String first(String... values) {
		for (String value : values)
			if (value != null && !value.equals(""))
				return value;
		return "";
	}

	private static String ok(JSONObject info) throws JSONException {
		return new JSONObject().put("status", true).put("info", info).toString();
	}

	private static String fail(String info) throws JSONException {
		return new JSONObject().put("status", false).put("info", info).toString();
	}
}
