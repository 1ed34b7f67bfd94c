package com.bratenor.cross.factories.time;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A named timer running its tasks on one background thread of its own; cancel drops the tasks
 * not run yet and ends the thread.
 */
public class WeFiUtilTimer
{
	private final Timer m_timer;

	private WeFiUtilTimer(String name)
	{
		// a daemon thread, so a forgotten timer does not keep the process alive
		m_timer = new Timer(name, true);
	}

	public static WeFiUtilTimer create(String name)
	{
		return new WeFiUtilTimer(name);
	}

	/**
	 * Runs the task once, delayMs from now.
	 */
	public void schedule(TimerTask task, long delayMs)
	{
		m_timer.schedule(task, delayMs);
	}

	public void cancel()
	{
		m_timer.cancel();
	}
}
