package com.bratenor.srvr.hand;

import com.bratenor.types.hes.TConnType;

import wefi.cl.MobileNetwork;
import wefi.cl.PublicInfoRes;
import wefi.cl.RssiLimit;

/**
 * Callbacks of the connect handler.
 */
public interface ConnectHandlerClientItf extends HandlerBaseClientItf
{
	/**
	 * The Wi-Fi RSSI limits from the server; may be null.
	 */
	void ConnectHandler_OnNetworkConfig(RssiLimit config);

	void ConnectHandler_OnSuccessfulConnect(TConnType type, long cnr, PublicInfoRes pir, String groups);

	/**
	 * A positive topology interval from the server.
	 */
	void ConnectHandler_OnTopologyInterval(int interval);

	void ConnectHandler_OnTrafficReductionParameters(MobileNetwork mobileNetwork);
}
