/*
 * Base of a platform's user manager: each UserManager call goes to the subclass's do method,
 * except the game-user calls, which become pingbacks. report needs init to have run, since it
 * reads the pingback sender from GalvolinController.
 */
package com.galvolin.engine.manager;

import android.app.Activity;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.controller.UserSession;
import com.galvolin.manager.UserManager;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractUserManager implements UserManager {

	@Override
	public void login() {
		doLogin();
	}

	@Override
	public void autoLogin() {
		requestAutoLogin();
	}

	@Override
	public void logout() {
		doLogout();
	}

	@Override
	public void switchUser() {
		doSwitchUser();
	}

	@Override
	public void bindGameUserInfo(GameUserInfo info) {
		report("bind", info);
	}

	@Override
	public void updateGameUserInfo(GameUserInfo info) {
		report("update", info);
	}

	/**
	 * Queues the game user as a pingback to the game's server.
	 */
	private void report(String action, GameUserInfo info) {
		UserSession.User user = GalvolinController.getInstance().getUserSession().getUser();
		Map<String, String> params = new HashMap<String, String>();
		params.put("action", action);
		// Without a logged-in user the report still goes out, with an empty user_id.
		params.put("user_id", user == null ? "" : user.userId);
		params.put("role_id", info.roleId);
		params.put("role_name", info.roleName);
		params.put("role_level", String.valueOf(info.roleLevel));
		// For ("r1", "Hero", 2) on update, the queued body holds action=update, user_id,
		// role_id=r1, role_name=Hero and role_level=2 in the map's iteration order; the worker
		// sends it later, not on this thread.
		GalvolinController.getInstance().getPingback().queue("POST", "/pingback", params);
	}

	protected Activity getActivityContext() {
		return GalvolinController.getInstance().getActivityManager().getActiveActivity();
	}

	protected abstract void requestAutoLogin();

	protected abstract void doLogin();

	protected abstract void doLogout();

	protected abstract void doSwitchUser();

	protected abstract void doGetInfo();
}
