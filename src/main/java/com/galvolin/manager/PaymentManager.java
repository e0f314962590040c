/*
 * Payment entry point for the game, with the request it takes: a product id, an amount and
 * optional extra parameters.
 */
package com.galvolin.manager;

import java.util.Map;

/**
 * What the game calls to pay.
 */
public interface PaymentManager {

	void pay(PaymentRequest request);

	class PaymentRequest {
		private final String productId;
		private final double amount;
		/**
		 * Null until setExtraMap is called; CreateOrderRequest copies its entries into the order
		 * request.
		 */
		private Map<String, String> extraMap;

		public PaymentRequest(String productId, double amount) {
			this.productId = productId;
			this.amount = amount;
		}

		public String getProductId() {
			return productId;
		}

		public double getAmount() {
			return amount;
		}

		public Map<String, String> getExtraMap() {
			return extraMap;
		}

		public void setExtraMap(Map<String, String> extraMap) {
			this.extraMap = extraMap;
		}
	}
}
