/*
 * Runs one daemon worker that takes the lowest-id pingback from the store, sends it with ae on its
 * own thread, and sleeps sendDelay before looking again. queue and the worker share the d monitor:
 * queue inserts and notifies, and the worker waits on it while the store is empty. A row stays the
 * oldest until it is deleted, so one left in the store is sent again after the wait.
 */
package com.galvolin.engine.a;

import android.content.Context;

import com.galvolin.network.ae;

import java.util.Map;

/**
 * Sends pingbacks to the game's server: each report is stored first, and a worker delivers the
 * oldest one, again after a wait where the server asks for it.
 */
public class d {

	final PingbackStore pingbackStore;

	public d(Context context) {
		pingbackStore = new PingbackStore(context);
		a worker = new a();
		// A daemon thread doesn't hold the JVM open while it waits for work.
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * Stores a report and wakes the worker.
	 */
	public synchronized void queue(String method, String path, Map<String, String> params) {
		pingbackStore.add(method, path, ae.form(params));
		notifyAll();
	}

	class a extends Thread {

		final d outer = d.this;
		/**
		 * Milliseconds to wait before the next try; set by PingbackResponse.
		 */
		long sendDelay;

		@Override
		public void run() {
			try {
				while (true) {
					com.galvolin.engine.a.a pingback;
					synchronized (outer) {
						// The store is read under the monitor, so a queue call between the empty
						// check and wait() can't be missed.
						while ((pingback = outer.pingbackStore.oldest()) == null) {
							outer.wait();
						}
					}
					ae request = new ae(pingback.method, pingback.path, pingback.body);
					// ae.connect answers on this thread, so PingbackResponse sets sendDelay before
					// the sleep below reads it.
					request.connect(new PingbackResponse(this, pingback, request));
					Thread.sleep(sendDelay);
				}
			} catch (InterruptedException e) {
				// the sender is stopped
			}
		}
	}
}
