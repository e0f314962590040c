package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's token: its type, value and expiry.
 */
public class TokenRet {

	public int type;
	public String value;
	public long expiration;

	public TokenRet(int type, String value) {
		this.type = type;
		this.value = value;
	}
}
