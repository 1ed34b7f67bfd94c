package com.bratenor.time;

import com.bratenor.util.lang.lang.WfUnknownItf;
import com.bratenor.util.lang.xcpt.WfException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide time services. The factory's timers fire on one shared daemon thread, in expiry
 * order.
 */
public class TimeGlobals
{
	private static final TimeFactory s_factory = new TimeFactory();

	public static TimeFactoryItf GetFactory()
	{
		return s_factory;
	}

	private static class TimeFactory implements TimeFactoryItf
	{
		private final ScheduledExecutorService mExecutor;

		TimeFactory()
		{
			ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, r -> {
				Thread t = new Thread(r, "WfTimer");
				t.setDaemon(true);
				return t;
			});
			executor.setRemoveOnCancelPolicy(true);
			mExecutor = executor;
		}

		@Override
		public long LocalTime()
		{
			return System.currentTimeMillis();
		}

		@Override
		public long GmtTime()
		{
			return System.currentTimeMillis();
		}

		@Override
		public WfTimerItf CreateTimer()
		{
			return new Timer(mExecutor);
		}

		@Override
		public String TimeString(long timeMilli)
		{
			return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date(timeMilli));
		}
	}

	private static class Timer implements WfTimerItf
	{
		private final ScheduledExecutorService mExecutor;
		private ScheduledFuture<?> mFuture;

		Timer(ScheduledExecutorService executor)
		{
			mExecutor = executor;
		}

		@Override
		public synchronized void Start(int timeoutMilli, WfTimerObserverItf observer, WfUnknownItf context) throws WfException
		{
			if (mFuture != null)
				throw new WfException("Timer already started");
			mFuture = mExecutor.schedule(() -> observer.Timer_OnTime(context), Math.max(0, timeoutMilli), TimeUnit.MILLISECONDS);
		}

		@Override
		public synchronized void Cancel()
		{
			if (mFuture != null)
				mFuture.cancel(false);
		}
	}
}
