package com.tencent.unipay.plugsdk;

/**
 * Stand-in for Unipay's answer: 0 in resultCode is paid.
 */
public class UnipayResponse {

	public int resultCode;
}
