/*
 * Base activity for the GUI screens, holding the quit flow, the EULA flow and the engine start-up
 * error dialogs. A static list shared by all subclasses records stopped activities: onStop adds,
 * onResume and onDestroy remove, and quitApp finishes whatever is still listed. When the engine
 * reports an init failure, initFailed either opens the EULA or shows a dialog that mostly ends in
 * quitApp. Accepting the EULA leads to startApp, which starts the engine service and registers
 * this activity for GUI events. Wi-Fi toggles show a "working" popup that wifiStateChanged hides
 * once the Wi-Fi state settles.
 */
package com.bratenor.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.bratenor.base.WeFiTimeType;
import com.bratenor.ui.base.GuiPrefs;
import com.bratenor.ui.base.GuiSingleWefiApp;
import com.dalberio.R;
import com.bratenor.gui.infra.WeFiBaseActivity;
import com.bratenor.infra.AnalyticsManager;
import com.bratenor.infra.IAnalyticsManager;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.log.FlowLogger;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiWiFiState;
import com.bratenor.ui.base.dialog.LoaderDialog;
import com.bratenor.ui.base.dialog.WaitProgressDlg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The GUI over Engine Activity.
 */
public abstract class WeFiActivity extends WeFiBaseActivity implements AppController 
{
	/**
	 * Calls finish on every listed activity but does not clear the list; each activity drops its
	 * own entry when its onDestroy runs.
	 */
	static void finishStoppedActivities()
	{
        LOG.i("WeFiActivity.finishStoppedActivities");
	    for (final Activity activity : s_stoppedWefiActivities)
	    {
	        activity.finish();
	    }
	}
	
	/**
	 * a list of all stopped activities. in order to quit, we will finish all of them
	 */
	private static List<Activity> s_stoppedWefiActivities = new ArrayList<Activity>();
	
    /**
     * that's a static function! enables all activities to add themselves to we-fi stopped activities list.
     * @param activity
     */
    public static void addWeFiStoppedActivity(final Activity activity)
	{
        // Static and shared, so each entry keeps an activity reference until that activity resumes
        // or is destroyed.
        s_stoppedWefiActivities.add(activity);
   	}
 
    /**
     * that's a static function! enables all activities to remove them selves from we-fi activities list.
     * @param activity
     */
 	public static void removeWeFiStoppedActivity(final Activity activity)
 	{
   		// Removes the first matching entry; does nothing if the activity is not listed.
   		s_stoppedWefiActivities.remove(activity);
   	}

	/**
	 * Request code for the EULA activity; onActivityResult reacts only to results carrying this
	 * code.
	 */
	private static final int EULA_ACTIVITY = 1;
	/**
	 * Written in onSaveInstanceState and read in onPostCreate, so an About dialog that was open
	 * reappears after the activity is recreated.
	 */
	private static final String ABOUT_DIALOG_BUNDLE_KEY = "aboutDialog";
   	/**
   	 * Set when the EULA is opened from the About dialog, so that onActivityResult can show the
   	 * About dialog again afterwards.
   	 */
   	private boolean m_aboutDialogEula = false;
   	private AlertDialog m_aboutDialog;
   	
   	private LoaderDialog m_loaderDialog;
 	
 	static
 	{
 		LOG.d("in WeFiActivity static Ctor");
 	}
	
	/**
	* the time waster for a time-consuming actions that should show popup
	*/
   	private final Handler m_handler = new Handler();
   	/**
   	 * Field initializers run in declaration order, so m_handler is already set when it is passed
   	 * here.
   	 */
   	private final WaitProgressDlg m_timeWaster = new WaitProgressDlg(this, m_handler);
	/**
	 * Shared by the carrier dialog and the About dialog; the About dialog's OK button resets it to
	 * null.
	 */
	protected AlertDialog.Builder m_alertBuilder;	
	
	/**
	 * Time at which the EULA was launched; the accepted-result path subtracts it to get how long
	 * the user spent on the EULA.
	 */
	private long m_eulaStartTimestamp;
	
	/**
	 * override this function if you want to open the main activity immediately after EULA is accepted
	 */
	protected void openMainActivity()
	{
		// do nothing in base class, let derived class to do this when / if needed
	}
	
    @Override
    protected void onCreate( final Bundle savedInstanceState ) 
    {
		// A failure in super.onCreate is sent to the error report manager instead of being thrown.
		try
		{
            FlowLogger.i(DynamicClassName, ".onCreate started");
            super.onCreate( savedInstanceState );
        }
		catch(Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
		}
    
    }
    
