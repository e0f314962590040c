/*
 * Loads the settings file from the app's assets once, in the constructor, and answers lookups from
 * it, alongside the context it was given.
 */
package com.galvolin.engine;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * What the game hands the SDK: its Activity and the settings in assets/galvolin.properties.
 */
public class GalvolinRunConfig {

	private final Context context;
	private final Properties attributes = new Properties();

	public GalvolinRunConfig(Context context) {
		this.context = context;
		try (InputStream in = context.getAssets().open("galvolin.properties")) {
			attributes.load(in);
		} catch (IOException e) {
			// A missing or unreadable file stops construction, so every config that exists has its
			// settings loaded.
			throw new IllegalStateException("galvolin.properties can't be read", e);
		}
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Returns null for a key the file lacks; ae builds every server address from the "server" key.
	 */
	public String getExtraAttribute(String name) {
		return attributes.getProperty(name);
	}
}
