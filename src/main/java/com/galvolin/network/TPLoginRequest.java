/*
 * Exchanges a third party's token for a session on the game's server: a form-encoded POST to
 * /tplogin, sent off the main thread, whose answer is turned on the main thread into
 * onLoginSuccess with the user's fields or onLoginFailed with the message.
 */
package com.galvolin.network;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs in to the game's server with a third party's token.
 */
public abstract class TPLoginRequest extends ae implements Response {

	public TPLoginRequest(String tpName, String token, Map<String, String> extraParams) {
		super("POST", "/tplogin", form(params(tpName, token, extraParams)));
	}

	private static Map<String, String> params(String tpName, String token,
			Map<String, String> extraParams) {
		// The extra parameters are copied first, so tp_name and token override entries with the
		// same name.
		Map<String, String> params = new HashMap<String, String>(extraParams);
		params.put("tp_name", tpName);
		params.put("token", token);
		return params;
	}

	public void connect() {
		connectOffMainThread(this);
	}

	@Override
	public void onResponse(Result result) {
		JSONObject data = result.getData();
		if (result.getCode() == 0) {
			// optString yields an empty string for any field the data lacks.
			onLoginSuccess(data.optString("user_id"), data.optString("display_name"),
					data.optString("login_token"), data.optString("tp_name"),
					data.optString("tp_user_id"));
		} else {
			onLoginFailed(result.getMessage());
		}
	}

	protected abstract void onLoginSuccess(String userId, String displayName,
			String loginToken, String tpName, String tpUserId);

	protected abstract void onLoginFailed(String errorMessage);
}