    @Override
    protected void onPostCreate( final Bundle savedInstanceState ) 
    {
    	try
    	{
    		super.onPostCreate( savedInstanceState );
    		// getBoolean returns false when the key is missing, so a fresh start (null bundle) or
    		// an old bundle never opens the dialog.
    		if ( savedInstanceState != null && savedInstanceState.getBoolean( ABOUT_DIALOG_BUNDLE_KEY ) )
    		{
    			showAboutDialog();
    		}
    	}
		catch(Throwable t)
		{
			ErrorReportsMngr.errorReport(t);
		}
    }


	@Override
	public void onResume()
	{
		try
		{
 	        LOG.d(DynamicClassName, ".onResume started");
 	 		super.onResume();
	 		// A resumed activity is no longer stopped; removing it keeps quitApp from finishing
	 		// it.
	 		removeWeFiStoppedActivity(this);
		}
		catch(final Throwable t)
        {
        	ErrorReportsMngr.errorReport(t);
        }
	}
		
	@Override
	protected void onSaveInstanceState( final Bundle outState )
	{
		super.onSaveInstanceState( outState );
		// Stores true only if the dialog exists and is currently showing.
		outState.putBoolean( ABOUT_DIALOG_BUNDLE_KEY, m_aboutDialog != null && m_aboutDialog.isShowing() );
	}

