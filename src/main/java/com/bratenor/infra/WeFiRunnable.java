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

	/**
	 * @param pool the pool submitOnThreadPool uses; null means GLOBAL_TASKS
	 */
	public WeFiRunnable(PoolExecutor pool, String name)
	{
		m_pool = pool == null ? PoolExecutor.GLOBAL_TASKS : pool;
		m_name = name;
	}

	public abstract void onRun();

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
			ErrorReportsMngr.errorReport(t, "WeFiRunnable ", m_name);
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
