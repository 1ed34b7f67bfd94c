package com.bratenor.core.net.trfc;

import com.bratenor.time.TimeGlobals;

/**
 * The process's traffic reduction: keeps how the last server conversations went.
 */
public class WfTrafficReductionFactory
{
	private static final TrafficReduction s_instance = new TrafficReduction();

	public static WfTrafficReductionItf GetInstance()
	{
		return s_instance;
	}

	static class TrafficReduction implements WfTrafficReductionItf
	{
		private TServerTalkerCompletion mLastCompletion;
		private long mLastCompletionTime;
		private boolean mLastByCell;
		private int mCompleted;
		private boolean mForBehavior;
		private boolean mForce;

		@Override
		public synchronized void ServerTalkerConversationCompleted(TServerTalkerCompletion completion, boolean byCell)
		{
			mLastCompletion = completion;
			mLastCompletionTime = TimeGlobals.GetFactory().LocalTime();
			mLastByCell = byCell;
			mCompleted++;
		}

		@Override
		public synchronized void SetIsForBehavior(boolean forBehavior)
		{
			mForBehavior = forBehavior;
		}

		@Override
		public synchronized void SetForceTalk(boolean force)
		{
			mForce = force;
		}

		@Override
		public synchronized String toString()
		{
			return "conversations=" + mCompleted + " last=" + mLastCompletion + "@" + mLastCompletionTime
					+ (mLastByCell ? " cell" : "") + (mForBehavior ? " behavior" : "") + (mForce ? " force" : "");
		}
	}
}
