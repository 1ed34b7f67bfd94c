package com.bratenor.lang.thrd;

import com.bratenor.logger.WfLog;

/**
 * Process-wide thread services.
 */
public class ThreadsGlobals
{
	private static final ThreadsFactoryItf s_factory = new ThreadsFactoryItf()
	{
		@Override
		public void LaunchAsyncOperation(final WfAsyncItf operation)
		{
			Thread thread = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					int result = operation.StartLongOperation();
					if (result != 0)
						WfLog.Warn("Threads", "Async operation " + operation + " ended with " + result);
				}
			}, "WfAsync");
			thread.setDaemon(true);
			thread.start();
		}
	};

	public static ThreadsFactoryItf GetFactory()
	{
		return s_factory;
	}
}
