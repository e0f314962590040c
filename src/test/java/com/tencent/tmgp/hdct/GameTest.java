/*
 * Tests the game's flows against the platform and the game server: start-up, duplicate activities,
 * QQ and WeChat logins and their failures, logout and user switching, payments and their failures,
 * the game activity's life-cycle, and WXEntryActivity's forwarding. Each test starts from
 * AppTest's setup and reads outcomes from the recorded events, the session, the platform's log and
 * the intents it starts.
 */
package com.tencent.tmgp.hdct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.controller.UserSession;
import com.galvolin.engine.sdkproxy.LoginChoice;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;
import com.tencent.tmgp.hdct.wxapi.WXEntryActivity;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayPlugTools;

import gameserver.GameServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class GameTest extends AppTest {

	private static UserManager users() {
		return GalvolinController.getInstance().getPlatform().userManager;
	}

	private static void pay(double amount) {
		GalvolinController.getInstance().getPlatform().paymentManager
				.pay(new PaymentManager.PaymentRequest("gems", amount));
	}

	/**
	 * WeChat answers WXEntryActivity, which forwards the answer to the open chooser.
	 */
	private static void answerFromWeChat(ActivityController<LoginChoice> chooser, int errCode,
			String openId) throws Exception {
		// The answer activity starts the chooser again, and handing that intent to the open
		// chooser as a new intent delivers the WeChat result.
		Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", errCode)
				.putExtra("openId", openId).putExtra("code", "wx-code")).setup();
		chooser.newIntent(nextStarted());
	}

	@Test
	public void initHandsMsdkTheSettingsAndAutoLoginOpensTheChooser() throws Exception {
		assertEquals(LoginChoice.class.getName(), startGame().getComponent().getClassName());
		// The platform logs one line built from the settings it was given.
		assertTrue(logged("Initialized qqAppId=1100000001 wxAppId=wx0000000000000001"
				+ " offerId=1100000001"));
	}

	@Test
	public void secondInstanceIsClosed() throws Exception {
		startGame();
		// The second MainActivity finishes during its own onCreate, while the first stays open.
		assertTrue(Robolectric.buildActivity(MainActivity.class).setup().get().isFinishing());
		assertFalse(game.get().isFinishing());
	}

	@Test
	public void qqLoginLogsInAndClosesTheChooser() throws Exception {
		UserSession.User user = loginQQ();
		assertEquals(0, logins.get(0).getCode());
		// The event carries the very same User object that the session holds.
		assertSame(user, logins.get(0).getData());
		assertTrue(user.tpUserId.startsWith("qq-"));
		assertTrue(LoginChoice.instance.isFinishing());
	}

	@Test
	public void weChatLoginGoesThroughWXEntryActivity() throws Exception {
		ActivityController<LoginChoice> chooser = Robolectric.buildActivity(LoginChoice.class,
				startGame()).setup();
		chooser.get().findViewById(R.id.button2).performClick();
		// Button 2 starts WeChat, and the started intent is given to WXEntryActivity as if WeChat
		// had answered.
		Robolectric.buildActivity(WXEntryActivity.class, nextStarted()).setup();
		chooser.newIntent(nextStarted());
		await(() -> !logins.isEmpty());
		assertEquals(0, logins.get(0).getCode());
		String openId = ((UserSession.User) logins.get(0).getData()).tpUserId;
		// The server recorded a refresh token for the open id the login returned.
		assertTrue(GameServer.loggedIn.get(openId).startsWith("wx-refresh-"));
	}

	@Test
	public void weChatErrorServerRefusalAndBackFailTheLogin() throws Exception {
		ActivityController<LoginChoice> chooser = Robolectric.buildActivity(LoginChoice.class,
				startGame()).setup();
		answerFromWeChat(chooser, -2, "wx-1");
		// An error code from WeChat fails the login at once, without a server call, so no wait is
		// needed.
		assertEquals(1, logins.size());
		answerFromWeChat(chooser, 0, null); // no open id: the server refuses the login
		// This failure comes from the server's answer, which arrives asynchronously.
		await(() -> logins.size() == 2);
		chooser.get().onBackPressed();
		// Back on the chooser fails the login synchronously.
		assertEquals(3, logins.size());
		for (UserLoginEvent login : logins) {
			assertEquals(2, login.getCode());
		}
		assertNull(GalvolinController.getInstance().getUserSession().getUser());
	}

	@Test
	public void logoutEndsTheSession() throws Exception {
		loginQQ();
		users().logout();
		assertNull(GalvolinController.getInstance().getUserSession().getUser());
		// The platform logged its logout call.
		assertTrue(logged("WGLogout"));
	}

	@Test
	public void switchUserEndsTheSessionAndOpensTheChooser() throws Exception {
		loginQQ();
		users().switchUser();
		assertNull(GalvolinController.getInstance().getUserSession().getUser());
		// Switching also opens the chooser again.
		assertEquals(LoginChoice.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void payWithEnoughCoins() throws Exception {
		String openId = loginQQ().tpUserId;
		UnipayPlugAPI.balances.put(openId, 100);
		pay(6);
		await(() -> !payments.isEmpty());
		assertEquals(0, payments.get(0).getCode());
		// A payment of 6 takes 60 of the 100 coins, leaving 40.
		assertEquals(40, (int) UnipayPlugAPI.balances.get(openId));
	}

	@Test
	public void payNotEnoughThenPaidReportsTheFirstOrder() throws Exception {
		loginQQ();
		UnipayPlugAPI.setPaysForTest(true);
		pay(6.9);
		await(() -> !payments.isEmpty());
		assertEquals(0, payments.get(0).getCode());
		// The success carries the order second from the end of the server's list, not the newest
		// one.
		assertEquals(GameServer.orders.get(GameServer.orders.size() - 2),
				payments.get(0).getData());
		assertFalse(UnipayPlugTools.urlForTest);
	}

	@Test
	public void payUnpaidExceptionAndServerDownFail() throws Exception {
		loginQQ();
		// An unpaid payment, then an amount of 0, then a stopped server: each ends with code 2 and
		// is awaited before the next one starts.
		pay(6);
		await(() -> payments.size() == 1);
		pay(0);
		await(() -> payments.size() == 2);
		GameServer.stop();
		pay(6);
		await(() -> payments.size() == 3);
		assertEquals(2, payments.get(0).getCode());
		assertEquals(2, payments.get(1).getCode());
		assertEquals(2, payments.get(2).getCode());
	}

	@Test
	public void expiredLoginOnPayAsksToLogInAgain() throws Exception {
		startGame();
		// Nobody is logged in, so the payment flow asks to log in again instead of reporting a
		// payment.
		pay(6);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals(LoginChoice.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(payments.isEmpty());
	}

	@Test
	public void lifeCycleReachesMsdk() throws Exception {
		startGame();
		// The resume from startGame and this pause, stop and destroy each reach the platform's
		// log.
		game.pause().stop().destroy();
		assertTrue(logged("onResume"));
		assertTrue(logged("onPause"));
		assertTrue(logged("onStop"));
		assertTrue(logged("onDestory"));
	}

	@Test
	public void wxEntryPassesPlatformIdOnAndKeepsWebPagesBack() throws Exception {
		startGame();
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(
				WXEntryActivity.class, new Intent().putExtra("platformId", "weixin")
						.putExtra("errCode", 0));
		entry.setup();
		// The entry passes platformId on to the activity it starts and then finishes.
		assertEquals("weixin", nextStarted().getStringExtra("platformId"));
		assertTrue(entry.get().isFinishing());
		Intent page = new Intent().putExtra("errCode", 0).putExtra("transaction", "msdkwebpage");
		entry.newIntent(page);
		// A web-page transaction starts nothing; the entry, resumed with the new intent, is now
		// the active activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertSame(page, GalvolinController.getInstance().getActivityManager()
				.getActiveActivity().getIntent());
	}
}
