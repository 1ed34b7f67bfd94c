package com.bratenor.core.net;

import com.bratenor.behave.BehaviorMgrItf;
import com.bratenor.behave.notif.Bandwidth;
import com.bratenor.logger.WfLog;
import com.bratenor.net.util.TBandwidthFailure;
import com.bratenor.net.util.WfBandwidthFinder;
import com.bratenor.net.util.WfBandwidthFinderObserverItf;
import com.bratenor.time.TimeFactoryItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.xcpt.WfException;

/**
 * Wraps a WfBandwidthFinder and forwards its callbacks to the observer. On success it also
 * notifies the behaviour manager.
 */
public class WfBandwidthProbe implements WfBandwidthProbeItf,WfBandwidthFinderObserverItf {
	// fixed module name for log
	private static final String module = "WfBandwidthProbe";
	// callback interface
	private WfBandwidthProbeObserverItf mObserver;
	// the internal performer
	private WfBandwidthFinder mFinder;
	//input data
	private WfBandwidthProbeData mData;

	public static WfBandwidthProbe Create(WfBandwidthProbeObserverItf observer, WfBandwidthProbeData data) throws WfException {
		WfBandwidthProbe self = new WfBandwidthProbe(observer, data);
		// The finder is created after construction because it receives this instance as its
		// observer.
		self.Construct();
		return self;
	}
	
	/**
	 * Starts the bandwidth measurement.
	 * 
	 * @param connType : The type of connection through which to perform the measurement.
	 * @param platformData : Opaque object to be passed to every platform call
	 * @throws WfException : If the bandwidth URL has not been set or the finder fails to start.
	 */
	@Override
	public void Start(TConnType connType, Object platformData) throws WfException {
		// check setup
		String url = mData.GetUrl();
		long skip = mData.GetMeasurementSkipInMilli();
		long duration = mData.GetMeasurementDurationInMilli();
		// check for setup
		if (url == null)
			throw new WfException("Bandwidth URL has not yet been set");
		// start the finder
		Object context = null;
		if (WfLog.mLevel >= 3)
			WfLog.Info(module, "Starting bandwidth measurement: " + url + ",skip=" + skip + "duration=" + duration + "type=" + connType);
		// The context is always null; the callbacks receive it but never use it.
		mFinder.Start(url, skip, duration, connType, platformData,context);
	}
	// WfBandwidthFinderObserverItf implementation
	@Override
	public void BandwidthFinder_OnConnecting(String resolvedUrl, TConnType connType, Object platformData,Object context){
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "Connecting");
		// fire
		mObserver.BandwidthProbe_OnConnecting(resolvedUrl, connType, platformData);
	}
	@Override
	public void BandwidthFinder_OnStartMeasuring(String resolvedUrl, TConnType connType, Object platformData,Object context){
		if (WfLog.mLevel >= 4)
			WfLog.Debug(module, "Start measuring");
		// fire
		mObserver.BandwidthProbe_OnStartMeasuring(resolvedUrl, connType, platformData);
	}
	@Override
	public void BandwidthFinder_OnSuccess(long bandwidthBitsPerSecond, TConnType connType, Object platformData,Object context){
		if (WfLog.mLevel >= 3)
			WfLog.Info(module, "Bandwidth found: " + bandwidthBitsPerSecond + "bits/sec");
		// notify behaviour
		BehaviorMgrItf mgr = mData.GetBehaviorMgr();
		// Without a behaviour manager, only the observer is notified.
		if (mgr != null){
			// the bandwidth is stored as a non-negative int, so it must fit into 31 bits
			int bndwth;
			// The mask tests every bit above bit 30, so negative values are rejected too. For
			// example, 3,000,000,000 bps exceeds 2,147,483,647 and is only logged, not stored.
			if((~0x7fffffffL & bandwidthBitsPerSecond) != 0L){
				if (WfLog.mLevel >= 2)
					WfLog.Warn(module, "Bandwidth too big for storing in measurement");
			}
			else{
				bndwth = (int)bandwidthBitsPerSecond; 
				 // notify originating time
				TimeFactoryItf Time = mData.GetTimeFactory();
				// The timestamp is taken when the success callback runs, not when measuring
				// started.
				long  when = Time.LocalTime();
				// create behaviour notification
				Bandwidth notif = new Bandwidth(when, connType, bndwth);
				// notify behaviour manager
				mgr.Notify(notif);
			}
		}
		// fire
		mObserver.BandwidthProbe_OnSuccess(bandwidthBitsPerSecond, connType, platformData);	
	}
	@Override
	public void BandwidthFinder_OnFailure(TBandwidthFailure failure, TConnType connType, Object platformData,Object context){
		if (WfLog.mLevel >= 2)
			WfLog.Warn(module, "Bandwidth measurement failed: " + failure);
		// fire
		mObserver.BandwidthProbe_OnFailure(failure, connType, platformData);	
	}
	//-----------------------------------------------------
	// Private methods
	//-----------------------------------------------------
	private WfBandwidthProbe(WfBandwidthProbeObserverItf observer, WfBandwidthProbeData data) {
		mObserver = observer;
		mData = data;
		}

	private void Construct() throws WfException {
		// create internals
		mFinder = WfBandwidthFinder.Create(this);
	}
}
