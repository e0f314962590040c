package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's server, in the JVM of the start runner and the tests, on the address
 * "server" of the settings: third-party login, orders paid with Unipay coins, and pingbacks.
 * Answers are JSON: {"code": 0 or an error, "msg": ..., "data": {...}}.
 */
public class GameServer {

	/**
	 * The last pingback by user id.
	 */
	public static final Map<String, String> pingbacks = new ConcurrentHashMap<String, String>();
	/**
	 * Order ids in the order they were given.
	 */
	public static final List<String> orders = new CopyOnWriteArrayList<String>();
	/**
	 * The token each logged-in open id logged in with.
	 */
	public static final Map<String, String> loggedIn = new ConcurrentHashMap<String, String>();
	private static final Map<String, String> userIds = new ConcurrentHashMap<String, String>();
	private static HttpServer server;

	public static synchronized void start(String address) throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1",
					URI.create(address).getPort()), 0);
			server.createContext("/", GameServer::handle);
			server.start();
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A")
				.next();
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			String[] keyValue = pair.split("=", 2);
			params.put(URLDecoder.decode(keyValue[0], "UTF-8"),
					keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
		}
		byte[] reply;
		try {
			reply = answer(exchange.getRequestURI().getPath(), params, body).toString()
					.getBytes("UTF-8");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static JSONObject answer(String path, Map<String, String> params, String body)
			throws JSONException {
		JSONObject data = new JSONObject();
		String openId = params.get("openid");
		if (path.equals("/tplogin")) {
			String uid = params.get("tp_uid");
			if (isEmpty(params.get("token")) || isEmpty(uid)) {
				return new JSONObject().put("code", 1).put("msg", "token or uid missing");
			}
			String key = params.get("index") + ":" + uid;
			userIds.putIfAbsent(key, String.valueOf(10000 + userIds.size()));
			loggedIn.put(uid, params.get("token"));
			data.put("user_id", userIds.get(key)).put("display_name", "player" + userIds.get(key))
					.put("login_token", UUID.randomUUID().toString())
					.put("tp_name", params.get("tp_name")).put("tp_user_id", uid);
		} else if (path.equals("/order")) {
			int amount = Integer.parseInt(params.get("amount"));
			Integer balance = UnipayPlugAPI.balances.get(openId);
			String select;
			if (!loggedIn.containsKey(openId)) {
				select = "exception_token_expired";
			} else if (amount <= 0) {
				select = "exception";
			} else if (balance != null && balance >= amount * 10) {
				UnipayPlugAPI.balances.put(openId, balance - amount * 10);
				select = "enough";
			} else {
				select = "not_enough";
			}
			String orderId = UUID.randomUUID().toString();
			orders.add(orderId);
			data.put("order_id", orderId).put("select_index", select);
		} else if (path.equals("/pingback")) {
			pingbacks.put(String.valueOf(params.get("user_id")), body);
		} else {
			return new JSONObject().put("code", 404).put("msg", "no such request");
		}
		return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
	}

	private static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
