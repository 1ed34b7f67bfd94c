/*
 * Delivers one engine event to every registered listener as a task created on the
 * PoolExecutor.GLOBAL_TASKS pool and named after the event. The constructor keeps the event kind,
 * a state snapshot, the payload object and the listener map, and onRun later uses them together.
 * onRun walks the listeners, picks the matching callback for the event and passes it the state,
 * payload fields, or both. A listener that throws is reported and does not stop delivery to the
 * rest. When the log level allows it, each listener's run time is gathered into one summary line.
 */
package com.bratenor.engine.events;

import com.bratenor.Util;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.engine.util.CrossConversion;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.event.WeFiEventsLstnr;
import com.bratenor.infra.event.WeFiEventsLstnrType;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiUpdateImportance;
import com.bratenor.sdk.common.WefiReconnectReason;
import com.bratenor.types.Bssid;
import com.bratenor.util.base.WeFiTimeType;
import com.bratenor.util.infra.PoolExecutor;
import com.bratenor.util.infra.WeFiRunnable;
import com.bratenor.util.infra.WeFiUtil;
import com.bratenor.util.infra.log.Logger;
import com.bratenor.util.types.Ssid;

import java.util.EnumMap;
import java.util.Iterator;

class EventsSender extends WeFiRunnable
{
	private final String TAG="EventsSender";

	//main arguments
	private WeFiEvents m_event;
	private WeFiExtendedState m_state;
	private EventsData m_data;
	private EnumMap<WeFiEventsLstnrType,WeFiEventsLstnr> m_evntHndlrs;
	
	private EventsSender(final WeFiEvents event,final WeFiExtendedState state, final EventsData data,
			EnumMap<WeFiEventsLstnrType,WeFiEventsLstnr> evntHndlrs,
			boolean doLog)
	{
		super(PoolExecutor.GLOBAL_TASKS,event.name(),doLog);
		
		// Only for the cell data and wifi state events, the current wifi and cell states and the
		// string from WeFiUtil.getStackTraceStr are logged as soon as the sender is built.
		if(event == WeFiEvents.CELL_DATA_STATE|| event == WeFiEvents.WIFI_STATE)
		{
			Util.logdSplit(TAG, "Constructor", "event: " + event+ "  wifiState: " + state.getWiFiState() + "  cellState: " + state.getCellState()+ 
			" " +WeFiUtil.getStackTraceStr(20,0));
		}
		m_event = event;
		m_state = state;
		m_data = data;
		m_evntHndlrs = evntHndlrs;
	}

	/**
	 * Public entry point; it always passes false for doLog to the private constructor.
	 */
	public EventsSender(final WeFiEvents event,final WeFiExtendedState state, final EventsData data,EnumMap<WeFiEventsLstnrType,WeFiEventsLstnr> evntHndlrs)
	{
		// go to default
		this(event,state,data,evntHndlrs,false);
	}
	
