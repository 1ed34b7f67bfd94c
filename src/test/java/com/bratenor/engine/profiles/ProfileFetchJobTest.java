package com.bratenor.engine.profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class ProfileFetchJobTest extends BackendTestBase
{
	private SharedPreferences dates()
	{
		return ctx.getSharedPreferences("profiles_date", Context.MODE_PRIVATE);
	}

	private List<JobInfo> pendingJobsAfterPostingDelay()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
		return ((JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs();
	}

	@Test
	public void jobRunInstallsOpenRoamingPremiumAndPasspointAndReschedulesForADay() throws Exception
	{
		ProfileFetchJob job = Robolectric.buildService(ProfileFetchJob.class).create().get();
		assertFalse(job.onStartJob(null));
		await("passpoint date", 20_000, () -> dates().contains("PASSPOINT_UPDATE_DATE"));

		List<String> installed = installed();
		assertTrue(installed.toString(), installed.containsAll(List.of("OpenRoaming Stand-in", "Premium Stand-in", "Passpoint Stand-in")));
		assertTrue(dates().contains("OPEN_ROAMING_UPDATE_DATE") && dates().contains("PREMIUM_UPDATE_DATE"));

		List<JobInfo> jobs = pendingJobsAfterPostingDelay();
		assertEquals(1, jobs.size());
		assertEquals(2, jobs.get(0).getId());
		assertEquals(ProfileFetchJob.succeededRerunPeriod, jobs.get(0).getMinLatencyMillis());
		assertTrue(jobs.get(0).isPersisted());

		// a second run finds the same networks installed and adds nothing twice
		job.onStartJob(null);
		long before = dates().getLong("PASSPOINT_UPDATE_DATE", 0);
		await("second passpoint date", 20_000, () -> dates().getLong("PASSPOINT_UPDATE_DATE", 0) > before);
		assertEquals(installed.size(), installed().size());
	}

	@Test
	public void partitionSyncAddsProfilesOfNearPartitionsAndRemovesThoseOfRemovedOnes() throws Exception
	{
		ProfileFetchJob.Companion.fetchAndAddProfiles(ctx);
		List<String> near = List.of("Free Stand-in", "Office Stand-in", "Campus Stand-in", "Hotspot Stand-in");
		await("partition profiles", 20_000, () -> installed().containsAll(near));
		assertFalse("far partition", installed().contains("London Stand-in"));
		assertTrue(dates().contains("PROFILES_UPDATE_DATE"));

		stub.removePartition("gulf-of-guinea");
		ProfileFetchJob.Companion.fetchAndAddProfiles(ctx);
		await("removed partition's networks gone", 20_000, () -> !installed().contains("Campus Stand-in") && !installed().contains("Hotspot Stand-in"));
		assertTrue(installed().containsAll(List.of("Free Stand-in", "Office Stand-in")));
	}

	@Test
	public void failingServerMakesThePartitionSyncBackOff() throws Exception
	{
		stub.setFailing(true);
		long[] expected = {10_000, 24_000, 120_000};
		java.lang.reflect.Field offset = ProfileFetchJob.class.getDeclaredField("deferralOffset");
		offset.setAccessible(true);
		for (int i = 0; i < expected.length; i++)
		{
			long latency = expected[i];
			int failures = i + 1;
			ProfileFetchJob.Companion.fetchAndAddProfiles(ctx);
			await("failure callback", 10_000, () -> {
				try { return offset.getInt(null) == failures; } catch (IllegalAccessException e) { throw new AssertionError(e); }
			});
			List<JobInfo> jobs = pendingJobsAfterPostingDelay();
			assertEquals(1, jobs.size());
			assertEquals(latency, jobs.get(0).getMinLatencyMillis());
		}
		assertTrue(stub.log().toString(), stub.log().get(0).endsWith("-> 503"));
	}

	@Test
	public void profileAndSimCommandJobsNoLongerCancelEachOther()
	{
		ProfileFetchJob.Companion.scheduleJob(ctx);
		SimCommandFetchJob.Companion.scheduleJob(ctx);
		List<JobInfo> jobs = pendingJobsAfterPostingDelay();
		assertEquals(2, jobs.size());
		assertEquals(java.util.Set.of(ProfileFetchJob.class.getName(), SimCommandFetchJob.class.getName()),
				java.util.Set.of(jobs.get(0).getService().getClassName(), jobs.get(1).getService().getClassName()));
	}
}
