package com.bratenor.core.net;

import com.bratenor.behave.BehaviorFileUploadStatusItf;
import com.bratenor.net.THttpProgressDecision;
import com.bratenor.net.TWfHttpResult;
import com.bratenor.net.WfHttpDataReceiverItf;
import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Receives the server's answer to a file upload. A return code other than 2xx stops the request,
 * so the upload ends as a failure; the answer body is not kept.
 */
public class WfFileUploadResult implements WfHttpDataReceiverItf
{
	private final BehaviorFileUploadStatusItf mUploadStatus;
	private int mReturnCode;
	private TWfHttpResult mResult = TWfHttpResult.WF_HTTP_UNSET;

	private WfFileUploadResult(BehaviorFileUploadStatusItf uploadStatus)
	{
		mUploadStatus = uploadStatus;
	}

	public static WfFileUploadResult Create(BehaviorFileUploadStatusItf uploadStatus)
	{
		return new WfFileUploadResult(uploadStatus);
	}

	public int GetReturnCode()
	{
		return mReturnCode;
	}

	public TWfHttpResult GetResult()
	{
		return mResult;
	}

	@Override
	public THttpProgressDecision HttpDataReceiver_OnReturnCode(int returnCode, String url, WfUnknownItf context)
	{
		mReturnCode = returnCode;
		return returnCode >= 200 && returnCode < 300 ? THttpProgressDecision.HPD_CONTINUE : THttpProgressDecision.HPD_ABORT;
	}

	@Override
	public THttpProgressDecision HttpDataReceiver_OnHeader(String name, String value, WfUnknownItf context)
	{
		return THttpProgressDecision.HPD_CONTINUE;
	}

	@Override
	public THttpProgressDecision HttpDataReceiver_OnBodyPart(byte[] buf, int len, boolean last, WfUnknownItf context)
	{
		return THttpProgressDecision.HPD_CONTINUE;
	}

	@Override
	public void HttpDataReceiver_OnComplete(TWfHttpResult result, WfUnknownItf context)
	{
		mResult = result;
	}
}
