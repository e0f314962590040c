package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.PaymentEvent;
import com.galvolin.manager.PaymentManager;

/**
 * Base of a platform's payment manager: pay hands the request to doPay, and subclasses report the
 * outcome through the notify methods, which dispatch a PaymentEvent on the calling thread.
 */
public abstract class AbstractPaymentManager implements PaymentManager {

	@Override
	public void pay(PaymentRequest request) {
		doPay(request);
	}

	protected abstract void doPay(PaymentRequest request);

	public abstract void notifyActivityPayResult(int responseCode,
			String orderId, String productId);

	protected void notifyPaySuccess(String orderId, String productId) {
		// productId isn't passed on; the event carries only code 0 and the order id.
		GalvolinController.getInstance().getEventManager()
				.dispatchEvent(new PaymentEvent(0, orderId));
	}

	protected void notifyPayFailed() {
		GalvolinController.getInstance().getEventManager()
				.dispatchEvent(new PaymentEvent(2, null));
	}

	protected Activity getActivityContext() {
		// The last resumed activity, which may be another activity than the game.
		return GalvolinController.getInstance().getActivityManager().getActiveActivity();
	}
}
