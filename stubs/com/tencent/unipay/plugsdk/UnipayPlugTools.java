package com.tencent.unipay.plugsdk;

import android.content.Context;

/**
 * Stand-in for Unipay's tools: the stand-in has only one environment.
 */
public class UnipayPlugTools {

	public UnipayPlugTools(Context context) {
	}

	public void setUrlForTest() {
	}
}
