/*
 * Callback through which a successful registration hands back its CNC, ids and server id.
 */
package com.bratenor.srvr.hand;

///////////////////////////////////////////////////////////
// * interface RegisterHandlerClientItf (declaration)
public interface RegisterHandlerClientItf extends HandlerBaseClientItf 
{
	public void RegisterHandler_OnResults(int cnc, String uuid, String uniq, String mobileUniq, String serverId);
}
