/*
 * Login-picker screen that offers QQ and WeChat sign-in through WGPlatform. Each button stores its
 * choice in YINGYONGBAOPlatformProxy.index before calling WGLogin. The QQ path finishes the
 * activity at once. The WeChat path leaves it open, so WXEntryActivity can deliver the WeChat
 * result back here through onNewIntent. Backing out dispatches a UserLoginEvent with code 2 and no
 * data, and the lifecycle overrides only log.
 */
package com.galvolin.engine.sdkproxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.tencent.msdk.api.WGPlatform;
import com.tencent.msdk.consts.EPlatform;
import com.tencent.tmgp.hdct.R;
import com.galvolin.engine.controller.GalvolinController;
import com.galvolin.event.UserLoginEvent;

public class LoginChoice extends Activity {

	Button button_shouq;
	 Button button_weixin;
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static Activity instance=null ;
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		android.util.Log.e("------","this is loginChoice.java: onDestroy");
	}
	@Override
	protected void onPause() {
		super.onPause();

		android.util.Log.e("------","this is loginChoice.java: onPause");
	}
	@Override
	protected void onRestart() {
		super.onRestart();

		android.util.Log.e("------","this is loginChoice.java: onRestart");
	}
	@Override
	protected void onResume() {
		super.onResume();

		android.util.Log.e("------","this is loginChoice.java: onResume");
	}
	@Override
	protected void onStart() {
		super.onStart();

		android.util.Log.e("------","this is loginChoice.java: onStart");
	}
	@Override
	protected void onStop() {
		super.onStop();

		android.util.Log.e("------","this is loginChoice.java: onStop");
	}
	
	 @Override 
	  protected void onNewIntent(Intent intent)
	  {
		 android.util.Log.e("-----------","this is LoginChoice onNewIntent");
	    super.onNewIntent(intent);
	    // handleCallback runs whether or not wakeUpFromHall is true, so every new intent reaches
	    // WGPlatform, including the one WXEntryActivity sends.
	    if (WGPlatform.wakeUpFromHall(intent)) {
	      WGPlatform.handleCallback(intent);
	    } else {
	      WGPlatform.handleCallback(intent);
	    }
	  }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because Android throws if a window feature is requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galvolin_loginchoice);
		button_shouq=findViewById(R.id.button1);
		button_weixin = findViewById(R.id.button2);
		instance=this;
		button_shouq.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				YINGYONGBAOPlatformProxy.index="shouq";
				WGPlatform.WGLogin(EPlatform.ePlatform_QQ);
				LoginChoice.this.finish();
			}
		});
		button_weixin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Unlike the QQ button, this one does not finish the activity, so it is still
				// present when the WeChat response comes back.
				YINGYONGBAOPlatformProxy.index="weixin";
				WGPlatform.WGLogin(EPlatform.ePlatform_Weixin);
			}
		});
		
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		GalvolinController.getInstance().getEventManager().dispatchEvent(new UserLoginEvent(2, null));
	}

}
