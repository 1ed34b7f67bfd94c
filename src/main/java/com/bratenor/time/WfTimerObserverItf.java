package com.bratenor.time;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Receives the expiry of a WfTimerItf, with the context given to Start.
 */
public interface WfTimerObserverItf extends WfUnknownItf
{
	void Timer_OnTime(WfUnknownItf context);
}
