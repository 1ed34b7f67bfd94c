package com.bratenor.wefi;

import android.os.Handler;

import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.sdk.common.WeFiConnectEndReason;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiFindWiFiResult;

import logic.Engine;
import logic.EngineState;
import logic.ServerState;

import sdk.IEngineEventsHandler;
import sdk.stateHandler.EngineEventsHandlerType;

import util.WeFiRunnable;

/**
 * Used as a handler for GUI-related events, as well as initial WeFi States.
 * <br>Key methods:
 * <ul>
 * <li> {@link GuiEventsHandler#connectStateChanged(WeFiExtendedState)}: WeFi connection state changed
 * <li> {@link GuiEventsHandler#scanUpdated(WeFiExtendedState)}: scan list updated
 * <li> {@link GuiEventsHandler#serverStateChanged(ServerState, WeFiExtendedState)}: Server connection state changed
 * <li> {@link GuiEventsHandler#wiFiStateTimeout()}: WiFi state timed out
 * </ul>
 */
public class GuiEventsHandler implements IEngineEventsHandler{
	
	/**
	 * m_state and m_serverState are written by engine callbacks and read later by the posted
	 * runnables, which see the latest values when they run. m_engineState is set on the UI thread
	 * by the runnable that postAlert posts, just before the alert shows, so each alert shows its
	 * own state.
	 */
	private EngineState m_engineState;

	private ServerState m_serverState;

	private WeFiExtendedState m_state;
	
	/**
	 * A Handler built without a Looper attaches to the constructing thread's looper and throws if
	 * that thread has none. Build this object on the UI thread so the runnables touch views there.
	 */
	private Handler  m_handler = new Handler();
	
	final Runnable m_scanUpdated = new WeFiRunnable("EventsHandler.m_scanUpdated")
	{
		public void onRun(){
			try{
				// Either screen may not exist, so each static view reference is checked before
				// use.
				if(SpotsListView.view!=null){
					SpotsListView.view.scanUpdated(m_state);
				}
				if(LandPageView.m_view!=null){
					LandPageView.m_view.scanUpdated(m_state);
				}
			}catch(Exception e){
				Engine.crashReport(e);
			}
		}
	};
	
	final Runnable m_init = new WeFiRunnable("EventsHandler.m_init")
	{
		public void onRun(){
			try{
			if(SpotsListView.view!=null){
				SpotsListView.view.init(m_state, m_serverState);
			}
			if(LandPageView.m_view!=null){
				LandPageView.m_view.init(m_state, m_serverState);
			}
			}catch(Exception e){
				Engine.crashReport(e);
			}
		}
	};
	
	final Runnable m_updateServerState = new WeFiRunnable("m_updateServerState")
	{
		public void onRun(){
			// Only the landing page reacts to server state changes.
			if(LandPageView.m_view!=null){
				LandPageView.m_view.serverStateChanged(m_serverState, m_state);
			}
		}
	};
	
	final Runnable m_showAlert = new WeFiRunnable("EventsHandler.m_showAlert")
	{
		public void onRun(){
			// Timeout and captive alerts go to one visible screen only, with the spots list taking
			// precedence. Any other state is shown on every visible screen.
			switch(m_engineState) {
			
			case EngineWiFiStateTimeOut:
				if(SpotsListView.isVisible()){
					SpotsListView.view.showWiFiStateAlert();
				}
				else if(LandPageView.isVisible()){
					LandPageView.m_view.showWiFiStateAlert();
				}
				break;
				
			case EngineOnlyCaptiveDialog:
				if(SpotsListView.isVisible()){
					SpotsListView.view.onlyCaptiveDialog();
				}
				else if(LandPageView.isVisible()){
					LandPageView.m_view.onlyCaptiveDialog();
				}
				break;
				
			// Service startup is signalled through the same path, but it triggers the Wi-Fi-on
			// prompt instead of an alert.
			case EngineServiceIsUp:
				WeFiApp.weFiApp.startupTurnWiFiOn();
				break;
			
			default:
				LOG.w("EventsHandler: Funny value was received but not recognized - ", m_engineState);
				if(SpotsListView.isVisible()){
					SpotsListView.view.showAlert(m_engineState);
				}
				if(LandPageView.isVisible()){
					LandPageView.m_view.showAlert(m_engineState);
				}
			}
			
		}
	};
	
