/*
 * Base class for FragmentActivity screens that wraps every lifecycle callback in a try/catch
 * sending any Throwable to ErrorReportsMngr instead of letting it propagate. Once the EULA is
 * approved, onCreate and onStart initialise GuiSingleWefiApp. onResume then starts display
 * tracking and registers this activity with the GUI events handler, and onPause reverses both. As
 * a GuiListener, only init and wifiStateChanged forward state to the error-report events listener;
 * quit finishes the activity, initFailed does nothing, and the rest only log at debug level.
 * Subclasses must supply getActivityType.
 */
package com.bratenor.gui.infra;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;

import java.util.List;

public abstract class WeFiBaseActivity extends FragmentActivity implements GuiListener
{
    /**
     * Built in the constructor around this activity; it is started in onResume and stopped in
     * onPause, both under the EULA check.
     */
    private final ActivityTracker m_tracker;
    protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);
    /**
     * Holds the runtime subclass name rather than this base class, so every log line names the
     * concrete activity.
     */
    protected final String DynamicClassName = this.getClass().getName();

    /**
     * Its value is handed to the tracker in onResume as the type of screen being displayed.
     */
    abstract public WeFiActivityType getActivityType();

    public WeFiBaseActivity()
    {
          m_tracker = new ActivityTracker(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	// Any Throwable, including one from super.onCreate, is reported and swallowed, so the
    	// activity carries on instead of crashing.
    	try
    	{
    		super.onCreate(savedInstanceState);
    		// Initialisation happens only after EULA approval; onStart repeats the same call, so
    		// an activity that was created before approval still gets an init call when it is next
    		// started after approval.
    		if (SingleWeFiApp.isEulaAlreadyApproved(this))
    		{
    			GuiSingleWefiApp.init(getApplicationContext(), new GuiSingleWefiApp());
    		}
    		LOG.i(DynamicClassName ," in TrackedActivity.onCreate");
    	}
    	catch (Throwable t)
    	{
    	    ErrorReportsMngr.errorReport(t);
    	}
    }

	@Override
	protected void onStart() 
	{
    	try
    	{
    		super.onStart();
    		if (SingleWeFiApp.isEulaAlreadyApproved(this))
    		{
    			GuiSingleWefiApp.init(getApplicationContext(), new GuiSingleWefiApp());
    		}
    		LOG.i(DynamicClassName ," in TrackedActivity.onStart");
    	}
    	catch (Throwable t)
    	{
    	    ErrorReportsMngr.errorReport(t);
    	}
	}

	@Override
	protected void onRestart() 
	{
    	try
    	{
    		super.onRestart();
    		LOG.i(DynamicClassName ," in TrackedActivity.onRestart");
    	}
    	catch (Throwable t)
    	{
    	    ErrorReportsMngr.errorReport(t);
    	}
	}
    
    @Override
    protected void onResume() 
    {
    	try
    	{
    		super.onResume();
    		LOG.i(DynamicClassName ," in TrackedActivity.onResume");
    		// Guarded by the same EULA check that gates init in onCreate and onStart, before
    		// getInstance is used.
    		if (SingleWeFiApp.isEulaAlreadyApproved(this))
    		{
    		    m_tracker.trackStartDisplaying(getActivityType());
    		    // Registers this activity as a GuiListener with the events handler; onPause
    		    // unregisters it, so registration only spans the resumed period.
    		    GuiSingleWefiApp.getInstance().getGuiEventsHandler().registerActivity(this);
    		}
    	}
    	catch (Throwable t)
    	{
    	    ErrorReportsMngr.errorReport(t);
    	}
    }
    
    @Override
    protected void onPause()
    {
    	try 
    	{
    		LOG.i(DynamicClassName ," in TrackedActivity.onPause");
    		if (SingleWeFiApp.isEulaAlreadyApproved(this))
    		{
	            // Tracking stops and the activity unregisters before super.onPause, the reverse of
	            // onResume, where super runs first.
	            m_tracker.trackStopDisplaying();
	            GuiSingleWefiApp.getInstance().getGuiEventsHandler().unregisterActivity(this);
    		}
    		super.onPause();
    	}
    	catch (Throwable t)
    	{
    		// Unlike the other callbacks, this one also logs the full stack trace before
    		// reporting.
    		LOG.e("Exception!!! " + Log.getStackTraceString(t));
    	    ErrorReportsMngr.errorReport(t);
    	}
    }
    
	@Override
	protected void onStop()
	{
    	try 
    	{
    		LOG.i(DynamicClassName ," in TrackedActivity.onStop");
    		super.onStop();
    	}
    	catch (Throwable t)
    	{
    	    ErrorReportsMngr.errorReport(t);
    	}
	}

	@Override
	protected void onDestroy()
	{
    	try 
    	{
    		LOG.i(DynamicClassName ," in TrackedActivity.onDestroy");
    		super.onDestroy();
    	}
    	catch (Throwable t)
    	{
    	    ErrorReportsMngr.errorReport(t);
    	}
	}

    // ---------------------------------------------------------------------
    // implementation of GuiListener
	@Override
	public void init(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".init");
		
		// Forwards the initial state to the error-report events listener as well as logging it.
		ErrorReportsMngr.eventsLstnr().init(wefiState);
	}

	@Override
	public void initFailed(WeFiEventsInitFailedReason failedReason,
			String failedDescription) {
	}

	@Override
	public void connectionModeChanged(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".connectionModeChanged");
	}

	@Override
	public void wifiStateChanged(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".wifiStateChanged");
		// wifiStateChanged is the other callback that forwards state, here to the error-report
		// listener's onWiFiStateChanged.
		ErrorReportsMngr.eventsLstnr().onWiFiStateChanged(wefiState);
	}

	@Override
	public void serverStateChanged(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".serverStateChanged");
	}

	@Override
	public void scanUpdated(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".scanUpdated");
	}

	@Override
	public void quit() {
		// An external quit request closes only this activity through finish().
		finish();
	}

	@Override
	public void onRequestError(WeFiRequests reqType,
			WeANDSFResults error) {
		LOG.d(DynamicClassName, ".onRequestError");
	}

	@Override
	public void onSettingsChange(WeFiExtendedState wefiState,
			SettingsProperties property, WeFiSettingsData data) {
		LOG.d(DynamicClassName, ".onSettingsChange");
	}

	@Override
	public void onUGMUpdateFinished(WeFiExtendedState wefiState) {
		LOG.d(DynamicClassName, ".onUGMUpdateFinished");
	}

	@Override
	public void onRealmListUpdate(List<WeFiOpnRealmInfo> wefiOpnRealmList) {
		LOG.d(DynamicClassName, ".onRealmListUpdate");
	}

	@Override
	public void onPreferncesListUpdate(List<WeFiSpotPreference> wefiPrefList) {
		LOG.d(DynamicClassName, ".onPreferncesListUpdate");
	}

	@Override
	public void onSearchResponse(List<WeANDSFSearchResponse> networks) {
		LOG.d(DynamicClassName, ".onSearchResponse");
	}

	@Override
	public void onGetWeFiTechState(String weFiState) {
		LOG.d(DynamicClassName, ".onGetWeFiTechState");		
	}
	
	@Override
	public void onGetSessionsList(String sessions) {
		LOG.d(DynamicClassName, ".onGetSessionsList");
		
	}

	@Override
	public void onGetFileList(List<String> fileList) {
		LOG.d(DynamicClassName, ".onGetFileList");		
	}

	@Override
	public void onGetProfilesList(List<WeFiDetailedWiFiConf> profiles) {
		LOG.d(DynamicClassName, ".onGetProfilesList");		
	}
	// ---------------------------------------------------------------------
	
    protected WeFiExtendedState getCurrentState()
    {
        // Requires GuiSingleWefiApp to have been initialised, which this class does only after
        // EULA approval.
        return GuiSingleWefiApp.getInstance().getGuiEventsHandler().getWefiState();
    }
}