	@Override
	public void onPause()
	{
        LOG.d(DynamicClassName, ".onPause started");
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		addWeFiStoppedActivity(this);
		super.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
            FlowLogger.i(DynamicClassName, ".onDestroy started");
		    // The loader and About dialogs are closed before the window goes away.
		    if ( m_loaderDialog != null && m_loaderDialog.isShowing() )
		    {
		    	m_loaderDialog.cancel();
		    }
		    if ( m_aboutDialog != null && m_aboutDialog.isShowing() )
		    {
		    	m_aboutDialog.dismiss();
		    }
		    
			// Drops the static reference so the list does not keep a destroyed activity.
			removeWeFiStoppedActivity(this);
			super.onDestroy();
	}
		
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) 
	{
		boolean result = false;		
		// Returns true while the EULA is not yet approved, or once the GUI app is initialized; an
		// approved EULA with an uninitialized GUI returns false and logs an error.
		if ( !SingleWeFiApp.isEulaAlreadyApproved( this ) || GuiSingleWefiApp.getInstance().isInitialized() )
		{
			result = true;
		}
		else
		{
			LOG.e(DynamicClassName, " - GuiSingleWefiApp.getInstance() not initialized" );
		}

		return result;
	}
	
	@Override
	public void init( final WeFiExtendedState wefiState ) 
	{
		super.init( wefiState );
	}
	
	@Override
	public void initFailed( final WeFiEventsInitFailedReason failedReason, final String failedDescription ) 
	{
		LOG.i( "initFailed: failedReason=", failedReason, ", failedDescription=", failedDescription );
		// Reasons that have no case here produce no dialog and no action.
		switch ( failedReason ) 
        {
			case NOT_ACCEPTED_EULA:
				// The extended-EULA choice comes from GuiPrefs here, whereas openEulaIfRequired
				// checks the assets folder.
				final boolean acceptRequired = true;
				final boolean showExtendedEULA = GuiPrefs.getInstance().getEULAExtendedAgreement();
				openEula( acceptRequired, showExtendedEULA );
				break;
			case NOT_ALLOWED_BY_CARRIER:
				{
					m_alertBuilder = new AlertDialog.Builder( this );
					m_alertBuilder.setTitle(R.string.carrierDialogTitle);
					final LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE) ;
					final View view = inflater.inflate( R.layout.carrier_dialog, null) ;
					final Button button = view.findViewById( R.id.carrier_dialog_button );
					button.setOnClickListener( new View.OnClickListener() 
					{				
						@Override
						public void onClick( final View v ) 
						{
							// For this reason failedDescription holds a URL; the button opens it
							// in a viewer and then finishes this activity.
							final String url = failedDescription;
							final Intent i = new Intent( Intent.ACTION_VIEW );
						    i.setData( Uri.parse( url ) );
						    WeFiActivity.this.startActivity( i );
						    WeFiActivity.this.finish();
						}
					});
					m_alertBuilder.setView(view);
					// Unlike the other failure dialogs, this one can be dismissed with back, which
					// leaves the activity open.
					m_alertBuilder.setCancelable( true );
					m_alertBuilder.setIcon( android.R.drawable.ic_dialog_info );
					
					final AlertDialog carrierDlg = m_alertBuilder.create();
					carrierDlg.show();
				}
				break;
			case WEFI_ALREADY_INSTALLED:
				 new AlertDialog.Builder(this)
			      .setMessage(R.string.anotherWefiAppRunning)
			      .setPositiveButton(R.string.dialogUninstallApp, new DialogInterface.OnClickListener() {
			         @Override
			         public void onClick(final DialogInterface arg0, final int arg1) {
			        	 // For this reason failedDescription holds the other app's package name;
			        	 // when it is null, no uninstall screen opens, but the app still quits.
			        	 final String otherApp = failedDescription;
			        	 if ( otherApp != null )
			        	 {
			        		 final Intent i = new Intent(Intent.ACTION_DELETE);
			        		 // An ACTION_DELETE intent with a "package:" URI asks the system to
			        		 // uninstall that package.
			        		 i.setData(Uri.parse( "package:" + otherApp ) );
			        		 startActivity( i );
			        	 }
			        	 quitApp();
			         }
			      })
			      .setNegativeButton(R.string.dialogCancel, new DialogInterface.OnClickListener() {
				         @Override
				         public void onClick(final DialogInterface arg0, final int arg1) {
				        	 quitApp();
				         }
				      })
			      .setCancelable( false )
			      .show();

				break;
			// The key and dormant-mode failures share one pattern: a dialog that can't be
			// cancelled and whose only button calls quitApp.
			case INVALID_KEY:			
				new AlertDialog.Builder(this)
			      .setMessage(R.string.initFailedInvalidKey)
			      .setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener() {
			         @Override
			         public void onClick(final DialogInterface arg0, final int arg1) {
			        	 quitApp();
			         }
			      })
			      .setCancelable( false )
			      .show();
				break;
			case KEY_EXPIRED:			
				new AlertDialog.Builder(this)
			      .setMessage(R.string.initFailedKeyExpired)
			      .setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener() {
			         @Override
			         public void onClick(final DialogInterface arg0, final int arg1) {
			        	 quitApp();
			         }
			      })
			      .setCancelable( false )
			      .show();
				break;
			case KEY_LEVEL_TOO_LOW:
				new AlertDialog.Builder(this)
				      .setMessage(R.string.initFailedKeyLevelTooLow)
				      .setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener() {
				         @Override
				         public void onClick(final DialogInterface arg0, final int arg1) {
				        	 quitApp();
				         }
				      })
				      .setCancelable( false )
				      .show();
				break;
			case BINDING_FAILED:				
				new AlertDialog.Builder(this)
			      .setMessage(R.string.initFailedBindingFailed)
			      .setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener() {
			         @Override
			         public void onClick(final DialogInterface arg0, final int arg1) {
			        	 // This is the one failure handler that catches and logs any Throwable
			        	 // that quitApp throws.
			        	 try{
				        	 quitApp();
			        	 }
			     		catch(Throwable t)
			    		{
			    			LOG.e(t);
			    		}
			         }
			      })
			      .setCancelable( false )
			      .show();
				break;
			case STAY_IN_DORMANT_MODE:				
				new AlertDialog.Builder(this)
			      .setMessage(R.string.initFailedDormantMode)
			      .setPositiveButton(R.string.dialogOK, new DialogInterface.OnClickListener() {
			         @Override
			         public void onClick(final DialogInterface arg0, final int arg1) {
			        	 quitApp();
			         }
			      })
			      .setCancelable( false )
			      .show();
				break;
        }
	}

	@Override
	public void wifiStateChanged( final WeFiExtendedState wefiState )
	{
		 final WeFiWiFiState connectionState = wefiState.getWiFiState();
         // The popup being dismissed is the one that turnWiFiOn and turnWiFiOff open.
         if ( connectionState != WeFiWiFiState.DISABLING && connectionState != WeFiWiFiState.ENABLING && connectionState != WeFiWiFiState.UNKNOWN )
         {
              //WiFi state was Turning ON or OFF, and transitioned into a stable state. Hide the "Working..." pop up
              m_timeWaster.dismissPopup();
         }
	}
    
	@Override
	public void startApp()
	{
		LOG.i("WeFiActivity.startApp started, forcing onResume");
		
        // The loader appears before the engine starts; if it is still showing when the activity is
        // destroyed, onDestroy cancels it.
        showLoaderDialog();
                
        SingleWeFiApp.startEngineService(true, this.getApplicationContext());
        // The activity registers for GUI events before the openMainActivity hook runs, so a
        // subclass that opens its main screen there does so after registration.
        GuiSingleWefiApp.getInstance().getGuiEventsHandler().registerActivity( this );        
        openMainActivity();
	}

	@Override
	public void quitApp()
	{
        try
        {
        	LOG.d( "Calling quitWefi" );	

            // The quit flag is set before the engine is told to quit, once the engine's settings exist.
            IWefiSettingChanger changer = GuiSingleWefiApp.settingChanger();
            if (changer != null)
                changer.setQuitButtonWasPressed(true);
            
        	// Order: quit flag, engine quit command, finishing the stopped activities of both base
        	// classes, then this activity.
        	GuiSingleWefiApp.getInstance().cmds().quitWeFi();
        	
			WeFiActivityUtils.finishStoppedActivities();
        	LOG.i("WeFiActivity quitApp finished - finishing self");
        	
			finish();
	    }
        catch( final Exception e )
        {
               // If an earlier step throws an Exception, the steps after it, including finish(),
               // are skipped and only the message is logged.
               LOG.e("failed to kill process: " + e.getMessage() );
        }
	}
		
     /**
      * Default is false; subclasses override it to ask for a menu refresh.
      */
     public boolean isRefreshMenuNeeded()
    {
    	return false;
    }
    
     public void turnWiFiOn()
     {
    	 LOG.d(DynamicClassName, ".turnWiFiOn");
    	 
    	 // The popup appears before the command is sent and stays until wifiStateChanged sees a
    	 // stable state.
    	 m_timeWaster.showPopup( R.string.turningWiFiOn );
    	 GuiSingleWefiApp.getInstance().cmds().setWiFi( true );
     }
     
     public void turnWiFiOff()
     {
    	 LOG.d(DynamicClassName, ".turnWiFiOff");
    	 
    	 m_timeWaster.showPopup( R.string.turningWiFiOff );
    	 LOG.d("############# Popup requested");
    	 GuiSingleWefiApp.getInstance().cmds().setWiFi( false );
     }
     
	/** open the eula activity 
	 * @param acceptRequired - if true - the user MUST accept the EULA and can't go back
	 * */
	protected boolean openEulaIfRequired( final boolean acceptRequired )
	{
		try
		{
			// Returns false only when the EULA is already approved; otherwise it returns true even
			// if opening failed, because the catch below swallows the exception.
			if ( SingleWeFiApp.isEulaAlreadyApproved( this ) )
			{
				return false;
			}
			LOG.ds( "open Eula" );
			
			final boolean showExtendedEULA = showExtendedEula();
			
			openEula( acceptRequired, showExtendedEULA );
		}
		catch( final Exception e )
		{
		}
		return true;
	}
	
	private boolean showExtendedEula()
	{	
		boolean extended = false;
		try
		{
			// The extended EULA is used only when the "Eula" assets folder contains
			// ExtendedEula.txt; any failure while listing gives false.
			final String[] array = this.getAssets().list( "Eula" );
			extended = Arrays.asList( array ).contains( "ExtendedEula.txt" );
		}
		catch(final Throwable t)
		{
			LOG.w("Failed to check showExtendedEula, return false");
		}

		return extended;
	}
		  		
	private void openEula( final boolean acceptRequired, final boolean showExtendedEULA ) 
	{
		try
		{
			final Intent eulaIntent = new Intent( this, WeFiEulaActivity.class );
			
			// Both flags go to the EULA activity as intent extras.
			eulaIntent.putExtra( "acceptRequiredExtraKey", acceptRequired );
			eulaIntent.putExtra( "showExtendedEula", showExtendedEULA );
			
			startActivityForResult( eulaIntent, EULA_ACTIVITY );
			
			// Set after the launch request; if the launch throws, the catch finishes the activity
			// and the timestamp keeps its previous value.
			m_eulaStartTimestamp = WeFiTimeType.currentTimeMillis();
		}
		catch(final Throwable t)
		{
			// A failure to open the EULA finishes this activity rather than leaving it without an
			// agreement.
			LOG.i( "ERROR! Could not open EULA, finishing. Stack: ", Log.getStackTraceString( t ) );
			finish();				
		}
	}
		
	@Override
	public void onActivityResult( final int requestCode, final int resultCode, final Intent data )
	{
		if ( requestCode == EULA_ACTIVITY )
		{
			if( resultCode == RESULT_OK )
			{
				// Example: EULA launched at 10000 ms and accepted at 25000 ms gives a duration of
				// 15000 ms, which is tracked after startApp has run.
				final long eulaAccepted = WeFiTimeType.currentTimeMillis();
				final long eulaDuration = eulaAccepted - m_eulaStartTimestamp;
				this.startApp();
				final IAnalyticsManager analytics = AnalyticsManager.getInstance();
				analytics.trackEventEulaDuration( eulaDuration );
			}
			else if( resultCode == RESULT_CANCELED )
			{
				// A cancelled EULA finishes this activity, even when the EULA was opened from the
				// About dialog.
				finish();
			}
			else
			{
				// Other result codes show the About dialog again if the EULA came from it; if no
				// dialog exists, the method returns early and the flag stays true.
				if ( m_aboutDialogEula )
				{
					if ( m_aboutDialog == null )
					{
						return;
					}
					
					m_aboutDialog.show();		
					m_aboutDialogEula = false;
				}
			}
		}
	}
	
    protected void showAboutDialog()
	{
    	LOG.ds( " in showAboutDialog ");
    	m_alertBuilder = new AlertDialog.Builder( this );
        m_alertBuilder.setTitle( R.string.aboutMenuStr );
        
        m_alertBuilder.setPositiveButton( R.string.dialogOK, new DialogInterface.OnClickListener()
        {	
			@Override
			public void onClick( final DialogInterface dialog, final int which ) 
			{
		    	LOG.ds( " in showAboutDialog.onClick ");
				// Clearing the builder on OK leaves no stale builder behind.
				m_alertBuilder = null;
				dialog.dismiss();			
			}
		});
        
        m_alertBuilder.setNeutralButton( R.string.eulaShow, new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(final DialogInterface dialog, final int which) 
			{
				// The EULA opened from About needs no acceptance and never uses the extended text;
				// the flag is set after the launch request.
				openEula(false, false);
				m_aboutDialogEula = true;
			}
        });

        m_alertBuilder.setIcon( android.R.drawable.ic_dialog_info );
        
        final StringBuilder aboutMsg = new StringBuilder();
        aboutMsg.append( getString( R.string.aboutSoftwareVersion ) );
        
        aboutMsg.append( WeFiVersionManager.getAppVersionName() );
        aboutMsg.append( "\r\n" );
        aboutMsg.append( getString( R.string.aboutEngineVersion ) );

		// Without a setting changer, the engine-version label is followed by nothing.
		if ( SingleWeFiApp.settingChanger() != null )
		{
			aboutMsg.append( SingleWeFiApp.settingChanger().getWefiVersion() );
		}
		aboutMsg.append("\r\n");
		aboutMsg.append( getString( R.string.aboutCNC ) );
		if ( getCurrentState() != null )
		{
			aboutMsg.append( getCurrentState().getWeFiDeviceId() );
		}
		aboutMsg.append("\r\n");
		aboutMsg.append( getString( R.string.aboutCNR ) );
		// The access point ID falls back to "0" when there is no current state or no active AP;
		// the policy ID below likewise defaults to 0.
		if ( getCurrentState() != null && getCurrentState().getActiveAP() != null )
		{
			aboutMsg.append( getCurrentState().getActiveAP().getWeFiApId() );
		}
		else
		{
			aboutMsg.append( "0" );
		}
		aboutMsg.append("\r\n");
		aboutMsg.append( getString( R.string.aboutPID ) );
		int policyId = 0;
		if ( getCurrentState() != null )
		{
			policyId = getCurrentState().getPolicyId();
		}
		aboutMsg.append( String.valueOf( policyId ) );
		
		m_alertBuilder.setMessage( aboutMsg.toString() );
		m_aboutDialog = m_alertBuilder.create();
		// Touching outside the dialog does not close it, so the user closes it with OK or back.
		m_aboutDialog.setCanceledOnTouchOutside( false );
		LOG.ds( " in showAboutDialog before show ");
		m_aboutDialog.show();
    }
	
    protected void showLoaderDialog() 
    {
    	// Each call creates a new loader and overwrites the field without dismissing any loader
    	// already shown.
    	m_loaderDialog = new LoaderDialog( this );
    	m_loaderDialog.show();
    }
    
    protected void dismissLoaderDialog()
    {
    	// The field is nulled after dismissal, so later calls do nothing until showLoaderDialog
    	// runs again.
    	if ( m_loaderDialog != null )
    	{
    		m_loaderDialog.dismiss();
    		m_loaderDialog = null;	
    	}
    }
}
