/*
 * User entry points for the game: login, automatic login, logout and switching, plus reporting the
 * game's role through GameUserInfo.
 */
package com.galvolin.manager;

/**
 * What the game calls for its user.
 */
public interface UserManager {

	void login();

	void autoLogin();

	void logout();

	void switchUser();

	void bindGameUserInfo(GameUserInfo info);

	void updateGameUserInfo(GameUserInfo info);

	/**
	 * The game's role: its id, name and level.
	 */
	class GameUserInfo {
		public final String roleId;
		public final String roleName;
		public final int roleLevel;

		public GameUserInfo(String roleId, String roleName, int roleLevel) {
			this.roleId = roleId;
			this.roleName = roleName;
			this.roleLevel = roleLevel;
		}
	}
}
