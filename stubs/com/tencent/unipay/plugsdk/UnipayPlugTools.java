package com.tencent.unipay.plugsdk;

import android.content.Context;

/**
 * Stand-in for Unipay's tools: it only notes whether the test servers were asked for.
 */
public class UnipayPlugTools {

	/**
	 * Whether payments were pointed at Unipay's test servers.
	 */
	public static volatile boolean urlForTest;

	public UnipayPlugTools(Context context) {
	}

	public void setUrlForTest() {
		urlForTest = true;
	}
}
