/*
 * Callback for one request to the game's server, with the Result it receives; code 0 is the
 * server's success.
 */
package com.galvolin.network;

import org.json.JSONObject;

/**
 * Takes the answer to one request to the game's server.
 */
public interface Response {

	void onResponse(Result result);

	/**
	 * The server's code, message and data; the client's own codes are negative: -10 when the
	 * server can't be reached, -1 when its reply can't be read.
	 */
	class Result {
		private final int code;
		private final String message;
		/**
		 * Null for the client's own errors and whenever the reply has no "data" object.
		 */
		private final JSONObject data;

		public Result(int code, String message, JSONObject data) {
			this.code = code;
			this.message = message;
			this.data = data;
		}

		public int getCode() {
			return code;
		}

		public String getMessage() {
			return message;
		}

		public JSONObject getData() {
			return data;
		}
	}
}
