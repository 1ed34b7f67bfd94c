/*
 * Keeps a throughput tracker for each application name in a configured set and reports the
 * throughput of each tracker. SetOpaAppList replaces the set with new WfOpaApp trackers.
 * OnApplicationTraffic passes each traffic sample to the tracker for its name and ignores names
 * outside the set. GetAppsThroughput and GetAppThroughput read each tracker's WAvgRxThrpt value.
 * Every access to the map is inside synchronized(this), so these calls can come from different
 * threads; until a non-empty list is set, traffic is dropped and reads return nothing or 0.
 */
package opa.traffic;

import com.bratenor.behave.ApplicationTraffic;
import com.bratenor.ext.util.base.BaseUtilExt;
import com.bratenor.lang.util.WfHashMapIterator;

import java.util.ArrayList;
import java.util.Map;

public class WfOpaTrafficAccumulator 
{  
	/**
	 * Maps each configured application name to its tracker; the keys are exactly the names from
	 * the last SetOpaAppList call.
	 */
	private Map<String, WfOpaApp> mAppsTraffic;

	/**
	 * The constructor is private, so this factory is the only way to get an instance whose map has
	 * been built.
	 */
	public static WfOpaTrafficAccumulator Create()
	{
		WfOpaTrafficAccumulator obj = new WfOpaTrafficAccumulator();
		obj.Construct();
		return obj;
	}

	private void Construct()
	{
		mAppsTraffic = BaseUtilExt.createMap(0);
	}

	private WfOpaTrafficAccumulator()
	{
	}
	
	public void OnApplicationTraffic(long timestamp, ArrayList<ApplicationTraffic> Applications) 
	{
		int size = Applications.size();

		ApplicationTraffic app;

		synchronized (this)
		{
			// With no apps configured, the whole batch is skipped before any lookups are made.
			if (mAppsTraffic.isEmpty())
				return;
			
			for (int i=0; i<size; ++i)
			{
				app = Applications.get(i);
				String name = app.ApplicationName();

				// Names that are not in the configured set are ignored, so a sample for an
				// unlisted app never creates a tracker.
				if (mAppsTraffic.containsKey(name)) 
				{
					WfOpaApp wfApp = mAppsTraffic.get(name);
					wfApp.OnTraffic(timestamp, app.Rx(), app.Tx());
					mAppsTraffic.put(name, wfApp);		
				}
			}
		}
	}

	public Map<String, Long> GetAppsThroughput()
	{
		Long thr;
		Map.Entry<String, WfOpaApp> e;

		// A new map is built on each call, so the caller gets a snapshot that later traffic does
		// not change.
		Map<String, Long> thrMap = BaseUtilExt.createMap(0);

		synchronized (this) 
		{
			WfHashMapIterator<String, WfOpaApp> iter = new WfHashMapIterator<String, WfOpaApp>(mAppsTraffic);
			while (iter.hasNext()) 
			{
				e = iter.next();
				thr = ExtractAppThroughput(e.getValue());
				thrMap.put(e.getKey(), thr);					
			}
		}
		return thrMap;
	}

	private Long ExtractAppThroughput(WfOpaApp wfApp)
	{
		return wfApp.GetThroughput().WAvgRxThrpt();
	}

	public Long GetAppThroughput(String appId)
	{
		WfOpaApp wfApp;
		// An unknown appId yields 0 rather than null.
		Long thr = Long.valueOf(0);
		synchronized (this)
		{
			wfApp = mAppsTraffic.get(appId);

			if (wfApp != null)
				thr = ExtractAppThroughput(wfApp);
		}

		return thr;
	}

	public void SetOpaAppList(ArrayList<String> appList)
	{
		int size = appList.size();
		String appId;
		WfOpaApp wfApp;

		synchronized (this) {
			// Clearing discards all accumulated history, so resending the same list restarts every
			// tracker from empty. If a name appears twice, the later tracker replaces the earlier
			// one.
			mAppsTraffic.clear();

			for (int i=0; i<size; ++i)
			{
				appId = appList.get(i);
				wfApp = WfOpaApp.Create();
				mAppsTraffic.put(appId, wfApp);
			}
		}
	}
}
