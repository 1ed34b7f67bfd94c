package com.bratenor.engine.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registered SDK clients, keyed by their identity. A client whose process dies is dropped
 * (its callback's binder death is watched).
 */
public class SdkClientsSmartCollection
{
	private final Map<WeFiSdkClientIdentity, SdkClient> m_clients = new ConcurrentHashMap<>();

	/**
	 * Registers the client, replacing one registered before under the same identity.
	 */
	public void addCallback(final WeFiSdkClientIdentity clntId, SdkClient clnt)
	{
		m_clients.put(clntId, clnt);
		if (clnt.callback() == null)
			return;
		IBinder binder = clnt.callback().asBinder();
		try
		{
			binder.linkToDeath(new IBinder.DeathRecipient()
			{
				@Override
				public void binderDied()
				{
					SdkService.LOG.w("SDK client died - removing ", clntId);
					removeClient(clntId);
				}
			}, 0);
		}
		catch (RemoteException e)
		{
			// The client died already.
			m_clients.remove(clntId);
		}
	}

	/**
	 * Removes the client; null when it was not registered.
	 */
	public SdkClient removeClient(WeFiSdkClientIdentity clntId)
	{
		if (clntId == null)
			return null;
		return m_clients.remove(clntId);
	}

	/**
	 * The registered client, or null.
	 */
	public SdkClient getClient(WeFiSdkClientIdentity clntId)
	{
		if (clntId == null)
			return null;
		return m_clients.get(clntId);
	}

	/**
	 * The identities of the registered clients that asked for the callback (all when flag is null).
	 */
	public List<WeFiSdkClientIdentity> clientsWith(WeFiCallbackBitFlags flag)
	{
		List<WeFiSdkClientIdentity> ret = new ArrayList<>();
		for (WeFiSdkClientIdentity id : m_clients.keySet())
		{
			if (flag == null || flag.isSet(id.levelFlags()))
				ret.add(id);
		}
		return ret;
	}

	public int size()
	{
		return m_clients.size();
	}
}
