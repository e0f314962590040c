/*
 * Bridges the Galvolin engine to Tencent's MSDK for login and to Unipay for payment. The
 * constructor initialises MSDK from config extras, installs a login observer and lifecycle event
 * handlers, then reports init completion on a new thread. Login opens LoginChoice; the observer
 * stores the returned tokens, open id and pf values in fields and exchanges them through
 * TPLoginRequest for an engine login. doPay reads those same fields to build order parameters, and
 * the server's select_index answer leads to immediate success, a Unipay top-up followed by a
 * second order, a re-login prompt, or failure. Login must succeed before payment for these
 * parameters to carry real values.
 */
package com.galvolin.engine.sdkproxy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.tencent.msdk.api.LoginRet;
import com.tencent.msdk.api.MsdkBaseInfo;
import com.tencent.msdk.api.TokenRet;
import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.api.WGPlatformObserver;
import com.tencent.msdk.api.WakeupRet;
import com.tencent.msdk.remote.api.RelationRet;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBackPro;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;
import com.tencent.unipay.plugsdk.UnipayPlugTools;
import com.tencent.unipay.plugsdk.UnipayResponse;
import com.tencent.unipay.request.UnipayGameRequest;
import com.galvolin.engine.GalvolinPlatform;
import com.galvolin.engine.GalvolinRunConfig;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.manager.AbstractPaymentManager;
import com.galvolin.engine.manager.AbstractToolBarManager;
import com.galvolin.engine.manager.AbstractUserManager;
import com.galvolin.event.Handle;
import com.galvolin.event.PlatformReleaseEvent;
import com.galvolin.event.UserLoginEvent;
import com.galvolin.event.exevent.ActivityPauseEvent;
import com.galvolin.event.exevent.ActivityResumeEvent;
import com.galvolin.event.exevent.ActivityStopEvent;
import com.galvolin.event.handler.EventHandler;
import com.galvolin.manager.PaymentManager;
import com.galvolin.manager.UserManager;
import com.galvolin.network.CreateOrderRequest;
import com.galvolin.network.TPLoginRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YINGYONGBAOPlatformProxy extends GalvolinPlatform {

	private String offerId = "";
	/**
	 * userId, pf, pfKey, openId, token, time and the three token fields start empty and are
	 * written only by a flag-0 login result, so an order made before that sends empty strings.
	 */
	private String userId = "";
	private String pf = "";
	private String pfKey = "";
	/**
	 * Passed unchanged to Unipay as the account type; nothing in this class reassigns it.
	 */
	private String acctType = "common";
	private String openId = "";
	private String token = "";
	private String time = "";
	private String zoneid = "";
	private String pay_Token = "";
	private String wxAccessToken = "";
	private String wxRefreshToken = "";

	/**
	 * Any value other than "release" makes the Unipay tools switch to their test URLs before a
	 * top-up.
	 */
	private String pay_test_environment = "release";
	/**
	 * Static and shared by every instance; login and payment compare it with the "shouq" and
	 * "weixin" literals to pick which stored token to send.
	 */
	public static String index;

	/**
	 * Replaced by a new instance on each "not_enough" order reply.
	 */
	private UnipayPlugAPI unipayAPI = null;

	public YINGYONGBAOPlatformProxy(
			final GalvolinRunConfig config,
			PlatformInitCompleteCallback callback) {
		super(config, callback);

		// When MSDK reports a different activity, the activity is finished and nothing else is set
		// up: no observer, no event handlers, and the init callback is never invoked.
		if (WGPlatform.IsDifferentActivity((Activity) config.getContext())) {
			((Activity) config.getContext()).finish();
		} else {
			MsdkBaseInfo baseInfo = new MsdkBaseInfo();
			baseInfo.qqAppId = config.getExtraAttribute("qqAppId");
			baseInfo.qqAppKey = config.getExtraAttribute("qqAppkey");
			baseInfo.wxAppId = config.getExtraAttribute("wxAppId");
			baseInfo.msdkKey = config.getExtraAttribute("msdkKey");
			baseInfo.offerId = config.getExtraAttribute("qqAppId");// from
																	// config.getExtraAttribute
			baseInfo.appVersionName = "";// app版本
			baseInfo.appVersionCode = -1;// app Version Code

			WGPlatform.Initialized((Activity) config.getContext(), baseInfo);
			// The payment appid and Unipay offerId therefore both equal the qqAppId extra.
			offerId = baseInfo.offerId;

			zoneid = config.getExtraAttribute("zoneid");

			WGPlatform.WGSetPermission(16777215);

			WGPlatform.handleCallback(((Activity) config.getContext())
					.getIntent());

			// Runs on MSDK's callbacks; the fields it writes are read later by
			// PaymentManagerProxy.
			WGPlatform.WGSetObserver(new WGPlatformObserver() {

				public static final String LOCAL_ACTION = "com.example.wegame";
				private LocalBroadcastManager lbm;

				{
					lbm = LocalBroadcastManager.getInstance(config
							.getContext());
				}

				// 登录结果回调，flag 为 0 表示成功，其余均视为登录失败
				@Override
				public void OnLoginNotify(LoginRet ret) {

					Log.e("-----", "ret.flag:" + ret.flag);
					switch (ret.flag) {
					case 0: {
						// Token type 2 sets both token and pay_Token, type 3 the WeChat access
						// token, type 5 the WeChat refresh token; other types are ignored.
						for (final TokenRet tr : ret.token) {
							switch (tr.type) {
							case 2:
								// If no type-2 entry arrives, token keeps whatever value it held
								// before this login.
								token = ret.getAccessToken();
								pay_Token = tr.value;
								break;
							case 3:
								wxAccessToken = tr.value;
								break;
							case 5:
								wxRefreshToken = tr.value;
								break;
							default:
								break;
							}
						}
						// userId and openId both take the same open_id; time is the current epoch
						// in milliseconds as text.
						userId = ret.open_id;
						time = System.currentTimeMillis() + "";
						openId = ret.open_id;
						pf = ret.pf;
						pfKey = ret.pf_key;
						Map<String, String> extraParams = new HashMap<String, String>();
						extraParams.put("tp_uid", userId);
						extraParams.put("time", time);
						// Concatenating with "" turns a null zoneid into the text "null" rather
						// than a null map value.
						extraParams.put("zoneid", zoneid + "");
						extraParams.put("index", index);

						// When index refers to the "weixin" literal, the WeChat refresh token
						// replaces the access token sent to the login server.
						if(index=="weixin"){
							token=wxRefreshToken;
						}

						// The login request is always tagged "shouq" whatever index holds; success
						// hands the engine credentials to the controller and closes the
						// LoginChoice screen that doLogin opened, failure dispatches
						// UserLoginEvent code 2.
						new TPLoginRequest("shouq", token, extraParams) {
							@Override
							protected void onLoginSuccess(String userId,
									String displayName, String loginToken,
									String tpName, String tpUserId) {
								GalvolinController
										.getInstance()
										.notifyTokenLoginSuccess(userId,
												displayName, loginToken,
												tpName, tpUserId);
								LoginChoice.instance.finish();
							}

							@Override
							protected void onLoginFailed(String errorMessage) {
								GalvolinController.getInstance()
										.getEventManager()
										.dispatchEvent(
												new UserLoginEvent(
														2,
														null));
							}
						}.connect();
						break;
					}
					// Every non-zero flag, listed or falling to default, dispatches the same
					// UserLoginEvent(2, null) and skips the server request.
					case -2: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 1001: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 1002: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 1004: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 2000: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 2001: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 2002: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					case 2004: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					default: {
						GalvolinController.getInstance().getEventManager()
								.dispatchEvent(
										new UserLoginEvent(
												2, null));
						break;
					}
					}

				}

				// Relation and wakeup results are only logged.
				@Override
				public void OnRelationNotify(RelationRet relationRet) {

					Log.e("-----", "OnRelationNotify");

				}

				@Override
				public void OnWakeupNotify(WakeupRet wakeupRet) {

					Log.e("-----", "OnWakeupNotify");

				}

				@Override
				public String OnCrashExtMessageNotify() {

					Log.e("-----", "OnCrashExtMessageNotify");

					// Returning null supplies no extra text for MSDK crash reports.
					return null;
				}

			});

			// Maps engine lifecycle events onto the matching MSDK calls for as long as the
			// controller keeps this handler.
			GalvolinController.getInstance().getEventManager()
					.registerEventHandler(new EventHandler() {
						@Handle(PlatformReleaseEvent.class)
						private void onPlatformRelease(PlatformReleaseEvent event) {
							WGPlatform.onDestory((Activity) config.getContext());	
						}

						@Handle(ActivityResumeEvent.class)
						private void onActivityResume(ActivityResumeEvent event) {
							// The intent is handed to MSDK again on resume, as at startup, before
							// onResume is called.
							WGPlatform.handleCallback(((Activity) config
									.getContext()).getIntent());
							WGPlatform.onResume();
						}

						@Handle(ActivityPauseEvent.class)
						private void onActivityPause(ActivityPauseEvent event) {
							WGPlatform.onPause();
						}

						@Handle(ActivityStopEvent.class)
						private void onActivityStop(ActivityStopEvent event) {
							WGPlatform.onStop();
						}
					});

			// Posting from a fresh thread means onPlatformInitComplete(0) runs off the
			// constructing thread and may fire after the constructor returns.
			new Thread() {

				public void run() {

					if (callback != null) {

						callback.onPlatformInitComplete(0);
					}
				}

			}.start();
		}

	}

	@Override
	protected void createManager() {
		// Installs the three proxy managers below, each backed by this outer instance's fields.
		userManager = new UserManagerProxy();
		paymentManager = new PaymentManagerProxy();
		toolbarManager = new ToolBarManagerProxy();
	}

	private class UserManagerProxy extends AbstractUserManager {

		@Override
		public void bindGameUserInfo(UserManager.GameUserInfo info) {

			super.bindGameUserInfo(info);
		}

		@Override
		public void updateGameUserInfo(UserManager.GameUserInfo info) {

			super.updateGameUserInfo(info);
		}

		/**
		 * Auto login does not reuse stored tokens; it opens the same chooser as a manual login.
		 */
		@Override
		protected void requestAutoLogin() {
			doLogin();
		}

		@Override
		protected void doLogin() {

			// The start is posted so LoginChoice is launched from the main thread whichever thread
			// called doLogin.
			GalvolinController.getInstance().post2MainThread(new Runnable() {
				public void run() {
					Intent intent = new Intent(getActivityContext(),
							LoginChoice.class);
					getActivityContext().startActivity(intent);
				}

			});

		}

		@Override
		protected void doLogout() {

			// MSDK is logged out first, then the engine session.
			WGPlatform.WGLogout();
			GalvolinController.getInstance().getUserSession().requestLogout();
		}

		@Override
		protected void doSwitchUser() {

			// Logout runs before login so the chooser opens with no MSDK session.
			doLogout();

			doLogin();
		}

		@Override
		protected void doGetInfo() {

		}
	}

	private class PaymentManagerProxy extends AbstractPaymentManager {
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
			}
		};

		@Override
		protected void doPay(final PaymentManager.PaymentRequest request) {

			// Order parameters are copied from the login fields at call time, so a later login
			// changes the next order, not this one.
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("openid", openId);
			// When index refers to the "shouq" literal the openkey is the pay token, otherwise the
			// WeChat access token.
			if (index == "shouq")
				map.put("openkey", pay_Token);
			else
				map.put("openkey", wxAccessToken);
			map.put("pay_token", pay_Token);
			map.put("appid", offerId);
			// Seconds since epoch: 12345678 ms becomes "12345".
			map.put("ts", System.currentTimeMillis() / 1000 + "");
			map.put("pf", pf);
			map.put("pfkey", pfKey);
			map.put("zoneid", zoneid);
			// The amount is truncated to a whole number before being sent.
			map.put("amount", (int) request.getAmount() + "");
			map.put("index", index);

			Log.e("-----", "openid-" + openId);
			Log.e("-----", "openkey-***");
			Log.e("-----", "pay_token-***");
			Log.e("-----", "offerId-" + offerId);
			Log.e("-----", "ts-" + System.currentTimeMillis());
			Log.e("-----", "pf-" + pf);
			Log.e("-----", "pfkey-***");
			Log.e("-----", "zoneid-" + zoneid);
			Log.e("-----", "amount-" + (int) request.getAmount());
			Log.e("-----", "index-" + index);

			request.setExtraMap(map);

			// The server reply is handled on the main thread because the branches below open
			// Unipay screens and dialogs.
			new CreateOrderRequest("shouq", request) {
				@Override
				protected void onCreateOrderSuccess(final String orderId,
						final JSONObject extraData) {

					Log.e("-----", "onCreateOrderSuccess");

					GalvolinController.getInstance().post2MainThread(
							new Runnable() {

								public void run() {
									// optString returns "" for a missing key, so an absent
									// select_index, like any value not matched below, reports
									// neither success nor failure.
									final String pay_flag = extraData
											.optString("select_index");
									Log.e("-----", pay_flag);
									if (pay_flag.equals("enough")) {
										notifyPaySuccess(orderId,
												request.getProductId());
									} else if (pay_flag.equals("not_enough")) {
										Log.e("-----", "not_enough");

										// A fresh Unipay API is built for each top-up, configured
										// with the environment and logging before LaunchPay.
										unipayAPI = new UnipayPlugAPI(
												getActivityContext());
										unipayAPI.setEnv(pay_test_environment);
										unipayAPI.setLogEnable(true);

										UnipayPlugTools unipayPlugTools = new UnipayPlugTools(
												getActivityContext());
										if (!pay_test_environment.equals("release")) {
											unipayPlugTools.setUrlForTest();
										}
										UnipayGameRequest rq = new UnipayGameRequest();
										rq.offerId = offerId;
										rq.openId = openId;
										// Session id and type follow the same index choice as the
										// openkey, pairing each token with its own session kind.
										if (index == "shouq") {
											rq.openKey = pay_Token;
											rq.sessionId = "openid";
											rq.sessionType = "kp_actoken";
										} else {
											rq.openKey = wxAccessToken;
											rq.sessionId = "hy_gameid";
											rq.sessionType = "wc_actoken";
										}
										rq.zoneId = zoneid;
										rq.pf = pf;
										rq.pfKey = pfKey;
										rq.acctType = acctType;
										rq.isCanChange = false;
										// The cast applies before the multiply: an amount of 6.9
										// becomes 6, then 60, sent as "60".
										rq.saveValue = (int) request
												.getAmount() * 10 + "";
										rq.extendInfo.unit = "个";
										Log.e("-----",
												"unipayAPI.LaunchPay---before");
										unipayAPI
												.LaunchPay(
														rq,
														new IUnipayServiceCallBackPro.Stub() {

															@Override
															public void UnipayCallBack(
																	UnipayResponse resp)
																	throws RemoteException {
																// On a zero result code the parameter map is rebuilt
																// with a fresh ts and a second order is created, so
																// the server decides again whether the balance now
																// suffices.
																if (resp.resultCode == 0) {

																	HashMap<String, String> map = new HashMap<String, String>();
																	map.put(
																			"openid",
																			openId);
																	if (index == "shouq")
																		map.put(
																				"openkey",
																				pay_Token);
																	else
																		map.put(
																				"openkey",
																				wxAccessToken);
																	map.put(
																			"pay_token",
																			pay_Token);
																	map.put(
																			"appid",
																			offerId);
																	map.put(
																			"ts",
																			System
																					.currentTimeMillis()
																					/ 1000
																					+ "");
																	map
																			.put(
																					"pf",
																					pf);
																	map
																			.put(
																					"pfkey",
																					pfKey);
																	map
																			.put(
																					"zoneid",
																					zoneid);
																	map
																			.put(
																					"index",
																					index);
																	map
																			.put(
																					"amount",
																					(int) request
																							.getAmount()
																							+ "");

																	request
																			.setExtraMap(map);

																	// Only an "enough" answer on this second order
																	// counts as paid; any other select_index, including
																	// "not_enough" again, reports failure instead of
																	// starting another top-up.
																	new CreateOrderRequest(
																			"shouq",
																			request) {
																		@Override
																		protected void onCreateOrderSuccess(
																				final String secondOrderId,
																				final JSONObject secondExtraData) {

																			Log.e(
																					"-----",
																					"onCreateOrderSuccess  2");

																			// 成功时仍上报首次下单的订单号
																			if (secondExtraData
																					.optString(
																							"select_index")
																					.equals(
																							"enough")) {
																				notifyPaySuccess(
																						orderId,
																						request
																								.getProductId());
																			} else {
																				notifyPayFailed();
																			}

																		}

																		@Override
																		protected void onCreateOrderFailed(
																				int errorCode,
																				String errorMessage) {

																			Log
																					.e(
																							"-----",
																							"onCreateOrderFailed  2");

																			notifyPayFailed();

																		}

																	}
																			.connect();
																} else {
																	// Any non-zero Unipay result code reports failure
																	// without contacting the order server again.
																	notifyPayFailed();
																}
																handler
																		.sendEmptyMessage(0);
															}

															// A Unipay request for login ends the payment as
															// failed.
															@Override
															public void UnipayNeedLogin()
																	throws RemoteException {
																notifyPayFailed();
															}

														});
									} else if (pay_flag
											.equals("exception_token_expired")) {
										// The token-expired answer reports no payment result; OK
										// raises an account change through the toolbar manager and
										// Cancel only closes the dialog.
										AlertDialog.Builder builder = new AlertDialog.Builder(
												getActivityContext());
										builder.setTitle("登录过期啦，请重新登录吧");
										builder.setPositiveButton("确定",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
														GalvolinController.getInstance().post2MainThread(new Runnable(){
															@Override
															public void run() {
																((ToolBarManagerProxy)toolbarManager).nofiyChange();
													}});
													}

												});
										builder.setNegativeButton("取消",
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(
															DialogInterface dialog,
															int which) {
													}

												});
										builder.create();
										builder.show();
									} else if (pay_flag.equals("exception")) {
										Log.e("-----", "其他错误");
										notifyPayFailed();
									}
								}

							});
				}

				// Failing to create the first order reports failure directly, with no Unipay step.
				@Override
				protected void onCreateOrderFailed(int errorCode,
						String errorMessage) {

					Log.e("-----", "onCreateOrderFailed");

					notifyPayFailed();
				}

			}.connect();
		}

		@Override
		public void notifyActivityPayResult(int responseCode, String orderId,
				String productId) {
		}
	}

	private class ToolBarManagerProxy extends AbstractToolBarManager {

		@Override
		protected void notifyAccountChange() {
			super.notifyAccountChange();
		}
		/**
		 * Public entry point that raises the account-change notification; the token-expired dialog
		 * reaches it by casting toolbarManager.
		 */
		public void nofiyChange(){
			notifyAccountChange();
		}

		/**
		 * Showing, hiding and releasing the toolbar do nothing for this platform.
		 */
		@Override
		public void hide() {

		}

		@Override
		public void release() {

		}

		@Override
		public void show() {

		}
	}

	/**
	 * MSDK's own resume work happens in the ActivityResumeEvent handler, not here.
	 */
	@Override
	public void onActivityResume() {
		super.onActivityResume();
	}
}
