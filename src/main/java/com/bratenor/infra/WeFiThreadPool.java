package com.bratenor.infra;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The timer pool: runs WeFiTimerTasks after a delay, once or at a fixed rate, on daemon threads.
 */
public class WeFiThreadPool
{
	private static final ScheduledExecutorService s_timers = Executors.newScheduledThreadPool(2, r -> {
		Thread t = new Thread(r, "WeFiTimer");
		t.setDaemon(true);
		return t;
	});

	public static WeFiScheduledFuture scheduleOneTimeTask(WeFiTimerTask task, long delayMs)
	{
		return new WeFiScheduledFuture(s_timers.schedule(task, delayMs, TimeUnit.MILLISECONDS));
	}

	public static WeFiScheduledFuture scheduleFixedRateTask(WeFiTimerTask task, long delayMs, long periodMs)
	{
		return new WeFiScheduledFuture(s_timers.scheduleAtFixedRate(task, delayMs, periodMs, TimeUnit.MILLISECONDS));
	}
}
