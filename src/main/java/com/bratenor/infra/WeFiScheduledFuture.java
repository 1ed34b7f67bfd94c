package com.bratenor.infra;

import java.util.concurrent.ScheduledFuture;

/**
 * A task scheduled on WeFiThreadPool; cancel stops it.
 */
public class WeFiScheduledFuture
{
	private final ScheduledFuture<?> m_future;

	WeFiScheduledFuture(ScheduledFuture<?> future)
	{
		m_future = future;
	}

	/**
	 * @param mayInterruptIfRunning interrupt the task when it is running now
	 * @return false when the task had already finished or was cancelled
	 */
	public boolean cancel(boolean mayInterruptIfRunning)
	{
		return m_future.cancel(mayInterruptIfRunning);
	}

	public boolean isDone()
	{
		return m_future.isDone();
	}
}
