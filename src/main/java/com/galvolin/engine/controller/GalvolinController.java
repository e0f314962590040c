/*
 * Single shared hub of the SDK: init builds the platform, the activity tracker and the pingback
 * sender from the game activity, and the other classes reach these, the event bus and the user
 * session through getInstance. The event bus and the session exist from class load, so handlers
 * can register before init, while the other fields stay null until init has run for a first
 * activity. Server answers return to the main thread through post2MainThread.
 */
package com.galvolin.engine.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.a.d;
import com.galvolin.engine.sdkproxy.YINGYONGBAOPlatformProxy;
import com.galvolin.event.EventManager;
import com.galvolin.event.UserLoginEvent;

public class GalvolinController {

	private static final GalvolinController instance = new GalvolinController();

	private final EventManager eventManager = new EventManager();
	private final UserSession userSession = new UserSession();
	private GalvolinRunConfig config;
	private GalvolinPlatform platform;
	private ActivityManager activityManager;
	private d pingback;

	public static GalvolinController getInstance() {
		return instance;
	}

	public void init(GalvolinRunConfig config,
			GalvolinPlatform.PlatformInitCompleteCallback callback) {
		// The cast requires the config's context to be an Activity.
		Activity game = (Activity) config.getContext();
		GalvolinPlatform created = new YINGYONGBAOPlatformProxy(config, callback);
		// The platform closes a second instance of the game's activity: keep the first one's.
		if (game.isFinishing()) {
			// Returning leaves every field from the earlier init as it was, so the SDK keeps
			// serving the first activity.
			return;
		}
		this.config = config;
		platform = created;
		activityManager = new ActivityManager(created, game);
		game.getApplication().registerActivityLifecycleCallbacks(activityManager);
		pingback = new d(game);
	}

	public GalvolinRunConfig getRunConfig() {
		return config;
	}

	public GalvolinPlatform getPlatform() {
		return platform;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public UserSession getUserSession() {
		return userSession;
	}

	public ActivityManager getActivityManager() {
		return activityManager;
	}

	public d getPingback() {
		return pingback;
	}

	public void post2MainThread(Runnable runnable) {
		// A Handler on the main looper runs the task after the current main-thread work, even when
		// called from the main thread.
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public void notifyTokenLoginSuccess(String userId, String displayName,
			String loginToken, String tpName, String tpUserId) {
		UserSession.User user = new UserSession.User(userId, displayName,
				loginToken, tpName, tpUserId);
		// The session is set before the event goes out, so a handler of UserLoginEvent already
		// finds the user in getUser.
		userSession.user = user;
		eventManager.dispatchEvent(new UserLoginEvent(0, user));
	}
}
