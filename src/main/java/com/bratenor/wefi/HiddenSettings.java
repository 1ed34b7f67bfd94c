/*
 * Builds a debug settings screen from the hiddensettings XML, filling summaries with current
 * engine values. It attaches listeners that write log levels to EnginePrefs, send the debug log,
 * open the file list or wipe the app settings. Server URL, port and analytics changes go through a
 * listener that asks whether to reset the app now. The XML must be loaded before the setup calls,
 * since each one looks up its preference by key and uses it without a null check.
 */
package com.bratenor.wefi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import logic.Engine;
import logic.EnginePrefs;
import logic.LoggerWrapper;
import logic.WeFiVersion;

import sdk.Client2Engine;

import util.LogSection;

/**
 * Hidden settings screen for debugging and server configuration.
 */
public class HiddenSettings extends PreferenceActivity {
	
	private static LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.hiddensettings);
		setVersion();
		setServerData();
		setFilesListPref();
		setSendLogPref();
		setMinLogLevel();
		setCrossLogLevel();
		setEraseAndRestartPref();
		setConSrvrUrl();
		setConSrvrPort();
		setSocialSrvrUrl();
		setGoogleAnalyticsUa();
	}	
	
	private void setFilesListPref() {
		Preference filesListPref = (Preference) getPreferenceManager().findPreference(getString(R.string.files_list));
		filesListPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				startActivity(new Intent(HiddenSettings.this, FilesListActivity.class));
				return true;
			}
		});
	}

	private void setCrossLogLevel()
	{
		Preference crossLogLvlPref = (Preference) getPreferenceManager().findPreference(getString(R.string.prefCrossLogLevelKey));
		String lvlSmry = WeFi.App().getString(R.string.prefCrossLogLevelSummary);
		// The listener below only stores the new level; the summary keeps the level read here
		// until the screen is built again.
		String curr = ":" + EnginePrefs.logLvlToString(EnginePrefs.getInstance().getCrossLogLevel());
		crossLogLvlPref.setSummary(lvlSmry + curr);
		crossLogLvlPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			// Returning true lets the preference framework keep the new value as well as handing
			// it to EnginePrefs.
			public boolean onPreferenceChange(Preference preference, Object newValue){
				EnginePrefs.getInstance().setCrossLogLevel(newValue.toString());
				return true;
			}
		});
	}
	
	private void setMinLogLevel()
	{
		Preference minLogLvlPref = (Preference) getPreferenceManager().findPreference(getString(R.string.log_level));
		String lvlSmry = WeFi.App().getString(R.string.prefLogLevelSummery);
		// Unlike the cross level, the current minimum level comes from currLogLvlToString and
		// follows a colon and a space.
		String curr = ": " + EnginePrefs.currLogLvlToString();
		minLogLvlPref.setSummary(lvlSmry + curr);
		minLogLvlPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			public boolean onPreferenceChange(Preference preference, Object newValue){
				EnginePrefs.getInstance().setMinLogLevel(newValue.toString());
				return true;
			}
		});
	}
	
	private void setConSrvrUrl()
	{
		Preference conSrvrUrl = (Preference) getPreferenceManager().findPreference(getString(R.string.con_server_url));
		String curr = EnginePrefs.getInstance().getConnectivityServerUrl();
		conSrvrUrl.setSummary(curr);
		conSrvrUrl.setOnPreferenceChangeListener(new RestartDialogPreferenceChangeListener());
	}

	private void setConSrvrPort() 
	{
		Preference conSrvrPort = (Preference) getPreferenceManager().findPreference(getString(R.string.con_server_port));
		// The port is numeric, so it is turned into text for the summary.
		String curr = String.valueOf(EnginePrefs.getInstance().getConnectivityServerPort());
		conSrvrPort.setSummary(curr);
		conSrvrPort.setOnPreferenceChangeListener(new RestartDialogPreferenceChangeListener());
	}

	private void setSocialSrvrUrl()
	{
		Preference socialSrvrUrl = (Preference) getPreferenceManager().findPreference(getString(R.string.social_server_url));
		String curr = EnginePrefs.getInstance().getSocialServerUrl();
		socialSrvrUrl.setSummary(curr);
		socialSrvrUrl.setOnPreferenceChangeListener(new RestartDialogPreferenceChangeListener());
	}
	
	private void setGoogleAnalyticsUa() 
	{
		Preference googleUa = (Preference) getPreferenceManager().findPreference(getString(R.string.google_analytics_ua));
		String curr = EnginePrefs.getInstance().getAnalyticsUa();
		googleUa.setSummary(curr);
		googleUa.setOnPreferenceChangeListener(new RestartDialogPreferenceChangeListener());
	}
	
	private void setEraseAndRestartPref() {
		Preference eraseAndRestartPref = (Preference) getPreferenceManager().findPreference(getString(R.string.erase_and_restart));
		eraseAndRestartPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
		{
			public boolean onPreferenceClick(Preference preference)
			{
				// Runs the reset straight away on click, with no confirmation, unlike the restart
				// dialog listener.
				WeFi.App().resetAppSettings();
				return true;
			}
		});
	}

	private void setSendLogPref() {
		Preference sendLogPref = (Preference)getPreferenceManager().findPreference(getString(R.string.send_log));
        sendLogPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
            public boolean onPreferenceClick(Preference preference)
            {
            	// Any exception from sending is logged with its message and swallowed, and the
            	// click still counts as handled.
            	try
            	{
	            	LOG.i("Sending debug log");
	            	Client2Engine.mailDebugLog(null);
            	}
            	catch(Exception e)
            	{
            		LOG.e("Err: " + e.getMessage());
            	}
                return true;
            }
        });
	}

	private void setServerData() {
		// Reads four ids from the engine bridge into one summary line; for example, ids 12, 3 and
		// 7 with OS 1 give cnc=12,cnu=3,cnr=7,os=1.
		long cnc = Engine.m_cpBridge.clientId();
		int cnu = Engine.m_cpBridge.userId();
		long cnr = Engine.m_cpBridge.cnrId();
		int os = Engine.m_cpBridge.getOs();
		String srvrData = "cnc="+cnc+",cnu="+cnu+",cnr="+cnr+",os="+os;
		Preference serverDataPref = (Preference) getPreferenceManager().findPreference(getString(R.string.server_data));
		serverDataPref.setSummary(srvrData);
	}

	private void setVersion() {
		Preference wefiVerPref = (Preference) getPreferenceManager().findPreference(getString(R.string.wefi_ver));
		wefiVerPref.setSummary(WeFiVersion.weFiVer());
	}

	/**
	 * Shared by the connectivity server URL and port, the social server URL and the analytics UA
	 * preferences. It asks whether to reset the app so that the new setting takes effect.
	 */
	class RestartDialogPreferenceChangeListener implements Preference.OnPreferenceChangeListener
	{
		public boolean onPreferenceChange(Preference preference, Object newValue)
		{
			// The dialog is only shown here and the method returns at once, so the value is
			// accepted before the user picks either button.
			new AlertDialog.Builder(HiddenSettings.this)
	        .setTitle("Restart Required")
	        .setMessage("For this setting to take effect, the cache has to be erased and the App restarted." 
	        						+ " Unless this is performed, the app will be in an unstable state.")
	        .setPositiveButton("Do it!", new DialogInterface.OnClickListener() {

	        	public void onClick(DialogInterface dialog, int which) {
	        		// Triggers the same reset as the erase and restart preference.
	        		WeFi.App().resetAppSettings();
	            }

	        })
	        .setNegativeButton("Later", new DialogInterface.OnClickListener() {

	        	// Later does nothing: the new value stays stored, and no reset runs until one is
	        	// triggered.
	        	public void onClick(DialogInterface dialog, int which) {
	            }

	        })
	        .show();

			return true;
		}
	}
}
