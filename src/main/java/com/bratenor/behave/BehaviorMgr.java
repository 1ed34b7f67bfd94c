package com.bratenor.behave;

import android.content.Context;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.bratenor.InetStateTracer;
import com.bratenor.behave.notif.BaseNotif;
import com.bratenor.core.impl.ApMgrInternalItf;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.hessian.THesResult;
import com.bratenor.types.Bssid;
import com.bratenor.types.core.AccessPointItf;
import com.bratenor.types.hes.TConnType;
import com.bratenor.types.hes.TEncMode;
import com.bratenor.types.hes.TInetState;
import com.bratenor.util.types.Ssid;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import dtct.InetStateHistory;
import wefi.cl.CellSession;
import wefi.cl.DeviceTag;
import wefi.cl.EventReq;
import wefi.cl.NoConnSession;
import wefi.cl.PublicInfoRes;
import wefi.cl.ReqBehaviorV10;
import wefi.cl.WifiSession;
import wefi.cl.WimaxSession;

/**
 * The behaviour manager over the Room store (BehaviorStorageRoom). The engine tells it when a
 * Wi-Fi or cellular session starts and ends; while a session runs, its traffic (and on Wi-Fi its
 * signal) is sampled from the OS; an ended session becomes a measurement, stored with the internet
 * state InetStateHistory keeps for its SSID (and a trace line). The server
 * conversation reads the stored measurements through FillReport and marks them through
 * OnReportResult. It is also the access-point manager the Wi-Fi measurements read their access
 * point from.
 */
public class BehaviorMgr implements BehaviorMgrItf, ApMgrInternalItf
{
	private static final String TAG = "BehaviorMgr";
	/** The stored measurements the manager holds before it counts as full. */
	static final int MAX_ITEMS = 1000;
	/** Almost full from this share (percent) of MAX_ITEMS. */
	static final int ALMOST_FULL_PERCENT = 80;
	/** How often a running session samples the OS's traffic counters (and the Wi-Fi signal). */
	static final long SAMPLE_INTERVAL_MS = 10_000;

	private final Context m_ctx;
	private final Map<Bssid, AccessPointItf> m_aps = new ConcurrentHashMap<>();
	private volatile AccessPointItf m_connectedAp;
	private WifiMeasurement m_wifi;
	private CellMeasurement m_cell;
	private Sampler m_wifiSampler;
	private Sampler m_cellSampler;
	private final Handler m_handler = new Handler(Looper.getMainLooper());
	private volatile int m_cnc;
	private volatile int m_createExtraVirtualSessions;
	private volatile int m_shortCellSessionDuration;

	/** An access point as the Wi-Fi measurements see it. */
	private static final class Ap implements AccessPointItf
	{
		private final Bssid m_bssid;
		private final Ssid m_ssid;

		Ap(Bssid bssid, Ssid ssid)
		{
			m_bssid = bssid;
			m_ssid = ssid;
		}

		/** The access point's number: the same for the same BSSID. */
		@Override
		public long GetCnr()
		{
			return Math.abs((long) m_bssid.toString().toLowerCase().hashCode());
		}

		@Override
		public Bssid GetBssid()
		{
			return m_bssid;
		}

		@Override
		public Ssid GetSsid()
		{
			return m_ssid;
		}

		@Override
		public TEncMode GetEncMode()
		{
			return TEncMode.ENC_UNKNOWN;
		}
	}

	/**
	 * A running session's figures from the OS: the bytes received and sent since its start
	 * (TrafficStats: the mobile counters for a cell session, the total less them for Wi-Fi), the
	 * throughput between samples (timed by the elapsed-time clock), and for Wi-Fi the RSSI at its
	 * start and on average.
	 */
	private final class Sampler implements Runnable
	{
		private final MsrBase m_msr;
		private final boolean m_wifi;
		private final ThroughputCalculator m_throughput = ThroughputCalculator.Create(TAG);
		private final long m_startRx;
		private final long m_startTx;
		private long m_time;
		private long m_rx;
		private long m_tx;
		private long m_rssiSum;
		private int m_rssiCount;
		private boolean m_ended;

		Sampler(MsrBase msr, boolean wifi)
		{
			m_msr = msr;
			m_wifi = wifi;
			m_time = SystemClock.elapsedRealtime();
			m_startRx = m_rx = rx();
			m_startTx = m_tx = tx();
			if (wifi)
				msr.startRssi = sampleRssi();
			m_handler.postDelayed(this, SAMPLE_INTERVAL_MS);
		}

		private long rx()
		{
			return m_wifi ? TrafficStats.getTotalRxBytes() - TrafficStats.getMobileRxBytes() : TrafficStats.getMobileRxBytes();
		}

