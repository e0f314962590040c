package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response: 0 in errCode is a success.
 */
public abstract class BaseResp {

	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;
}
