/*
 * Holds the logged-in user in one volatile field, written by GalvolinController on login and
 * cleared by requestLogout, so other threads read the latest value.
 */
package com.galvolin.engine.controller;

/**
 * The user logged in to the game's server, or null.
 */
public class UserSession {

	volatile User user;

	public User getUser() {
		return user;
	}

	public void requestLogout() {
		// Only clears the field; no event is dispatched.
		user = null;
	}

	public static class User {
		public final String userId;
		public final String displayName;
		public final String loginToken;
		public final String tpName;
		public final String tpUserId;

		User(String userId, String displayName, String loginToken,
				String tpName, String tpUserId) {
			this.userId = userId;
			this.displayName = displayName;
			this.loginToken = loginToken;
			this.tpName = tpName;
			this.tpUserId = tpUserId;
		}
	}
}
