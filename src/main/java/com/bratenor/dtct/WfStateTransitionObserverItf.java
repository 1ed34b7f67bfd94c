package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Told by an HTTP state transition that it finished, with the state it reached.
 */
public interface WfStateTransitionObserverItf extends WfUnknownItf
{
	void WisprStateTransition_OnComplete(TServiceDetectorState state);
}
