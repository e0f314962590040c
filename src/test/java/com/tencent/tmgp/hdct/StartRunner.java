/*
 * Resolves the Intent from startGame to a class by name, then has Robolectric drive that activity
 * through create, start, post-create and resume before reading the labels of button1 and button2.
 */
package com.tencent.tmgp.hdct;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start (README): launches the game under Robolectric, opens the activity it asks for and
 * prints what the login chooser shows. Not a test: mvn test -Dtest=StartRunner runs it.
 */
public class StartRunner extends AppTest {

	@Test
	public void start() throws Exception {
		Intent asked = startGame();
		// asSubclass makes a named class that is not an Activity fail here with a
		// ClassCastException, before Robolectric builds anything.
		Activity opened = Robolectric.buildActivity(Class.forName(asked.getComponent()
				.getClassName()).asSubclass(Activity.class), asked).setup().get();
		System.out.println(opened.getClass().getSimpleName() + " shows: "
				+ ((Button) opened.findViewById(R.id.button1)).getText() + " | "
				+ ((Button) opened.findViewById(R.id.button2)).getText());
	}
}
