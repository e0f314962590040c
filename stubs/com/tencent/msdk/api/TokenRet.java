package com.tencent.msdk.api;

/**
 * Stand-in for MSDK's token: its type and value.
 */
public class TokenRet {

	public int type;
	public String value;

	public TokenRet(int type, String value) {
		this.type = type;
		this.value = value;
	}
}
