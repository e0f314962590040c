/*
 * Tests the pingback path end to end through a login and the game server, and tests
 * PingbackResponse on its own by feeding it results and reading sendDelay and the store.
 */
package com.galvolin.engine.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.controller.UserSession;
import com.galvolin.manager.UserManager;
import com.galvolin.network.Response;
import com.galvolin.network.ae;
import com.tencent.tmgp.hdct.AppTest;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PingbackTest extends AppTest {

	@Test
	public void boundAndUpdatedGameUserReachTheServerAndLeaveTheStore() throws Exception {
		UserSession.User user = loginQQ();
		UserManager users = GalvolinController.getInstance().getPlatform().userManager;
		users.bindGameUserInfo(new UserManager.GameUserInfo("r1", "Hero", 1));
		users.updateGameUserInfo(new UserManager.GameUserInfo("r1", "Hero", 2));
		PingbackStore store = GalvolinController.getInstance().getPingback().pingbackStore;
		// String.valueOf turns a missing entry into "null", so the check stays false until the
		// update has reached the server and the store is empty.
		await(() -> String.valueOf(GameServer.pingbacks.get(user.userId))
				.contains("action=update") && store.oldest() == null);
	}

	/**
	 * Builds the request with the given method, so PingbackResponse can tell a GET from a POST,
	 * and answers with an empty message and no data.
	 */
	private static void answer(d.a holder, a pingback, String method, int code) {
		ae request = new ae(method, pingback.path, pingback.body);
		new PingbackResponse(holder, pingback, request).onResponse(
				new Response.Result(code, "", null));
	}

	@Test
	public void pingbackResponseRemovesOrWaitsByCodeAndMethod() {
		d sender = new d(RuntimeEnvironment.getApplication());
		d.a holder = sender.new a();
		PingbackStore store = sender.pingbackStore;
		// Holding the sender's monitor keeps its own worker from reading or sending the rows this
		// test adds.
		synchronized (sender) { // the worker waits
			store.add("POST", "/pingback", "user_id=1");
			a pingback = store.oldest();
			holder.sendDelay = 5L;
			// For a GET with code -1 the test expects nothing to change, so the delay stays 5.
			answer(holder, pingback, "GET", -1);
			assertEquals(5L, holder.sendDelay);
			// Code 2 and then -10 on a POST set the delay to 180000 and then 900000, and the row
			// stays in the store.
			answer(holder, pingback, "POST", 2);
			assertEquals(180000L, holder.sendDelay);
			answer(holder, pingback, "POST", -10);
			assertEquals(900000L, holder.sendDelay);
			assertNotNull(store.oldest());
			// Code -1 on a POST deletes the row and resets the delay to 0, as code 0 does for a
			// GET below.
			answer(holder, pingback, "POST", -1);
			assertEquals(0L, holder.sendDelay);
			assertNull(store.oldest());
			store.add("POST", "/pingback", "user_id=1");
			holder.sendDelay = 5L;
			answer(holder, store.oldest(), "GET", 0);
			assertEquals(0L, holder.sendDelay);
			assertNull(store.oldest());
		}
	}
}
