package com.bratenor.srvr.hand;

import com.bratenor.core.CoreFactory;
import com.bratenor.logger.WfLog;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.util.lang.xcpt.WfException;

import srvr.hand.HessianHandlerItf;
import wefi.cl.Header;
import wefi.cl.Request;
import wefi.cl.Response;

/**
 * Common part of the request handlers: the request header (client id, session, OS), the Hessian
 * method name, and the generic part of a response (status and session).
 */
public abstract class HandlerBase implements HessianHandlerItf
{
	private static final String mModule = "ServerTalker";

	/**
	 * The response description by which the server says the session is unknown.
	 */
	public static final String SESSION_EXPIRED = "Session expired";

	public abstract void AllocateSpecificRequest();

	public abstract void InitSpecificRequest() throws WfException;

	@Override
	public void InitRequest(ServerTalkerDataSupplierItf dataSupplier, String session) throws WfException
	{
		AllocateSpecificRequest();
		Object request = GetGenericRequest();
		if (request instanceof Request)
		{
			Header header = new Header();
			header.setCnc((int) CoreFactory.GetCnc());
			header.setSession(SessionToWire(session));
			header.setOs(dataSupplier.GetOsCode().FromEnumToInt());
			((Request) request).setHeader(header);
		}
		InitSpecificRequest();
	}

	/**
	 * The request's class name without "Req", e.g. "RegisterV10" for ReqRegisterV10.
	 */
	@Override
	public String GetMethodName()
	{
		Object request = GetGenericRequest();
		String name = request == null ? getClass().getSimpleName() : request.getClass().getSimpleName();
		return name.startsWith("Req") ? name.substring(3) : name;
	}

	@Override
	public void OnResponseFailure(String error)
	{
		WfLog.Warn(mModule, getClass().getSimpleName() + " failed: " + error);
	}

	@Override
	public boolean shouldSkip()
	{
		return false;
	}

	/**
	 * Checks the response's status (an unknown session throws "Session expired") and hands a new
	 * session id to the client.
	 */
	protected void HandleGenericResponse(HandlerBaseClientItf client) throws WfException
	{
		Object obj = GetGenericResponse();
		if (!(obj instanceof Response))
			return;
		Response response = (Response) obj;
		if (response.getStatus() != 0)
		{
			if (SESSION_EXPIRED.equals(response.getDescription()))
				throw new WfException(SESSION_EXPIRED);
			throw (WfException) WfLog.LogThrowable(mModule, new WfException(getClass().getSimpleName()
					+ ": server status " + response.getStatus() + " " + response.getDescription()));
		}
		Header header = response.getHeader();
		if (header != null && header.getSession() != 0)
			client.HandlerBase_OnNewSessionId(String.valueOf(header.getSession()));
	}

	public abstract Object GetGenericResponse();

	// the wire carries the session as a number; no session is 0
	private static int SessionToWire(String session)
	{
		if (session == null || session.length() == 0)
			return 0;
		try
		{
			return Integer.parseInt(session);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
