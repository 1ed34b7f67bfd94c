package com.bratenor.engine.sdk.callback;

import android.os.RemoteException;
import android.util.Log;

import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.sdk.SdkClientsSmartCollection;
import com.bratenor.engine.sdk.SdkService;
import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

/**
 * A callback the engine sends to its SDK clients: run() sends it to every registered client whose
 * level flags hold matchingCallback(); runFor sends it to one client (the one that asked).
 */
public abstract class BroadcastRunnable implements Runnable
{
	protected final SdkClientsSmartCollection m_clntsColl;

	public BroadcastRunnable(SdkClientsSmartCollection clntsColl)
	{
		m_clntsColl = clntsColl;
	}

	public abstract void activate(SdkClient clnt, WeFiSdkClientIdentity clntId) throws RemoteException;

	protected abstract WeFiCallbackBitFlags matchingCallback();

	/**
	 * Whether activate runs for a client that is not registered (with a null client).
	 */
	public abstract boolean nullCallbackAllowed();

	@Override
	public void run()
	{
		for (WeFiSdkClientIdentity clntId : m_clntsColl.clientsWith(matchingCallback()))
			runFor(clntId);
	}

	public void runFor(WeFiSdkClientIdentity clntId)
	{
		SdkClient clnt = m_clntsColl.getClient(clntId);
		if (clnt == null && !nullCallbackAllowed())
		{
			SdkService.LOG.w(getClass().getSimpleName(), ": client is not registered, clntId=", clntId);
			return;
		}
		try
		{
			activate(clnt, clntId);
		}
		catch (Throwable t)
		{
			SdkService.LOG.e(getClass().getSimpleName(), " failed for ", clntId, ": ", Log.getStackTraceString(t));
		}
	}
}
