/*
 * Registered with the Application, it sees every activity's life-cycle but acts only on the game
 * activity it was built with, compared by identity. Resume goes through the platform's
 * onActivityResume, while pause, stop and destroy go to the event bus directly, destroy as a
 * PlatformReleaseEvent. Any resumed activity becomes the active one that the managers use as their
 * context.
 */
package com.galvolin.engine.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityStopEvent;

/**
 * Tracks the app's activity in front and hands the game activity's life-cycle to the platform.
 */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {

	private final GalvolinPlatform platform;
	private final Activity game;
	private Activity active;

	ActivityManager(GalvolinPlatform platform, Activity game) {
		this.platform = platform;
		this.game = game;
		// Starts as the game, so getActiveActivity has an answer before the first resume callback.
		this.active = game;
	}

	public Activity getActiveActivity() {
		return active;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Set for every activity and never cleared, so after a pause or destroy it still holds the
		// last one resumed.
		active = activity;
		if (activity == game) {
			platform.onActivityResume();
		}
	}

	@Override
	public void onActivityPaused(Activity activity) {
		dispatchForGame(activity, new ActivityPauseEvent());
	}

	@Override
	public void onActivityStopped(Activity activity) {
		dispatchForGame(activity, new ActivityStopEvent());
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		dispatchForGame(activity, new PlatformReleaseEvent());
	}

	private void dispatchForGame(Activity activity, Object event) {
		if (activity == game) {
			GalvolinController.getInstance().getEventManager().dispatchEvent(event);
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
