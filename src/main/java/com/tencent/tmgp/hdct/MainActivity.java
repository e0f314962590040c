/*
 * Game activity that starts the SDK from onCreate with the settings from its assets and, once the
 * platform reports that it has finished initializing, starts the automatic login.
 */
package com.tencent.tmgp.hdct;

import android.app.Activity;
import android.os.Bundle;

import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;

/**
 * The game's screen: it starts the SDK and, once the platform is ready, logs the user in.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GalvolinController.getInstance().init(new GalvolinRunConfig(this),
				new GalvolinPlatform.PlatformInitCompleteCallback() {
					@Override
					public void onPlatformInitComplete(int code) {
						// Posted: init may not have returned the platform yet.
						GalvolinController.getInstance().post2MainThread(new Runnable() {
							public void run() {
								// Runs whatever code the platform passed, because the callback
								// doesn't check it.
								GalvolinController.getInstance().getPlatform().userManager
										.autoLogin();
							}
						});
					}
				});
	}
}
