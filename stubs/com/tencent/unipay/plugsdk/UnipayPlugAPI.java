package com.tencent.unipay.plugsdk;

import android.content.Context;
import android.os.RemoteException;

import com.tencent.unipay.request.UnipayGameRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Tencent's Unipay payment plug-in (billing), which no registry serves. It answers
 * unpaid unless a test's own call set it to pay: then it credits the coins to the open id's
 * balance, which the game server stand-in reads.
 */
public class UnipayPlugAPI {

	/**
	 * Coins by open id.
	 */
	public static final Map<String, Integer> balances = new ConcurrentHashMap<String, Integer>();
	private static volatile boolean pays;

	public UnipayPlugAPI(Context context) {
	}

	/**
	 * For tests only: whether the player pays.
	 */
	public static void setPaysForTest(boolean paying) {
		pays = paying;
	}

	/**
	 * The environment is ignored here, unlike Unipay, which picks its test or release servers by
	 * it.
	 */
	public void setEnv(String env) {
	}

	public void setLogEnable(boolean enable) {
	}

	public void LaunchPay(UnipayGameRequest request, IUnipayServiceCallBackPro callback) {
		try {
			if (request.openKey == null || request.openKey.isEmpty()) {
				callback.UnipayNeedLogin();
				return;
			}
			UnipayResponse response = new UnipayResponse();
			if (pays) {
				balances.merge(request.openId, Integer.parseInt(request.saveValue), Integer::sum);
			} else {
				response.resultCode = 2;
			}
			callback.UnipayCallBack(response);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		}
	}
}
