package com.bratenor.util.infra;

import android.util.Log;

/**
 * A named task. Exceptions from onRun are logged and never thrown to the running thread.
 */
public abstract class WeFiRunnable implements Runnable
{
	private static final String TAG = "WeFiRunnable";

	private final Object m_owner; // the pool or component the task belongs to
	private final String m_name;
	private volatile long m_submitTime;

	public WeFiRunnable(Object owner, String name)
	{
		m_owner = owner;
		m_name = name;
	}

	public abstract void onRun() throws Exception;

	/**
	 * Marks the moment the task was handed to its thread; run logs how long it waited.
	 */
	public void setSubmitTimeNow()
	{
		m_submitTime = System.currentTimeMillis();
	}

	@Override
	public void run()
	{
		long wait = m_submitTime == 0 ? 0 : System.currentTimeMillis() - m_submitTime;
		try
		{
			onRun();
		}
		catch (Exception e)
		{
			Log.e(TAG, m_name + " (" + m_owner + ", waited " + wait + " ms): " + e);
		}
	}
}
