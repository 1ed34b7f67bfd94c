package com.bratenor.core.impl;

import com.bratenor.core.ApMgrItf;
import com.bratenor.types.core.AccessPointItf;
import com.bratenor.types.hes.TConnType;

import java.util.ArrayList;

import wefi.cl.PublicInfoRes;

/**
 * The access-point manager as the engine's own parts (the server talker) see it.
 */
public interface ApMgrInternalItf extends ApMgrItf
{
	boolean HasWiFiIpConnection();

	/**
	 * The server's answer to connect: the network rank and public information of the connection.
	 */
	void OnConnectResponse(TConnType type, long cnr, PublicInfoRes pir, String groups);

	/**
	 * Every access point seen, including those hidden behind another with the same network.
	 */
	ArrayList<AccessPointItf> GetAccessPointsIncludingShadowed();
}
