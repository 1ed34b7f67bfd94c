package com.bratenor.time;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * A one-shot timer. Start arms it once; Cancel drops a pending expiry.
 */
public interface WfTimerItf extends WfUnknownItf
{
	void Start(int timeoutMilli, WfTimerObserverItf observer, WfUnknownItf context) throws WfException;

	void Cancel();
}
