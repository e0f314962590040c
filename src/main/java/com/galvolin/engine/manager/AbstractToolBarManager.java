/*
 * Base of a platform's toolbar: show, hide and release are left to the subclass, and an account
 * change is routed to the platform's user manager.
 */
package com.galvolin.engine.manager;

import com.galvolin.engine.controller.GalvolinController;

public abstract class AbstractToolBarManager {

	public abstract void show();

	public abstract void hide();

	public abstract void release();

	/**
	 * Ends the session and opens the login again.
	 */
	protected void notifyAccountChange() {
		GalvolinController.getInstance().getPlatform().userManager.switchUser();
	}
}
