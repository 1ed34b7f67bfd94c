package com.bratenor.infra;

import com.bratenor.base.WeFiTimeType;
import com.bratenor.infra.ers.ErrorReportsMngr;

import java.util.EnumMap;

/**
 * A named task of one of the app's thread pools. run() calls onRun() and reports anything it
 * throws, so a failing task never kills its pool thread.
 */
public abstract class WeFiRunnable implements Runnable
{
	/**
	 * When a pool last did something; the logger refreshes it for the engine core thread.
	 */
	public static class LastActivityInfo
	{
		private volatile long m_lastActivityTime;

		public void setLastActivityTime(long time)
		{
			m_lastActivityTime = time;
		}

		public long getLastActivityTime()
		{
			return m_lastActivityTime;
		}
	}

	private static final EnumMap<PoolExecutor, LastActivityInfo> s_lastActivity = new EnumMap<>(PoolExecutor.class);

	private final PoolExecutor m_pool;
	private final String m_name;
	private volatile long m_submitTime;

	/**
	 * @param pool the pool submitOnThreadPool uses; null means GLOBAL_TASKS
	 */
	public WeFiRunnable(PoolExecutor pool, String name)
	{
		m_pool = pool == null ? PoolExecutor.GLOBAL_TASKS : pool;
		m_name = name;
	}

	public abstract void onRun() throws Exception;

	/**
	 * Marks the moment the task was handed to its thread (by callers that start their own thread);
	 * a failure report then says how long it waited.
	 */
	public void setSubmitTimeNow()
	{
		m_submitTime = System.currentTimeMillis();
	}

	@Override
	public void run()
	{
		try
		{
			getLastActivityInfo(m_pool).setLastActivityTime(WeFiTimeType.currentTimeMillis());
			onRun();
		}
		catch (Throwable t)
		{
			long wait = m_submitTime == 0 ? 0 : System.currentTimeMillis() - m_submitTime;
			ErrorReportsMngr.errorReport(t, "WeFiRunnable ", m_name, " waited ", wait, " ms");
		}
	}

	public void submitOnThreadPool()
	{
		m_pool.executor().execute(this);
	}

	public static synchronized LastActivityInfo getLastActivityInfo(PoolExecutor pool)
	{
		LastActivityInfo info = s_lastActivity.get(pool);
		if (info == null)
		{
			info = new LastActivityInfo();
			s_lastActivity.put(pool, info);
		}
		return info;
	}
}
