package com.bratenor.net;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Receives one HTTP response as it arrives: the status, each header, the body in parts (the last
 * call has a null buffer and last=true), and finally the outcome. OnComplete is always called,
 * also when the request failed before any response.
 */
public interface WfHttpDataReceiverItf extends WfUnknownItf
{
	THttpProgressDecision HttpDataReceiver_OnReturnCode(int returnCode, String url, WfUnknownItf context);

	THttpProgressDecision HttpDataReceiver_OnHeader(String name, String value, WfUnknownItf context);

	THttpProgressDecision HttpDataReceiver_OnBodyPart(byte[] buf, int len, boolean last, WfUnknownItf context);

	void HttpDataReceiver_OnComplete(TWfHttpResult result, WfUnknownItf context);
}
