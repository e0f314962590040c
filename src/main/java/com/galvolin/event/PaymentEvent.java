/*
 * Result event that reports the outcome of a payment to the game's handlers.
 */
package com.galvolin.event;

/**
 * Code 0: paid, data is the order id; code 2: payment failed.
 */
public class PaymentEvent extends ResultEvent {

	public PaymentEvent(int code, Object data) {
		super(code, data);
	}
}
