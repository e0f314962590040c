/*
 * Sends one request to the game's server and turns the reply into a Response.Result. connect works
 * on the calling thread: it builds the address from the "server" setting and the path, writes the
 * body for a POST or appends it as a query otherwise, and reads the whole reply as JSON.
 * connectOffMainThread runs connect on a new thread and posts the answer to the main thread, and
 * form builds the bodies that the subclasses and the pingback store hold.
 */
package com.galvolin.network;

import com.galvolin.engine.controller.GalvolinController;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

/**
 * One request to the game's server, at the address "server" in the settings; the parameters are
 * form-encoded, in the body of a POST or the query of a GET.
 */
public class ae {

	private final String method;
	private final String path;
	private final String body;

	public ae(String method, String path, String body) {
		this.method = method;
		this.path = path;
		this.body = body;
	}

	public String getRequestMethod() {
		return method;
	}

	/**
	 * Sends the request on the calling thread and hands the answer to response.
	 */
	public void connect(Response response) {
		Response.Result result;
		try {
			// Reading the setting needs GalvolinController.init to have run.
			String address = GalvolinController.getInstance().getRunConfig()
					.getExtraAttribute("server") + path;
			boolean post = "POST".equals(method);
			HttpURLConnection connection = (HttpURLConnection) new URL(
					post ? address : address + "?" + body).openConnection();
			connection.setRequestMethod(method);
			if (post) {
				connection.setDoOutput(true);
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes("UTF-8"));
				}
			}
			String reply;
			// An HTTP error status makes getInputStream throw an IOException, which ends as code
			// -10.
			try (InputStream in = connection.getInputStream();
					Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
				reply = scanner.hasNext() ? scanner.next() : "";
			}
			JSONObject json = new JSONObject(reply);
			// A reply without an integer "code" also fails here and yields -1; msg and data are
			// optional.
			result = new Response.Result(json.getInt("code"), json.optString("msg"),
					json.optJSONObject("data"));
		} catch (IOException e) {
			result = new Response.Result(-10, e.toString(), null);
		} catch (JSONException e) {
			result = new Response.Result(-1, e.toString(), null);
		}
		// Both caught failures still reach the callback, so the caller hears of an I/O or parse
		// error as a result rather than an exception.
		response.onResponse(result);
	}

	/**
	 * Sends the request off the calling thread; response gets the answer on the main thread.
	 */
	protected void connectOffMainThread(final Response response) {
		// A new thread is started for each call; nothing limits how many run at once.
		new Thread() {
			public void run() {
				connect(new Response() {
					public void onResponse(final Result result) {
						GalvolinController.getInstance().post2MainThread(new Runnable() {
							public void run() {
								response.onResponse(result);
							}
						});
					}
				});
			}
		}.start();
	}

	public static String form(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// A null value is sent as an empty one, so a null role_name gives "role_name=".
				// Keys and values are encoded as UTF-8 with a space becoming "+", and an empty map
				// gives an empty string.
				String value = param.getValue() == null ? "" : param.getValue();
				// The separator is added only once the builder already holds a pair.
				form.append(form.length() == 0 ? "" : "&")
						.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return form.toString();
	}
}