	final Runnable m_WiFiIsOnState = new WeFiRunnable("m_WiFiIsOnState")
	{
		public void onRun(){
			if(SpotsListView.view!=null){
				SpotsListView.view.wiFiIsOn(m_state);
			}
			if(LandPageView.m_view!=null){
				LandPageView.m_view.wiFiIsOn(m_state);
			}
		}
	};
	
	final Runnable m_UpdateGUIState = new WeFiRunnable("EventsHandler.m_UpdateGUIState")
	{
		
		public void onRun(){
			if(SpotsListView.view!=null){
				SpotsListView.view.connectStateChanged(m_state);
			}
			if(LandPageView.m_view!=null){
				LandPageView.m_view.connectStateChanged(m_state);
			}
		}
	};

	@Override
	public void init(WeFiExtendedState wefiState, ServerState serverState) {
		m_state = wefiState;
		m_serverState = serverState;
		m_handler.post(m_init);
	}

	@Override
	public void wiFiStateTimeout() {
		postAlert(EngineState.EngineWiFiStateTimeOut);
	}

	private void postAlert(final EngineState engineState) {
		m_handler.post(new WeFiRunnable("EventsHandler.postAlert")
		{
			public void onRun(){
				m_engineState = engineState;
				m_showAlert.run();
			}
		});
	}

	@Override
	public void onlyCaptivesDialog() {
		postAlert(EngineState.EngineOnlyCaptiveDialog);
	}

	@Override
	public void automaticConFailed(EngineState reason) {
		// The failure state is passed through unchanged. Unless it is one of the named cases, it
		// lands in the default branch and is shown as an alert.
		postAlert(reason);
	}

	@Override
	public void manualConFailed(WeFiConnectEndReason weFiconnectEndReason) {
		// The specific end reason is dropped, and every manual failure shows the same alert.
		postAlert(EngineState.EngineManualConnectFailed);
	}

	@Override
	public void serverStateChanged(ServerState serverState, WeFiExtendedState wefiState) {
		m_serverState = serverState;
		m_state = wefiState;
		m_handler.post(m_updateServerState);
	}

	@Override
	public void engineWaiting() {
		// not used in GUI
	}

	@Override
	public void engineWaitingComplete() {
		// not used in GUI
	}

	@Override
	public void connectStateChanged(WeFiExtendedState wefiState) {
		m_state = wefiState;
		m_handler.post(m_UpdateGUIState);
	}

	@Override
	public void wiFiIsOn(WeFiExtendedState wefiState) {
		m_state = wefiState;
		m_handler.post(m_WiFiIsOnState);
	}

	@Override
	public void scanUpdated(WeFiExtendedState wefiState) {
		m_state = wefiState;
		m_handler.post(m_scanUpdated);
	}	

	@Override
	public void bandwidthAvailable(long bandwidth) {
		// not used by GUI
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		// Equality depends only on handler type, and getType() always returns GUI. Any two
		// instances of this class are therefore equal, so a second GUI handler matches the first.
		if (obj == null || obj.getClass() != this.getClass())
			return false;
		GuiEventsHandler toComp = (GuiEventsHandler)obj; 
		if(toComp.getType() == this.getType())
			return true;
		else return false;
		
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public EngineEventsHandlerType getType() {
		return EngineEventsHandlerType.GUI;
	}

	@Override
	public void findWiFiResult(WeFiFindWiFiResult findResult,
			WeFiAPInfo[] apList) {
		// not used by GUI
	}

}