		private long tx()
		{
			return m_wifi ? TrafficStats.getTotalTxBytes() - TrafficStats.getMobileTxBytes() : TrafficStats.getMobileTxBytes();
		}

		private int sampleRssi()
		{
			WifiManager wifi = (WifiManager) m_ctx.getSystemService(Context.WIFI_SERVICE);
			int rssi = wifi.getConnectionInfo().getRssi();
			m_rssiSum += rssi;
			m_rssiCount++;
			return rssi;
		}

		/** The traffic since the last sample goes into the throughput. */
		private void sampleTraffic()
		{
			long now = SystemClock.elapsedRealtime();
			long rx = rx();
			long tx = tx();
			m_throughput.SetThroughput(now, rx, tx, m_time, m_rx, m_tx);
			m_time = now;
			m_rx = rx;
			m_tx = tx;
		}

		@Override
		public void run()
		{
			synchronized (BehaviorMgr.this)
			{
				if (m_ended)
					return; // the session ended while this sample waited
				sampleTraffic();
				if (m_wifi)
					sampleRssi();
				m_handler.postDelayed(this, SAMPLE_INTERVAL_MS);
			}
		}

		/** The session ended (its network is gone): a last traffic sample, then its figures. */
		void end()
		{
			m_ended = true;
			m_handler.removeCallbacks(this);
			sampleTraffic();
			m_msr.rx = m_rx - m_startRx;
			m_msr.tx = m_tx - m_startTx;
			m_msr.maxRxThrpt = m_throughput.MaxRxThrpt();
			m_msr.maxTxThrpt = m_throughput.MaxTxThrpt();
			m_msr.wAvgRxThrpt = m_throughput.WAvgRxThrpt();
			m_msr.wAvgTxThrpt = m_throughput.WAvgTxThrpt();
			if (m_wifi)
				m_msr.avgRssi = m_rssiSum / m_rssiCount;
		}
	}

	private BehaviorMgr(Context ctx)
	{
		m_ctx = ctx.getApplicationContext();
	}

	public static BehaviorMgr Create(Context ctx)
	{
		return new BehaviorMgr(ctx);
	}

	/**
	 * A Wi-Fi session starts on that access point; a session running on another access point ends
	 * first.
	 */
	public synchronized void OnWiFiConnected(Bssid bssid, String ssid, long nowMs)
	{
		if (bssid == null)
			return;
		if (m_wifi != null)
		{
			if (bssid.equals(m_connectedAp.GetBssid()))
				return;
			OnWiFiDisconnected(nowMs);
		}
		Ssid name = Ssid.FromString(ssid == null ? "" : com.bratenor.util.infra.TextUtil.removeDoubleQuotes(ssid));
		Ap ap = new Ap(bssid, name);
		m_aps.put(bssid, ap);
		m_connectedAp = ap;
		WifiMeasurement msr = WifiMeasurement.Create();
		msr.Initialize(TVirtualSession.VS_NON_VIRTUAL_SESSION);
		msr.crTmLcl = nowMs;
		msr.crTmUtc = nowMs;
		msr.SetConnected(nowMs, ap.GetCnr(), bssid, name, TEncMode.ENC_UNKNOWN, null, ap);
		msr.inetState = TInetState.INS_UNKNOWN.FromEnumToByte();
		m_wifi = msr;
		m_wifiSampler = new Sampler(msr, true);
		Log.d(TAG, "Wi-Fi session started: " + name + " " + bssid);
	}

	/**
	 * The running Wi-Fi session ends and is stored; false when none ran.
	 */
	public synchronized boolean OnWiFiDisconnected(long nowMs)
	{
		WifiMeasurement msr = m_wifi;
		if (msr == null)
			return false;
		m_wifi = null;
		m_connectedAp = null;
		m_wifiSampler.end();
		msr.duration = Math.max(0, nowMs - msr.crTmLcl);
		String ssid = msr.GetSsidString();
		try
		{
			msr.inetState = InetStateHistory.INSTANCE.fixInetState(ssid, msr.inetState);
			InetStateTracer.INSTANCE.logInetstate(ssid, TAG, "OnWiFiDisconnected",
					"session of " + msr.duration + " ms stored with inet state " + TInetState.FromByteToEnum(msr.inetState));
			msr.toDatabase(true);
		}
		catch (RuntimeException e)
		{
			Log.e(TAG, "Wi-Fi session of " + ssid + " not stored", e);
			return false;
		}
		Log.d(TAG, "Wi-Fi session ended: " + ssid + " after " + msr.duration + " ms");
		return true;
	}

