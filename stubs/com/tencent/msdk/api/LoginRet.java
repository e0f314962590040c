package com.tencent.msdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MSDK's login result: flag 0 is a login, any other flag a failure.
 */
public class LoginRet {

	public int flag;
	public String open_id = "";
	public String pf = "";
	public String pf_key = "";
	public List<TokenRet> token = new ArrayList<TokenRet>();

	/**
	 * The value of the type-1 token.
	 */
	public String getAccessToken() {
		for (TokenRet t : token) {
			if (t.type == 1) {
				return t.value;
			}
		}
		return "";
	}
}
