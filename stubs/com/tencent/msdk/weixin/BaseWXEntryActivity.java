package com.tencent.msdk.weixin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * Stand-in for MSDK's WeChat entry: turns the response that WeChat puts in the intent into a
 * SendAuth.Resp and hands it to onResp.
 */
public abstract class BaseWXEntryActivity extends Activity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		handleResp(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleResp(intent);
	}

	private void handleResp(Intent intent) {
		if (intent == null || !intent.hasExtra("errCode")) {
			return;
		}
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = intent.getIntExtra("errCode", 0);
		resp.errStr = intent.getStringExtra("errStr");
		resp.transaction = intent.getStringExtra("transaction");
		resp.openId = intent.getStringExtra("openId");
		resp.code = intent.getStringExtra("code");
		onResp(resp);
	}

	public abstract void onResp(BaseResp resp);
}
