/*
 * Creates an order on the game's server: the constructor builds a form-encoded POST to /order,
 * connect sends it off the main thread, and onResponse, back on the main thread, splits the answer
 * into the subclass's success or failure callback.
 */
package com.galvolin.network;

import com.galvolin.manager.PaymentManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the game's server for an order; its data says in select_index how to go on.
 */
public abstract class CreateOrderRequest extends ae implements Response {

	public CreateOrderRequest(String tpName, PaymentManager.PaymentRequest request) {
		super("POST", "/order", form(params(tpName, request)));
	}

	private static Map<String, String> params(String tpName,
			PaymentManager.PaymentRequest request) {
		Map<String, String> params = new HashMap<String, String>(request.getExtraMap());
		// Put after the copy, so these keys override extra entries with the same name.
		params.put("tp_name", tpName);
		params.put("product_id", request.getProductId());
		return params;
	}

	public void connect() {
		connectOffMainThread(this);
	}

	@Override
	public void onResponse(Result result) {
		JSONObject data = result.getData();
		if (result.getCode() == 0) {
			onCreateOrderSuccess(data.optString("order_id"), data);
		} else {
			// Any non-zero code, including the client's own negative ones, counts as a failure.
			onCreateOrderFailed(result.getCode(), result.getMessage());
		}
	}

	protected abstract void onCreateOrderSuccess(String orderId, JSONObject extraData);

	protected abstract void onCreateOrderFailed(int errorCode, String errorMessage);
}
