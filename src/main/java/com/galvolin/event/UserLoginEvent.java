/*
 * Result event that reports a login attempt to the game's handlers.
 */
package com.galvolin.event;

/**
 * Code 0: logged in, data is the user; code 2: login failed or cancelled.
 */
public class UserLoginEvent extends ResultEvent {

	public UserLoginEvent(int code, Object data) {
		super(code, data);
	}
}