	@Override
	public void onRun() throws Exception
	{
		WeFiEventsLstnr lstnr;
		StringBuilder bld = null;
		// Timings are per listener: beg is taken before the callback, and end stays 0 unless the
		// callback returns normally.
		long beg=0,end=0;
		
		// take care of logging options
		if(Logger.getMinLogLevel()<= 2)
		{
			bld = new StringBuilder();
		}
		
		// Scan over all event handlers and notify them with the right event
		for(Iterator<WeFiEventsLstnr> iter = m_evntHndlrs.values().iterator();iter.hasNext();)
		{
			lstnr = iter.next();
			beg = WeFiTimeType.localTimeInMillis();
			// Resetting end means a listener that throws never reuses the previous listener's end
			// time.
			end = 0;
			try
			{
				// Events with a payload read it from m_data; if m_data is null in those cases, the
				// resulting exception is caught below and delivery moves on to the next listener.
				switch (m_event)
				{
					case SERVER_STATE:
						lstnr.onServerStateChanged(m_state);
						break;
					case CELLPHONE_TYPE:
						lstnr.onCellPhoneTypeChanged(m_state);
						break;
					case AIRPLANE:
						lstnr.onAirplaneModeChanged(m_state);
						break;
					case CONNECTION_MODE:
						lstnr.onConnectionModeChanged(m_state);
						break;
					case WIFI_STATE:
						lstnr.onWiFiStateChanged(m_state);
						break;
					case SERVER_CONNECT_RESULT:
						lstnr.onServerConnectResult(m_state,m_data.isSrvrConnectSuccess());
						break;
					case FIRST_RUN_AFTER_CRASH:
						lstnr.onFirstRunAfterCrash(m_state);
						break;
					case SCREEN_STATE:
						lstnr.onScreenStateChanged(m_state);
						break;
					case CELL_DATA_STATE:
						lstnr.onCellDataStateChanged(m_state);
						break;
					case CELL_DATA_ACTIVITY:
						lstnr.onCellDataActivityChanged(m_state);
						break;
					case CELL_SID:
						lstnr.onCellSidChangedEvent(m_state);
						break;
					case CELL_SERVICE_STATE:
						lstnr.onCellServiceStateChanged(m_state);
						break;
					case CELL_LAC:
						lstnr.onCellLacChangedEvent(m_state);
						break;
					case CELL_ID:
						lstnr.onCellIdChangedEvent(m_state);
						break;
					case CELL_SIGNAL_STRENGTH:
						lstnr.onCellSignalStrengthChanged(m_state);
						break;
					case CELL_TYPE:
						lstnr.onCellTypeChanged(m_state);
						break;
					case SCAN:
						lstnr.onScanReceived(m_state);
						break;
					case NEW_LOCATION_FOUND:
						lstnr.onNewLocationFoundEvent(m_state);
						break;
					case MEASUREMENT:
						lstnr.onMeasurement(m_state,m_data.getMeasuredInterface());
						break;
					case VERSION_UPDATE_READY:
						lstnr.onSoftwareUpdateReady(m_data.getVersionUpdateFullPath(),
								                    m_data.getUpdateImportance(),
								                    m_data.getVersionUpdateNumber(),
								                    m_data.getVersionUpdateTitle(),
								                    m_data.getVersionUpdateDescription(),
			                                        m_data.getVersionUpdateSize());
						break;
					case QUIT:
						lstnr.onQuit(m_state);
						break;
					case SETTINGS_CHANGE:
						lstnr.onSettingsChange(m_state,m_data.getSettingProperty(),m_data.getSettingData());
						break;
					case MOBILE_DATA_ENABLED:
						lstnr.onDataAvailableChanged(m_state);
						break;
					case BATTERY_STATE:
						lstnr.onBatteryStateChanged(m_state);
						break;
					case FOREIGN_CONNECTION_ATTEMPT:
						// Unlike the other cases, this one checks m_data and each field for null,
						// so listeners can receive null BSSID or SSID strings instead of an
						// exception.
						String foreignSsid = null;
						String foreignBssid = null;
						
						if (m_data != null)
						{
							Bssid bssid = m_data.getForeignBssid();
							if (bssid!=null)
								foreignBssid= bssid.toString();
							Ssid ssid = m_data.getForeignSsid();
							if (ssid!=null)
								foreignSsid= ssid.toString();
						}
						lstnr.onForeignConnectionAttemptDetected(m_state,foreignBssid,foreignSsid);
						break;
					case PROFILES_CHANGED:
						lstnr.onProfilesChanged(m_state,m_data.getChangedProfiles());
						break;
					case GET_PROFILES_LIST:
						lstnr.onGetProfilesList(m_data.getProfilesList());
						break;
					case WIMAX_STATE:
						lstnr.onWiMaxtateChanged(m_state);
						break;
					case WEFI_INIT_FAILED:
					{
						// The reason code is turned into a text description through
						// SingleServiceContext, and the listener gets both the code and that text.
						String decription = SingleServiceContext.getInstance().getInitFailDescription(m_data.getInitFailReason());
						lstnr.initFailed(m_data.getInitFailReason(),decription);
						break;
					}
					case STATISTICS_EVENT:
						lstnr.onStatisticEventSent(m_data.getStatisticEvent(),m_state);
						break;
					case COMM_CACHE_DOWNLOAD_STARTED:
						lstnr.onCommCacheDowloadStart();
						break;
					case COMM_CACHE_DOWNLOAD_COMPLETED:
					{
						// The raw cache download result is converted through CrossConversion
						// before it reaches the listener.
						lstnr.onCommCacheAllDowloadComplete(CrossConversion.fromTCommCacheDownloadResult(m_data.getCacheRes()));
						break;
					}
					case COMM_CACHE_FILE_DOWNLOAD_RESULT:
						lstnr.CommCache_OnDowloadComplete(m_data.getCommCacheFileName(), m_data.getCommCacheFullPath(), m_data.getCommCacheHttpResult());
						break;
					case UGM_UPDATE_FINISHED:
						// The flag is written into the shared state object before each listener
						// call, so every listener sees the same value in m_state.
						m_state.setIsUgmSuccess(m_data.isUgmSuccess());
						lstnr.onUGMUpdateFinished(m_state);
						break;
					case REALM_LIST_UPDATE:
						lstnr.onRealmListUpdate(m_data.getWefiOpnRealmList());
						break;
					case APP_TRAFFIC_MEASUREMENT:
						lstnr.onAppTrafficMeasurement(m_state);
						break;
					case PREFERENCES_LIST_UPDATE:
						lstnr.onPreferncesListUpdate(m_data.getWefiPrefList());
						break;
					case OPA_NOTIFICATION_CHANGED:
						lstnr.onOpaNotificationChanged(m_state);
						break;
					case INTERNET_RESULT:
						lstnr.onInternetResult(m_state);
						break;
					case APP_CHANGE_ACTION:
						lstnr.onAppChangeAction(m_data.getAppAction(), m_data.getAppChangeName(),m_data.getAppChangeVersion());
						break;
					case BEHAVIOUR_REQUEST_SENT:
					{
						// The FTP send preference is read at delivery time, not when the event was
						// created.
						boolean isSent = EnginePrefs.getInstance().getSendBehaviorFtp();
						lstnr.onBehaviourRequestSent(m_data.getBehaviourReqJsonStr(), isSent);
					}
						break;
					case UXT_FILE_UPLOADED:
						lstnr.onUxtFileUploaded(m_data.getUxtFileName());
						break;
					case NEW_CONNECTION_SELECTED:
						WefiReconnectReason connReason = m_data.getReconnectReason();
						lstnr.onNewConnectionSelected(m_state,connReason);
						break;
					case DEGRADED_SERVICE:
						lstnr.onDegradedService(m_state);
						break;
					default:
						// An event with no case here is logged once for every listener in the map.
						LOG.e("Event: ", m_event, " has no matching event method!");
						break;
				}
				end = WeFiTimeType.localTimeInMillis();
			}
			// Make sure a bad behaving one is not killer of the rest!
			catch(Exception e)
			{
				// Reporting and swallowing the exception lets the loop continue. The recorded time
				// is then end minus beg with end still 0, for example 0 - 1000 = -1000.
				ErrorReportsMngr.errorReport(e);
			}
			// here we handle logging of timings
			if(bld != null )
			{
				// Each listener adds an entry such as "SomeListener RT=12," to the summary.
				bld.append(lstnr.getClass().getName());
				bld.append(" RT=");
				bld.append(end-beg);
				bld.append(",");
			}
		}
		if(bld != null )
		{
			// Written once after all listeners have run, not once per listener.
			LOG.v("done sending event: ",m_event,": ",bld);
		}
	}
}
