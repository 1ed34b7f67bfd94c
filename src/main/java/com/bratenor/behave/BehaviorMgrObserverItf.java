package com.bratenor.behave;

/**
 * Hears of the behaviour manager.
 */
public interface BehaviorMgrObserverItf {
	/**
	 * A measurement was stored; isSendingInProgress tells whether a report is being sent.
	 */
	void BehaviorMgr_OnItemAdded(boolean isSendingInProgress);

	void BehaviorMgr_OnForegroundChange(long ts, String packageName);
}
