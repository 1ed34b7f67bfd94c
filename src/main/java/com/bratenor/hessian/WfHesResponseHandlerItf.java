package com.bratenor.hessian;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Receives the outcome of a Hessian call made with WfHesClientItf.Send: the result, the response
 * object (null unless WF_HES_OK) and the context given to Send.
 */
public interface WfHesResponseHandlerItf extends WfUnknownItf
{
	void OnHessianResponse(WfHesClientItf client, THesResult result, Object response, WfUnknownItf context);
}
