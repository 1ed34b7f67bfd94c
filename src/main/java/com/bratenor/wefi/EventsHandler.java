/*
 * Relays engine notifications to the app's screens. Each callback queues a UI update on the
 * handler, and that update pushes state into the spot list, landing page or debug view if they
 * exist. Connection-progress callbacks feed m_UpdateGUIState through m_wiFiGUIState and
 * m_CurrSSID. Status, crash and failure notifications all go through postAlert into the single
 * switch in m_showAlert, and log events refresh or clear the text view attached by setTextView.
 * init must run before any WiFi or auto-mode callback, because those runnables read m_rel.
 */
package com.bratenor.wefi;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ScrollView;
import android.widget.TextView;

import aplists.APInfo;

import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiConnectEndReason;
import com.bratenor.sdk.common.WeFiConnectionState;
import com.bratenor.sdk.common.WeFiFindWiFiResult;
import com.bratenor.sdk.common.WeFiSignalStrength;

import logic.Engine;
import logic.EngineNotifs;
import logic.NotifMan;
import logic.WeFiServiceRelation;

import sdk.Client2Engine;
import sdk.EngineEventsHandlerType;
import sdk.IEngineEventsHandler;

import util.ILogHandler;

/**
 * Engine callbacks only store their arguments in fields and post a runnable to m_handler, so all
 * view updates run on the handler's thread. Each runnable reads the fields when it runs, so it
 * sees the latest values written; only the alert's failure code travels with its runnable
 * (postAlert).
 */
public class EventsHandler implements IEngineEventsHandler, ILogHandler 
{	
/**
 * Created by the no-argument constructor, so it binds to the looper of the thread that builds this
 * object; every runnable below runs on that thread.
 */
private Handler	m_handler;
private TextView  m_textView;
private ScrollView m_scrollView;
private WeFiServiceRelation m_rel;
/**
 * The step that m_UpdateGUIState renders. It starts as WiFiOff, which that switch has no case for,
 * so a post before any progress callback changes nothing.
 */
private WiFiGUIState	    m_wiFiGUIState;
/**
 * Null until a progress or manual-failure callback sets it; wiFiDisconnect leaves the last name in
 * place.
 */
private String				m_CurrSSID;
/**
 * Only tryintToConnect writes this. inetTest receives a strength but keeps the previous one, and
 * the field starts as NO_SIGNAL.
 */
private WeFiSignalStrength	m_strengthType;
/**
 * Written only inside the runnable that postAlert queues, so only the handler thread touches it.
 */
private EngineNotifs		m_failureCode;
/**
 * Set by crashReport before it posts, and read only by the CrashReport case of m_showAlert.
 */
private String				m_crashErrorText;
	
	public EventsHandler()
	{
		m_wiFiGUIState = WiFiGUIState.WiFiOff;
		m_strengthType = WeFiSignalStrength.NO_SIGNAL;
        m_handler      = new Handler();
	}
	
    /**
     * Both views are checked by existence, not visibility, so a hidden but live view is also
     * refreshed. Exceptions go to the engine's crash report instead of escaping the handler
     * thread.
     */
    final Runnable m_scanUpdated = new WeFiRunnable()
    {
        public void onRun() 
        {
        	try {
	             if (SpotsListView.view!=null)
	            	 SpotsListView.view.scanUpdated();    
	             
	             if (LandPageView.m_view!=null)
	    	         LandPageView.m_view.scanUpdated();
            } catch (Exception ex) {
                Engine.crashReport(ex);
            }
        }
    };	
    
	/**
	 * Shows the whole log, then scrolls down by 10000 pixels so the newest lines are in view.
	 * Later logUpdated posts replace the text but do not scroll again.
	 */
	public void setTextView(final TextView textView, ScrollView scrollView)
	{
	   m_textView = textView;
	   m_scrollView = scrollView;
	   
	   m_textView.setText(Engine.logger().getInternalLog());
       m_scrollView.scrollBy(0, 10000);
	}
	
