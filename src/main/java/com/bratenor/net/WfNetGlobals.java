package com.bratenor.net;

import com.bratenor.cross.factories.urlc.WfHttpClient;
import com.bratenor.net.fgate.TFloodgation;
import com.bratenor.net.fgate.WfFloodgateItf;
import com.bratenor.types.hes.TConnType;

/**
 * Process-wide network services: the HTTP clients and the engine's traffic caps.
 */
public class WfNetGlobals
{
	private static volatile WfFloodgateItf s_floodgate;

	/**
	 * The traffic caps the engine enforces; none until set.
	 */
	public static void SetFloodgate(WfFloodgateItf floodgate)
	{
		s_floodgate = floodgate;
	}

	/**
	 * The traffic caps, or null when there are none.
	 */
	public static WfFloodgateItf GetFloodgate()
	{
		return s_floodgate;
	}

	/**
	 * A new client for one request. With useActiveNetwork false the request goes over the
	 * captive or Wi-Fi network rather than the default one. The floodgate and connection type
	 * are not enforced here.
	 */
	public static WfHttpClientItf AllocateHttpClient(TConnType connType, TFloodgation floodgation, boolean useActiveNetwork)
	{
		return new WfHttpClient(useActiveNetwork);
	}
}
