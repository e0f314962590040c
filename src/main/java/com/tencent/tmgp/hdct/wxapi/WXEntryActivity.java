/*
 * WeChat callback activity that relays each WeChat response to LoginChoice. onCreate saves the
 * platformId extra. onResp copies the response fields and that id into an intent, starts
 * LoginChoice with it unless the transaction is "msdkwebpage", and always finishes itself. New
 * intents are handed to whichever activity GalvolinController reports as active rather than kept
 * here.
 */
package com.tencent.tmgp.hdct.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.msdk.tools.Logger;
import com.tencent.msdk.weixin.BaseWXEntryActivity;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.engine.sdkproxy.LoginChoice;

public class WXEntryActivity extends BaseWXEntryActivity {
	/**
	 * Set once in onCreate. It stays null when the launching intent has no extras and is then
	 * forwarded as a null platformId.
	 */
	private String platformIds;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPlatformInfos(getIntent());
		Logger.d(getIntent());
		android.util.Log.e("------","this is WXEctryActivity.java: onCreate");
	}
	
	@Override
	 protected void onNewIntent(Intent intent) {
		 super.onNewIntent(intent);
		 GalvolinController.getInstance().getActivityManager().getActiveActivity().setIntent(intent);
		 android.util.Log.e("------","this is WXEctryActivity.java: onNewIntent");
	 }
	
	@Override
	protected void onStart() {
		super.onStart();
		android.util.Log.e("------","this is WXEctryActivity.java: onStart");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		android.util.Log.e("------","this is WXEctryActivity.java: onRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		android.util.Log.e("------","this is WXEctryActivity.java: onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		android.util.Log.e("------","this is WXEctryActivity.java: onPause");
	}

	@Override
	protected void onStop() {
		super.onStop();
		android.util.Log.e("------","this is WXEctryActivity.java: onStop");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		android.util.Log.e("------","this is WXEctryActivity.java: onDestroy");
	}
	
	private void setPlatformInfos(Intent intent){
		// Any exception while reading the extras is printed and ignored, which leaves platformIds
		// unchanged.
		try{
			if(intent!=null&&intent.getExtras()!=null){
				platformIds = getIntent().getExtras().getString("platformId");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intentLoginSDK = new Intent(this,LoginChoice.class);
		// With SINGLE_TOP, a LoginChoice already on top of its task receives this intent in
		// onNewIntent instead of a new instance being created.
		intentLoginSDK.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intentLoginSDK.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intentLoginSDK.putExtra("wx_callback", "onResp");
		intentLoginSDK.putExtra("wx_errCode", resp.errCode);
		intentLoginSDK.putExtra("wx_errStr",resp.errStr);
		intentLoginSDK.putExtra("wx_transaction", resp.transaction);
		intentLoginSDK.putExtra("wx_openId", resp.openId);
		intentLoginSDK.putExtra("platformId", platformIds);
		// Only an auth response carries a code, which is sent as wx_token; other responses leave
		// out that extra.
		if(resp instanceof SendAuth.Resp){
			SendAuth.Resp sendAuthResp = (SendAuth.Resp)resp;
			Logger.d("code: " + sendAuthResp.code);
			intentLoginSDK.putExtra("wx_token", sendAuthResp.code);
		}
		// A response whose transaction is "msdkwebpage" skips LoginChoice, but the activity still
		// finishes; a null transaction does start it.
		if(!"msdkwebpage".equals(resp.transaction)){
			startActivity(intentLoginSDK);
		}
		finish();
	}
	
}
