/*
 * Holds the user, payment and toolbar managers that a subclass builds in createManager, and
 * forwards the game activity's resume to the event bus. ActivityManager calls onActivityResume,
 * and other SDK code reaches the managers through these public fields.
 */
package com.galvolin.engine;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.event.exevent.ActivityResumeEvent;

/**
 * A store's platform: it creates the managers the game calls.
 */
public abstract class GalvolinPlatform {

	public AbstractUserManager userManager;
	public AbstractPaymentManager paymentManager;
	public AbstractToolBarManager toolbarManager;

	public GalvolinPlatform(GalvolinRunConfig config,
			PlatformInitCompleteCallback callback) {
		// Runs before the subclass's own field initializers and constructor body, so createManager
		// can't rely on any of them.
		createManager();
	}

	protected abstract void createManager();

	public void onActivityResume() {
		GalvolinController.getInstance().getEventManager()
				.dispatchEvent(new ActivityResumeEvent());
	}

	public interface PlatformInitCompleteCallback {
		void onPlatformInitComplete(int code);
	}
}
