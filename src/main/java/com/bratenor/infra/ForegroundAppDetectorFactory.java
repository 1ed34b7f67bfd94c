package com.bratenor.infra;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import java.util.List;

/**
 * Detectors by the app's own top activity (default) or by usage statistics.
 */
public class ForegroundAppDetectorFactory implements ForegroundAppDetectorFactoryItf
{
	private static final long USAGE_WINDOW_MS = 60 * 1000;

	@Override
	public ForegroundAppDetectorItf getForegroundAppDetector()
	{
		return create(Algorithm.API);
	}

	@Override
	public ForegroundAppDetectorItf create(Algorithm algorithm)
	{
		if (algorithm == Algorithm.USAGE_STATS)
		{
			return () -> {
				Context ctx = SingleWeFiApp.getInstance().App();
				UsageStatsManager usm = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
				if (usm == null)
					return null;
				long now = System.currentTimeMillis();
				List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, now - USAGE_WINDOW_MS, now);
				UsageStats last = null;
				if (stats != null)
				{
					for (UsageStats s : stats)
					{
						if (last == null || s.getLastTimeUsed() > last.getLastTimeUsed())
							last = s;
					}
				}
				return last == null ? null : last.getPackageName();
			};
		}
		final ForegroundAppItf api = new ForegroundAppApiImpl();
		return api::getForegroundApplication;
	}

	@Override
	public int getAlgorithm()
	{
		return Algorithm.API.ordinal();
	}
}
