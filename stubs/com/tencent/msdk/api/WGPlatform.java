package com.tencent.msdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.tencent.msdk.consts.EPlatform;

import java.util.UUID;

/**
 * Stand-in for Tencent MSDK's sign-in entry (QQ and WeChat login), which no registry serves: it
 * signs in at once with fresh ids and tokens, and records the other calls in the log.
 */
public class WGPlatform {

	private static final String TAG = "WGPlatform";
	private static Activity activity;
	private static WGPlatformObserver observer;

	/**
	 * True for another live instance of the activity that initialized MSDK in this app.
	 */
	public static boolean IsDifferentActivity(Activity other) {
		return activity != null && activity != other && !activity.isDestroyed()
				&& activity.getApplication() == other.getApplication();
	}

	public static void Initialized(Activity game, MsdkBaseInfo info) {
		activity = game;
		Log.d(TAG, "Initialized qqAppId=" + info.qqAppId + " wxAppId=" + info.wxAppId
				+ " offerId=" + info.offerId);
	}

	public static void WGSetPermission(int permissions) {
		Log.d(TAG, "WGSetPermission " + permissions);
	}

	public static void WGSetObserver(WGPlatformObserver platformObserver) {
		observer = platformObserver;
	}

	/**
	 * No QQ game hall runs here, so no intent comes from it.
	 */
	public static boolean wakeUpFromHall(Intent intent) {
		return false;
	}

	/**
	 * For QQ this calls OnLoginNotify before returning, with made-up ids and tokens, whereas MSDK
	 * hands over to QQ or WeChat for the player to authorize and reports the result later through
	 * the observer.
	 */
	public static void WGLogin(EPlatform platform) {
		String id = UUID.randomUUID().toString();
		if (platform == EPlatform.ePlatform_QQ) {
			LoginRet ret = new LoginRet();
			ret.open_id = "qq-" + id;
			ret.pf = "qq";
			ret.pf_key = "pfkey-" + id;
			ret.token.add(new TokenRet(1, "qq-access-" + id));
			ret.token.add(new TokenRet(2, "qq-pay-" + id));
			observer.OnLoginNotify(ret);
		} else {
			// WeChat answers the app's wxapi.WXEntryActivity with an auth response.
			activity.startActivity(new Intent()
					.setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity")
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("errCode", 0)
					.putExtra("transaction", "login").putExtra("openId", "wx-" + id)
					.putExtra("code", "wx-code-" + id));
		}
	}

	/**
	 * Turns the wx_* extras of a WeChat response into a login notice, once per intent.
	 */
	public static void handleCallback(Intent intent) {
		if (intent == null || intent.getStringExtra("wx_callback") == null) {
			return;
		}
		intent.removeExtra("wx_callback");
		LoginRet ret = new LoginRet();
		String code = intent.getStringExtra("wx_token");
		if (intent.getIntExtra("wx_errCode", -1) == 0) {
			ret.open_id = intent.getStringExtra("wx_openId");
			ret.pf = "wechat";
			ret.pf_key = "pfkey-" + code;
			ret.token.add(new TokenRet(3, "wx-access-" + code));
			ret.token.add(new TokenRet(5, "wx-refresh-" + code));
		} else {
			ret.flag = 2000;
		}
		observer.OnLoginNotify(ret);
	}

	public static void WGLogout() {
		Log.d(TAG, "WGLogout");
	}

	public static void onResume() {
		Log.d(TAG, "onResume");
	}

	public static void onPause() {
		Log.d(TAG, "onPause");
	}

	public static void onStop() {
		Log.d(TAG, "onStop");
	}

	public static void onDestory(Activity game) {
		Log.d(TAG, "onDestory");
	}
}
