package com.bratenor.engine.sdk.action;

import android.os.RemoteException;
import android.util.Log;

import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.sdk.SdkClientsSmartCollection;
import com.bratenor.engine.sdk.SdkEventsHandler;
import com.bratenor.engine.sdk.SdkService;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.IWeANDSFCallback;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

/**
 * One SDK client's request, run on the SDK events handler's thread. run() looks the client up in
 * the registered clients and calls activate with it. A request from a client that is not
 * registered runs only when nullCallbackAllowed(); it then gets, as its client, a reply-only
 * SdkClient around the callback the request came with (none for init), so it can still answer.
 */
public abstract class SdkDirectRunnable implements Runnable
{
	protected static final LoggerWrapper LOG = SdkService.LOG;

	protected final WeFiSdkClientIdentity m_clntId;
	private final SdkEventsHandler m_sdkEvntsHndlr;
	private IWeANDSFCallback m_caller;

	public SdkDirectRunnable(WeFiSdkClientIdentity clntId, SdkEventsHandler sdkEvntsHndlr)
	{
		m_clntId = clntId;
		m_sdkEvntsHndlr = sdkEvntsHndlr;
	}

	/**
	 * The callback the request came with; used only when the client is not registered.
	 */
	public void setCaller(IWeANDSFCallback caller)
	{
		m_caller = caller;
	}

	/**
	 * The engine state now (null when the engine is not running).
	 */
	protected WeFiExtendedState state()
	{
		return m_sdkEvntsHndlr.state();
	}

	protected SdkClientsSmartCollection clntsColl()
	{
		return m_sdkEvntsHndlr.clntsColl();
	}

	public abstract void activate(SdkClient clnt, WeFiSdkClientIdentity clntId) throws RemoteException;

	/**
	 * Whether the request runs for a client that is not registered.
	 */
	public abstract boolean nullCallbackAllowed();

	@Override
	public void run()
	{
		SdkClient clnt = clntsColl().getClient(m_clntId);
		if (clnt == null)
		{
			if (!nullCallbackAllowed())
			{
				LOG.w(getClass().getSimpleName(), ": client is not registered - request dropped, clntId=", m_clntId);
				return;
			}
			if (m_caller != null)
				clnt = new SdkClient(m_caller, null, null, null);
		}
		try
		{
			activate(clnt, m_clntId);
		}
		catch (Throwable t)
		{
			LOG.e(getClass().getSimpleName(), " failed: ", Log.getStackTraceString(t));
		}
	}
}