	final Runnable m_UpdateLog = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   // Null until setTextView runs, so log events before then change nothing; setTextView
		   // later loads the full log anyway.
		   if (m_textView != null)
			   m_textView.setText(Engine.logger().getInternalLog());
	   }
	};

	final Runnable m_engineWaitState = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   // The landing page takes precedence. If both views are visible, only the landing page
		   // shows the popup, and if neither is visible the event is dropped.
		   if (LandPageView.isVisible())
			   LandPageView.m_view.m_timeWaster.showPopup(R.string.PleaseWait,
													      20000);
		   else if (SpotsListView.isVisible())
			   SpotsListView.view.m_timeWaster.showPopup(R.string.PleaseWait,
													     20000);
	   }
	};

	final Runnable m_engineWaitStateComp = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   // Uses the same precedence as m_engineWaitState, so the dismiss reaches the view that
		   // showed the popup unless visibility changed in between.
		   if (LandPageView.isVisible())
			   LandPageView.m_view.m_timeWaster.dismissPopup();
	       else if (SpotsListView.isVisible()) 
	    	   SpotsListView.view.m_timeWaster.dismissPopup();
	   }
	};

	final Runnable  m_captiveConnected = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   // Opens a fixed portal address with an ACTION_VIEW intent from whichever view is
		   // visible, landing page first; if neither is visible, nothing opens.
		   if (LandPageView.isVisible())
			   LandPageView.m_view.startActivity(new 
					   Intent(Intent.ACTION_VIEW, Uri.parse("http://www.portal.example")));
		   else if (SpotsListView.isVisible()) 
			   SpotsListView.view.startActivity(new 
					   Intent( Intent.ACTION_VIEW, Uri.parse("http://www.portal.example")));
	   }
	};
	
	@Override
	public void init(WeFiServiceRelation rel)
	{
		// m_UpdateAutoState and m_UpdateWiFiState dereference this without a null check.
		m_rel = rel;
	}
	
	final Runnable m_ClearLog = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   if (m_textView != null)
			   m_textView.setText("");
	   }
	};
	
    final Runnable m_showAlert = new WeFiRunnable()
    {
        public void onRun() 
        {
            // postAlert sets m_failureCode on this thread just before running this, so it is not
            // null here. A failure code with no case of its own falls through to the default alert.
            switch (m_failureCode)
            {
              // Startup continues once the engine reports the service is up: the app is asked to
              // switch WiFi on.
              case ServiceIsUp :
                    WeFiApp.weFiApp.startupTurnWiFiOn();
                break;

                case ServerStatusLoginSucceed:
                {
                    LOG.v("Received ServerStatusLoginSucceed event. Hurray!");
                }
                break;

                case ServerStatusLoginFailed:
                {
                    LOG.v("Received ServerStatusLoginFailed event. Is user+pass correct?");
                }
                break;

                case ServerStatusFailed:
                {
                    LOG.v("Received ServerStatusFailed event. What failed?");
                }
                break;

                case ServerStatusSuccess:
                break;

            	// These progress statuses do nothing here. Listing them keeps them out of the
            	// default branch, which would show them as an alert.
            	case ServerStatusRegistering:
            	case ServerStatusLogin:
            	case ServerStatusConnecting:
            	case ServerStatusTopology:
            	case ServerStatusTopologySucceed:
            	case ServerStatusBehavior:
            		break;
            	
                case CacheUpdated:
                    if (DebugView.view != null)
                        DebugView.view.cacheUpdated();
                    break;
 
                // Unlike the wait popups, the crash alert goes to every visible view, so both can
                // show it.
                case CrashReport:
                {
                	if (SpotsListView.isVisible())
                		SpotsListView.view.showAlert(m_failureCode, m_crashErrorText);
                	
                	if (LandPageView.isVisible())
                		LandPageView.m_view.showAlert(m_failureCode, m_crashErrorText);
                }
                break;

                // This case updates LandPageView.m_view, when it exists, whether or not the spot needs mapping.
                case ServerStatusConnectSucceed:
                {
                	APInfo connectedAp = Engine.spotsListMan().getCurrSpot(); 
                	int apStatus=LandPageView.apMappingStatus(connectedAp);
                	// status 1: the connected spot still needs mapping
                	if (apStatus == 1)
                	{
        		       NotifMan notifMan = Engine.getNotificationMgr();
        			   notifMan.showMappingNotificationIcon(m_CurrSSID);
                	}
                    if (LandPageView.m_view != null)
                        LandPageView.m_view.updateServerStatusConnectSucceed(connectedAp);
                }
                break;
                
                // Catches every code without a case, such as ManualConnectFailed from
                // manualConFailed or unlisted codes from automaticConFailed. Each is logged and
                // shown with m_CurrSSID as its text.
                default:
                {
                    LOG.w("EventsHandler: Funny value was received but not recognized - ",  m_failureCode);
                    
                    if (SpotsListView.isVisible())
                		SpotsListView.view.showAlert(m_failureCode, m_CurrSSID);
                	if (LandPageView.isVisible())
                	   LandPageView.m_view.showAlert(m_failureCode, m_CurrSSID);
                    
                }
                break;
            }
        }
    };

	/**
	 * The code travels with the posted runnable and is set on the handler's thread, so a second
	 * notification posted before the first runs does not overwrite it.
	 */
	private void postAlert(final EngineNotifs failureCode)
	{
		m_handler.post(new WeFiRunnable()
		{
			public void onRun()
			{
				m_failureCode = failureCode;
				m_showAlert.run();
			}
		});
	}

	/**
	 * Only one view is updated: the spot list if it exists, otherwise the landing page. Both
	 * checks use existence, not visibility.
	 */
	final Runnable m_UpdateAutoState = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   if (m_rel.state().getAutoMode())
		   {
			   if (SpotsListView.view!=null)
				   SpotsListView.view.retToAutoModeGUI();
			   else if (LandPageView.m_view!=null)
				   LandPageView.m_view.retToAutoModeGUI(true);
		   }
		   else 
		   {
			   if (SpotsListView.view!=null)
				   SpotsListView.view.retToManualModeGUI();
			   else if (LandPageView.m_view!=null)
				   LandPageView.m_view.retToManualModeGUI();
		   }
	   }
	};

	final Runnable m_UpdateWiFiState = new WeFiRunnable()
	{
	   public void onRun() 
	   {
		   // check if the event was received because Wifi state has changed to off.
		   if (m_rel.state().getWeFiConnectionState() == WeFiConnectionState.WIFI_OFF)
		   {
			   // The state is recorded through setState before the view checks, so it is stored
			   // even when no spot list view exists.
			   SpotsListView.setState("",WiFiGUIState.WiFiOff);
			   if (SpotsListView.view!=null)
				   SpotsListView.view.wiFiIsOff();
			   if (LandPageView.m_view!=null)
				   LandPageView.m_view.wiFiIsOff();
		   }
		   else 
		   {
		   	   SpotsListView.setState("",WiFiGUIState.WiFiOn);
			   if (SpotsListView.view!=null)
			   {
				   SpotsListView.view.wiFiIsOn();
				   SpotsListView.view.refreshGUI();
			   }
			   if (LandPageView.m_view!=null)
			   {
				   LandPageView.m_view.wiFiIsOn();
				   LandPageView.m_view.refreshGUI();
			   }
		   }
	   }
	};
	
	final Runnable m_UpdateGUIState = new WeFiRunnable()
	{
	   public void onRun() {
		   // For each step, a live spot list view gets the call directly; otherwise the step is
		   // stored through setState. The landing page is also updated when it exists, so for
		   // example Connected with a live landing page and no spot list does both.
		   switch (m_wiFiGUIState)
		   {
            case Trying:
            	if (SpotsListView.view!=null)
            		SpotsListView.view.tryintToConnect(m_CurrSSID,m_strengthType);
            	else 
            		SpotsListView.setState(m_CurrSSID, WiFiGUIState.Trying);

           		if (LandPageView.m_view != null)
           			LandPageView.m_view.tryintToConnect(m_CurrSSID,m_strengthType);
           	break;
           			
            case GettingIP:
            	if (SpotsListView.view!=null)
               		SpotsListView.view.wiFiAssociated(m_CurrSSID);
            	else 
                    SpotsListView.setState(m_CurrSSID, WiFiGUIState.GettingIP);
           		if (LandPageView.m_view!=null)
           			LandPageView.m_view.wiFiAssociated(m_CurrSSID);
           	break;   
           			
            case InternetTest:
                if (SpotsListView.view!=null)
               		SpotsListView.view.inetTest(m_CurrSSID);
                else 
                    SpotsListView.setState
                   		(m_CurrSSID,WiFiGUIState.InternetTest);
               	if (LandPageView.m_view!=null)
               		LandPageView.m_view.inetTest(m_CurrSSID);
               	break;
               				
            case Connected:
                if (SpotsListView.view!=null)
               		SpotsListView.view.connectSuccess(m_CurrSSID);
                else 
                	  SpotsListView.setState(m_CurrSSID, WiFiGUIState.Connected);
               	if (LandPageView.m_view!=null)
               		LandPageView.m_view.connectSuccess(m_CurrSSID);
                break;

            case Disconnected:
                if (SpotsListView.view!=null)
            		SpotsListView.view.wiFiDisconnect();
                else 
            		SpotsListView.setState("",WiFiGUIState.Disconnected);
               	if (LandPageView.m_view!=null)
               		LandPageView.m_view.wiFiDisconnect();
                break;
           }
	   }
	};

	@Override
	public void cacheUpdated() 
	{
	    postAlert(EngineNotifs.CacheUpdated);
	}

	@Override
	public void serviceIsUp() 
	{
        postAlert(EngineNotifs.ServiceIsUp);
	}

    /**
     * Debug builds pass the engine's raw text to the alert; other builds replace it with a fixed
     * message.
     */
    @Override
	public void crashReport(String errorText) 
	{
		// crash in Engine 
    	// Only debug builds pass the engine's raw error text to the alert. Other builds show a
    	// fixed message.
    	if (Client2Engine.debugMode())
    		m_crashErrorText = errorText;
    	else
    		m_crashErrorText = "WeFi has encounter an internal error. Please report this error to us, thank you.";
        postAlert(EngineNotifs.CrashReport);
	}

	@Override
	public void automaticConFailed(EngineNotifs failureCode) 
	{
		// The engine's code is passed through unchanged. Codes with their own case get that
		// handling, and the rest reach the default alert.
		postAlert(failureCode);
	}

	@Override
	public void engineWaiting() 
	{
	    m_handler.post(m_engineWaitState);
	}

	@Override
	public void engineWaitingComplete() 
	{
	    m_handler.post(m_engineWaitStateComp);
	}

	@Override
	public void captiveConnected() 
	{
	    m_handler.post(m_captiveConnected);
	}

	@Override
	public void wiFiIsOff() 
	{
	    // wiFiIsOn posts the same runnable. It reads the actual state from m_rel when it runs, not
	    // which callback fired.
	    m_handler.post(m_UpdateWiFiState);
	}

	@Override
	public void wiFiIsOn() 
	{
	    m_handler.post(m_UpdateWiFiState);
	}

	@Override
	public void autoIsOff() 
	{
		// updating GUI to match new mode
	    m_handler.post(m_UpdateAutoState);
	}

	@Override
	public void autoIsOn() 
	{
	    // Shares m_UpdateAutoState with autoIsOff; the mode shown comes from getAutoMode when the
	    // runnable runs.
	    m_handler.post(m_UpdateAutoState);
	}

	@Override
	public void inetTest(String spotName, 
			WeFiSignalStrength spotSignalStrength) 
	{
		// spotSignalStrength is not stored here.
		m_wiFiGUIState = WiFiGUIState.InternetTest;
		// Copies the name so that the runnable reads its own String.
		m_CurrSSID = new String(spotName);
	    m_handler.post(m_UpdateGUIState);
	}

	@Override
	public void tryintToConnect(String spotName, WeFiSignalStrength spotSignalStrength) 
	{
		m_wiFiGUIState = WiFiGUIState.Trying;
		m_CurrSSID = new String(spotName);
		m_strengthType = spotSignalStrength;
	    m_handler.post(m_UpdateGUIState);
	}

	@Override
	public void connectSuccess(String spotName) 
	{
		m_wiFiGUIState = WiFiGUIState.Connected;
		m_CurrSSID = new String(spotName);
	    m_handler.post(m_UpdateGUIState);
	}

	@Override
	public void logUpdated() 
	{
	    m_handler.post(m_UpdateLog);
	}

	@Override
	public void logCleared() 
	{
	    m_handler.post(m_ClearLog);		
	}

	@Override
	public void bandwidthAvailable(long bytesEstimate) 
	{
      /* Client is not interested in this event. It can be safely ignored */
	}

	@Override
	public EngineEventsHandlerType getType()
	{
        return EngineEventsHandlerType.GUI;
	}
    
    @Override
    public boolean equals(Object o)
    {
    	// getType always returns GUI here, so any two EventsHandler instances compare equal.
    	if (o!=null && o.getClass() == this.getClass()) 
    	{ 
    		EventsHandler tcmp = 
    			(EventsHandler)o;
    	    if ( tcmp.getType() == this.getType()) 
    	         return true;
    	}
    	return false;
    }

	@Override
	public void wiFiAssociated(String spotName) 
	{
		// GettingIP is the state m_UpdateGUIState renders through wiFiAssociated.
		m_wiFiGUIState = WiFiGUIState.GettingIP;
		m_CurrSSID = new String(spotName);
	    m_handler.post(m_UpdateGUIState);
	}

	@Override
	public void wiFiDisconnect() 
	{
		m_wiFiGUIState = WiFiGUIState.Disconnected;
	    m_handler.post(m_UpdateGUIState);
	}

	@Override
	public void manualConFailed(String spotName,
			WeFiConnectEndReason weFiconnectEndReason) 
	{
		// The end reason is not used. The name is stored first so that the default alert can show
		// it.
		m_CurrSSID = new String(spotName);
	    postAlert(EngineNotifs.ManualConnectFailed);
	}

	@Override
	public void serverStatusRegistering() 
	{
	    postAlert(EngineNotifs.ServerStatusRegistering);
	}

	@Override
	public void serverStatusLogin() 
	{
	    postAlert(EngineNotifs.ServerStatusLogin);	
	}

	@Override
	public void serverStatusLoginSucceed() 
	{
	    postAlert(EngineNotifs.ServerStatusLoginSucceed);	
	}

	@Override
	public void serverStatusLoginFailed() 
	{
	    postAlert(EngineNotifs.ServerStatusLoginFailed);	
	}

	@Override
	public void serverStatusConnecting() 
	{
	    postAlert(EngineNotifs.ServerStatusConnecting);	
	}

	@Override
	public void serverStatusConnectSucceed() 
	{
	    // When this runs, the switch reads the current spot from the spots list and may show the
	    // mapping notification.
	    postAlert(EngineNotifs.ServerStatusConnectSucceed);	
	}

	@Override
	public void serverStatusTopology() 
	{
	    postAlert(EngineNotifs.ServerStatusTopology);
	}

	@Override
	public void serverStatusTopologySucceed() 
	{
	    postAlert(EngineNotifs.ServerStatusTopologySucceed);	
	}

	@Override
	public void serverStatusBehavior() 
	{
	    postAlert(EngineNotifs.ServerStatusBehavior);
	}

	@Override
	public void serverStatusSuccess() 
	{
	    postAlert(EngineNotifs.ServerStatusSuccess);
	}

	@Override
	public void serverStatusFailed() 
	{
        postAlert(EngineNotifs.ServerStatusFailed);	
	}

	@Override
	public void scanUpdated() 
	{
	    m_handler.post(m_scanUpdated);
	}

	/**
	 * Unchanged scans need no UI work.
	 */
	@Override
	public void scanNotChanged() 
	{
	}

	/**
	 * Find results are ignored by this handler.
	 */
	@Override
	public void findWiFiResult(WeFiFindWiFiResult findResult, WeFiAPInfo[] apList) 
	{
	}
}
