package com.bratenor.srvr.hand;

import java.util.ArrayList;

import wefi.cl.ApRes;

/**
 * Callbacks every request handler may make to the server talker.
 */
public interface HandlerBaseClientItf
{
	/**
	 * The server gave a (new) session id; later requests carry it.
	 */
	void HandlerBase_OnNewSessionId(String sessionId);

	/**
	 * The server answered about these access points.
	 */
	void HandlerBase_OnNewApListRes(ArrayList<ApRes> apList);
}
