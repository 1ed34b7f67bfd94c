package com.bratenor.engine.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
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
	private final Map<SdkClient, IBinder.DeathRecipient> m_recipients = Collections.synchronizedMap(new IdentityHashMap<SdkClient, IBinder.DeathRecipient>());

	/**
	 * Registers the client, replacing one registered before under the same identity.
	 */
	public void addCallback(final WeFiSdkClientIdentity clntId, final SdkClient clnt)
	{
		SdkClient old = m_clients.put(clntId, clnt);
		unlink(old);
		if (clnt.callback() == null)
			return;
		IBinder binder = clnt.callback().asBinder();
		IBinder.DeathRecipient recipient = new IBinder.DeathRecipient()
		{
			@Override
			public void binderDied()
			{
				SdkService.LOG.w("SDK client died - removing ", clntId);
				m_recipients.remove(clnt);
				m_clients.remove(clntId, clnt);
			}
		};
		m_recipients.put(clnt, recipient);
		try
		{
			binder.linkToDeath(recipient, 0);
		}
		catch (RemoteException e)
		{
			// The client died already.
			m_recipients.remove(clnt);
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
		SdkClient removed = m_clients.remove(clntId);
		unlink(removed);
		return removed;
	}

	private void unlink(SdkClient clnt)
	{
		if (clnt == null)
			return;
		IBinder.DeathRecipient recipient = m_recipients.remove(clnt);
		if (recipient != null && clnt.callback() != null)
			clnt.callback().asBinder().unlinkToDeath(recipient, 0);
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
