/*
 * Writes warnings to Android's log under the tag "Galvolin".
 */
package com.galvolin.utils;

import android.util.Log;

public class Debug {

	public static void w(String message) {
		Log.w("Galvolin", message);
	}
}
