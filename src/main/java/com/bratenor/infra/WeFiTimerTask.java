package com.bratenor.infra;

import com.bratenor.infra.ers.ErrorReportsMngr;

/**
 * A named task run by WeFiThreadPool once or at a fixed rate. Anything onTimerRun throws is
 * reported, so a periodic task keeps running.
 */
public abstract class WeFiTimerTask implements Runnable
{
	private final String m_name;

	public WeFiTimerTask(String name)
	{
		m_name = name;
	}

	public abstract void onTimerRun();

	public String getName()
	{
		return m_name;
	}

	@Override
	public void run()
	{
		try
		{
			onTimerRun();
		}
		catch (Throwable t)
		{
			ErrorReportsMngr.errorReport(t, "WeFiTimerTask ", m_name);
		}
	}
}
