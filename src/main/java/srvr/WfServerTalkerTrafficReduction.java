package srvr;

import com.bratenor.conf.WfConfigItf;
import com.bratenor.logger.WfLog;
import com.bratenor.srvr.ServerTalkerDataSupplierItf;
import com.bratenor.time.TimeGlobals;
import com.bratenor.types.hes.TConnType;

/**
 * When the server talker may talk, from the configuration the server and the talker keep:
 * a forced talk or "talk always" may start any time; otherwise a conversation waits out the
 * server's delay ("/wefi/runtime/server_talk" delay, delay_timestamp), the minimum time after a
 * failure (failure_delay_timestamp, "/wefi/runtime/traffic_reduction/intervals"
 * srvr_interval_min_time) and the server-talk interval since the last conversation.
 */
public class WfServerTalkerTrafficReduction implements WfServerTalkerTrafficReductionItf {
    private static final String TAG = "SrvrTlkrTrfcRdctn";
    private static final String SERVER_TALK = "/wefi/runtime/server_talk";
    private static final String INTERVALS = "/wefi/runtime/traffic_reduction/intervals";
    private static final long DEFAULT_INTERVAL_MILLI = 60 * 60 * 1000L;
    private static final int DEFAULT_MIN_TIME_MILLI = 60 * 1000;
    private static final int DEFAULT_MAX_LOCATION_METERS = 1000;

    private final WfConfigItf mConfig;
    private final ServerTalkerDataSupplierItf mDataSupplier;

    private boolean mTalkAlways;
    private boolean mInfoAndCacheInitialized;
    private boolean mForce;
    private long mLastForceTalkTriggerTime;
    private long mLastTalkStartTime;
    private boolean mWasConnectedToCell;
    private double mLastLatitude = Double.NaN;
    private double mLastLongitude = Double.NaN;

    public static WfServerTalkerTrafficReduction Create(WfConfigItf config, ServerTalkerDataSupplierItf dataSupplier) {
        return new WfServerTalkerTrafficReduction(config, dataSupplier);
    }

    private WfServerTalkerTrafficReduction(WfConfigItf config, ServerTalkerDataSupplierItf dataSupplier) {
        mConfig = config;
        mDataSupplier = dataSupplier;
    }

    private static long Now() {
        return TimeGlobals.GetFactory().LocalTime();
    }

    @Override
    public synchronized void SetTalkAlways(boolean talkAlways) {
        mTalkAlways = talkAlways;
    }

    @Override
    public synchronized void SetLastForceTalkTriggerTime(long time) {
        mLastForceTalkTriggerTime = time;
    }

    @Override
    public synchronized boolean GetWasConnectedToCell() {
        return mWasConnectedToCell;
    }

    @Override
    public boolean IsServerDelayOn() {
        long delay = mConfig.GetInt64(SERVER_TALK, "delay", 0L);
        long since = mConfig.GetInt64(SERVER_TALK, "delay_timestamp", 0L);
        return delay > 0 && Now() < since + delay;
    }

    @Override
    public synchronized boolean CanStartServerTalkerConversation(String triggerName, int behaviorItemCount) {
        if (!mInfoAndCacheInitialized) {
            WfLog.Debug(TAG, "Not talking (" + triggerName + "): info or cache not ready");
            return false;
        }
        long now = Now();
        if (!mForce) {
            if (IsServerDelayOn()) {
                WfLog.Debug(TAG, "Not talking (" + triggerName + "): server delay");
                return false;
            }
            long failure = mConfig.GetInt64(SERVER_TALK, "failure_delay_timestamp", 0L);
            if (failure > 0 && now - failure < MinTime()) {
                WfLog.Debug(TAG, "Not talking (" + triggerName + "): recent failures");
                return false;
            }
            if (!mTalkAlways && mLastTalkStartTime != 0 && now - mLastTalkStartTime < Interval()) {
                WfLog.Debug(TAG, "Not talking (" + triggerName + "): interval not over, " + behaviorItemCount + " behaviour items wait");
                return false;
            }
        }
        mLastTalkStartTime = now;
        mWasConnectedToCell = mDataSupplier != null && mDataSupplier.GetConnectionType() != TConnType.CNT_WIFI;
        return true;
    }

    private long Interval() {
        return mConfig.GetInt64(SERVER_TALK, "interval", DEFAULT_INTERVAL_MILLI);
    }

    private int MinTime() {
        return mConfig.GetInt32(INTERVALS, "srvr_interval_min_time", DEFAULT_MIN_TIME_MILLI);
    }

    @Override
    public synchronized void SetInfoAndCacheInitialized(boolean initialized) {
        mInfoAndCacheInitialized = initialized;
    }

    @Override
    public synchronized void SetIsForceTalk(boolean force) {
        mForce = force;
    }

    @Override
    public synchronized boolean MinTimeSinceLastTalkPassed(long time) {
        return time - Math.max(mLastTalkStartTime, mLastForceTalkTriggerTime) >= MinTime();
    }

    /**
     * Whether the location is farther than srvr_interval_max_location metres from the one of the
     * last such answer; the first location counts as far.
     */
    @Override
    public synchronized boolean LargeDistFromLastReportedLocation(double latitude, double longitude) {
        boolean large = Double.isNaN(mLastLatitude)
                || Distance(mLastLatitude, mLastLongitude, latitude, longitude)
                > mConfig.GetInt32(INTERVALS, "srvr_interval_max_location", DEFAULT_MAX_LOCATION_METERS);
        if (large) {
            mLastLatitude = latitude;
            mLastLongitude = longitude;
        }
        return large;
    }

    // great-circle distance in metres
    private static double Distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
