/*
 * Base of the app tests under Robolectric: before each test it starts the game server at the
 * address in the app's settings and registers a handler that records every login and payment
 * event. Helpers launch MainActivity, log in through the chooser's first button, and poll the main
 * looper until a condition holds, since server answers arrive on other threads and are posted back
 * to it.
 */
package com.tencent.tmgp.hdct;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.controller.UserSession;
import com.galvolin.engine.sdkproxy.LoginChoice;
import com.galvolin.event.Handle;
import com.galvolin.event.PaymentEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.handler.EventHandler;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import gameserver.GameServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays Android's part: the game server stand-in, the game's start, the activities it asks for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected final List<UserLoginEvent> logins = new ArrayList<UserLoginEvent>();
	protected final List<PaymentEvent> payments = new ArrayList<PaymentEvent>();
	protected ActivityController<MainActivity> game;

	@Before
	public void startServer() throws Exception {
		// Reads the same assets file the SDK uses, so the server listens where ae sends.
		GameServer.start(new GalvolinRunConfig(RuntimeEnvironment.getApplication())
				.getExtraAttribute("server"));
		UnipayPlugAPI.setPaysForTest(false);
		// The controller is one shared instance, so this handler joins the same bus the SDK
		// dispatches to.
		GalvolinController.getInstance().getEventManager().registerEventHandler(new EventHandler() {
			@Handle(UserLoginEvent.class)
			void onLogin(UserLoginEvent event) {
				logins.add(event);
			}

			@Handle(PaymentEvent.class)
			void onPayment(PaymentEvent event) {
				payments.add(event);
			}
		});
	}

	/**
	 * Launches the game; returns the intent of what auto-login opens.
	 */
	protected Intent startGame() throws Exception {
		// setup runs create, start and resume, so onCreate calls init, and the posted autoLogin
		// runs once the looper is idled.
		game = Robolectric.buildActivity(MainActivity.class).setup();
		return nextStarted();
	}

	protected static Intent nextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		// A lambda can't assign a local variable, so the intent passes through a one-element
		// array; getNextStartedActivity removes the intent from the queue, so each call returns a
		// newer one.
		await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication())
				.getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Runs the main thread's tasks until done, for at most five seconds.
	 */
	protected static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500; i++) {
			// Idling first runs the callbacks posted by connectOffMainThread and post2MainThread,
			// so the condition sees their effects.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}

	protected UserSession.User loginQQ() throws Exception {
		// The chooser is built from the intent auto-login started, and button1 starts the QQ
		// login; waiting on logins covers the round trip to the server.
		LoginChoice chooser = Robolectric.buildActivity(LoginChoice.class, startGame()).setup().get();
		chooser.findViewById(R.id.button1).performClick();
		await(() -> !logins.isEmpty());
		return GalvolinController.getInstance().getUserSession().getUser();
	}

	protected static boolean logged(String message) {
		// Looks for an exact message under the tag "WGPlatform", as logged by the platform code.
		return ShadowLog.getLogsForTag("WGPlatform").stream()
				.anyMatch(log -> log.msg.equals(message));
	}
}