	/**
	 * The mobile data connection went up: a cellular session starts (unless one runs).
	 */
	public synchronized void OnCellConnected(long nowMs)
	{
		if (m_cell != null)
			return;
		CellMeasurement msr = CellMeasurement.Create();
		msr.crTmLcl = nowMs;
		msr.crTmUtc = nowMs;
		m_cell = msr;
		m_cellSampler = new Sampler(msr, false);
		Log.d(TAG, "cell session started");
	}

	/**
	 * The running cellular session ends and is stored; false when none ran.
	 */
	public synchronized boolean OnCellDisconnected(long nowMs)
	{
		CellMeasurement msr = m_cell;
		if (msr == null)
			return false;
		m_cell = null;
		m_cellSampler.end();
		msr.duration = Math.max(0, nowMs - msr.crTmLcl);
		msr.toDatabase(true);
		Log.d(TAG, "cell session ended after " + msr.duration + " ms");
		return true;
	}

	public synchronized boolean IsWiFiSessionRunning()
	{
		return m_wifi != null;
	}

	public synchronized boolean IsCellSessionRunning()
	{
		return m_cell != null;
	}

	@Override
	public boolean HasReport()
	{
		return GetNumItems() > 0;
	}

	@Override
	public int GetNumItems()
	{
		return BehaviorStorageRoom.INSTANCE.countNonTemps();
	}

	@Override
	public boolean IsAlmostFull()
	{
		return GetNumItems() * 100 >= MAX_ITEMS * ALMOST_FULL_PERCENT;
	}

	@Override
	public void Notify(BaseNotif notif)
	{
		Log.d(TAG, "Notify " + notif.Code() + " at " + notif.LocalTime());
	}

	@Override
	public int GetUuidHash()
	{
		String uuid = EnginePrefs.getInstance(m_ctx).getUuid();
		return uuid == null ? 0 : uuid.hashCode();
	}

	@Override
	public int GetUeidHash()
	{
		String id = EnginePrefs.getInstance(m_ctx).getPersistentDeviceId();
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public void UpdateCnc(int cnc)
	{
		m_cnc = cnc;
	}

	public int GetCnc()
	{
		return m_cnc;
	}

	/**
	 * Reads the measurements waiting to be sent into the request's six lists; false when there is
	 * none.
	 */
	@Override
	public boolean FillReport(ReqBehaviorV10 request)
	{
		List<WifiSession> wifi = new ArrayList<>();
		List<CellSession> cell = new ArrayList<>();
		List<WimaxSession> wimax = new ArrayList<>();
		List<NoConnSession> noConn = new ArrayList<>();
		List<EventReq> events = new ArrayList<>();
		List<DeviceTag> tags = new ArrayList<>();
		BehaviorStorageRoom.INSTANCE.readMeasurementsFromDatabase(wifi, cell, wimax, noConn, events, tags, msr -> { });
		request.setWifiSessions(wifi);
		request.setCellSessions(cell);
		request.setWimaxSessions(wimax);
		request.setNoConnSessions(noConn);
		request.setEventList(events);
		request.setDeviceTags(tags);
		return !(wifi.isEmpty() && cell.isEmpty() && wimax.isEmpty() && noConn.isEmpty() && events.isEmpty() && tags.isEmpty());
	}

	@Override
	public void OnReportResult(ReqBehaviorV10 request, THesResult result, String error)
	{
		BehaviorStorageRoom.INSTANCE.recordHessianResult(request, result, error);
	}

	@Override
	public AccessPointItf GetConnectedAccessPoint()
	{
		return m_connectedAp;
	}

	@Override
	public AccessPointItf GetAccessPointByBssid(Bssid bssid)
	{
		return bssid == null ? null : m_aps.get(bssid);
	}

	@Override
	public void SetCreateExtraVirtualSessions(int value)
	{
		m_createExtraVirtualSessions = value;
	}

	@Override
	public void SetShortCellSessionDuration(int value)
	{
		m_shortCellSessionDuration = value;
	}

	/**
	 * True while a Wi-Fi session runs (the engine starts one when Wi-Fi connects).
	 */
	@Override
	public boolean HasWiFiIpConnection()
	{
		return m_connectedAp != null;
	}

	@Override
	public void OnConnectResponse(TConnType type, long cnr, PublicInfoRes pir, String groups)
	{
		Log.d(TAG, "server connect response: " + type + " cnr " + cnr + " groups " + groups);
	}

	/**
	 * The access points the sessions have met.
	 */
	@Override
	public ArrayList<AccessPointItf> GetAccessPointsIncludingShadowed()
	{
		return new ArrayList<>(m_aps.values());
	}
}
