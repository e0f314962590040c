package com.tencent.unipay.plugsdk;

import android.os.RemoteException;

/**
 * Stand-in for Unipay's callback to the app.
 */
public interface IUnipayServiceCallBackPro {

	void UnipayCallBack(UnipayResponse response) throws RemoteException;

	void UnipayNeedLogin() throws RemoteException;

	abstract class Stub implements IUnipayServiceCallBackPro {
	}
}
