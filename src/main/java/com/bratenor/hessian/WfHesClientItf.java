package com.bratenor.hessian;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * One asynchronous Hessian call over HTTP. Send starts it and returns at once; the handler hears
 * the outcome once, unless Cancel came first.
 */
public interface WfHesClientItf extends WfUnknownItf
{
	/**
	 * Calls methodName with request as its single argument at url. After timeoutMilli without an
	 * answer the handler gets WF_HES_TIMEOUT. The context comes back with the response.
	 */
	void Send(String url, String methodName, Object request, WfHesResponseHandlerItf handler, long timeoutMilli,
			WfUnknownItf platformSpecific, WfUnknownItf context) throws WfException;

	/**
	 * Stops a call in progress; its handler is not called.
	 */
	void Cancel();
}
