package com.bratenor.infra;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The thread pools work is submitted to. Each has one worker thread named after the pool.
 */
public enum PoolExecutor
{
	ENGINE_CORE,
	GLOBAL_TASKS;

	private ExecutorService m_executor;

	public synchronized ExecutorService executor()
	{
		if (m_executor == null)
		{
			final String threadName = name();
			m_executor = Executors.newSingleThreadExecutor(r -> {
				Thread t = new Thread(r, threadName);
				t.setDaemon(true);
				return t;
			});
		}
		return m_executor;
	}
}
