package com.tencent.msdk.api;

import com.tencent.msdk.remote.api.RelationRet;

/**
 * Stand-in for MSDK's callbacks to the app.
 */
public interface WGPlatformObserver {

	void OnLoginNotify(LoginRet ret);

	void OnRelationNotify(RelationRet relationRet);

	void OnWakeupNotify(WakeupRet wakeupRet);

	String OnCrashExtMessageNotify();
}
