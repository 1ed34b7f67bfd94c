package com.bratenor.ui.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.net.wifi.WifiConfiguration;

import com.bratenor.engine.Engine;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.ext.util.infra.WeFiUtilExt;
import com.bratenor.gui.infra.GuiErrReportsConfig;
import com.bratenor.infra.IAnalyticsPrefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiCmds;
import com.bratenor.infra.ers.IErrorReportsConfig;
import com.bratenor.infra.os.factories.OsObjects;
import com.bratenor.infra.os.factories.WiFiCommands;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiStatEventsITF;
import com.bratenor.share.SendEmailUseCase;
import com.bratenor.types.Bssid;
import com.bratenor.ui.main.settings.TempSettingPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The GUI process' singleton. Created by the Application; its events handler listens to the
 * engine, and its commands go to the running engine.
 */
public class GuiSingleWefiApp extends SingleWeFiApp
{
	private static GuiSingleWefiApp s_gui;

	/** Where feedback and logs are mailed (as the Settings screen's feedback row). */
	public static final String FEEDBACK_EMAIL = "feedback@mail.example";

	private final GuiEventsHandler m_guiEventsHandler = new GuiEventsHandler();
	private String m_fcnToken;

	/**
	 * The GUI commands: each goes to the running engine, and does nothing while the engine is not
	 * running.
	 */
	private class GuiCmds implements WeFiCmds
	{
		@Override
		public boolean isInitialized()
		{
			return Engine.getInstance() != null;
		}

		@Override
		public void quitWeFi()
		{
			SingleWeFiApp.stopEngineService(App());
		}

		@Override
		public void setWiFi(boolean on)
		{
			Engine engine = Engine.getInstance();
			if (engine != null)
				engine.setWiFi(on);
		}

		/**
		 * The engine's settings while it runs, else the GUI's temporary ones.
		 */
		@Override
		public IWefiSettingChanger getSettingChanger()
		{
			if (Engine.getInstance() != null)
				return SingleServiceContext.settingChanger();
			return TempSettingPrefs.getInstance();
		}

		/**
		 * Mails the log files (the file logger's "WeFi" folder on external storage) as attachments
		 * to the feedback address; the user picks the mail app.
		 */
		@Override
		public void sendLogMail()
		{
			List<Uri> logs = new ArrayList<>();
			File[] files = new File(Environment.getExternalStorageDirectory(), "WeFi").listFiles();
			if (files != null)
			{
				for (File f : files)
				{
					if (f.isFile() && f.getName().endsWith(".log.gz"))
						logs.add(Uri.fromFile(f));
				}
			}
			LOG.i("sendLogMail: ", logs.size(), " log files");
			SendEmailUseCase.INSTANCE.invokeSendEmail(App(), FEEDBACK_EMAIL, "Logs", "Logs of " + App().getPackageName(), false, logs, new String[0]);
		}

		@Override
		public void ForceServerTalk()
		{
			Engine engine = Engine.getInstance();
			if (engine != null)
				engine.forceServerTalk();
		}

		@Override
		public void launchUxtFileCreation()
		{
			Engine engine = Engine.getInstance();
			if (engine != null)
				engine.launchUxtFileCreation();
		}

		@Override
		public void uploadAllUxtFiles()
		{
			Engine engine = Engine.getInstance();
			if (engine != null)
				engine.uploadAllUxtFiles();
		}

		@Override
		public void setDefaultNotifSettings()
		{
			LOG.i("setDefaultNotifSettings");
		}

		@Override
		public void sendStatisticsEvent(WeFiStatEventsITF event)
		{
			LOG.d("statistics event ", event);
		}
	}

	/**
	 * The GUI's Wi-Fi commands: the connected network as the engine last reported it; changes go
	 * to the engine's OS objects while the engine runs.
	 */
	private class GuiWiFiCmds implements WiFiCommands
	{
		@Override
		public Bssid getConnectedBSSID()
		{
			WeFiExtendedState state = m_guiEventsHandler.getWefiState();
			if (state == null || state.getActiveAP() == null || state.getActiveAP().getBSSIDAsString() == null)
				return null;
			return Bssid.FromString(state.getActiveAP().getBSSIDAsString());
		}

		@Override
		public String getConnectedSSID()
		{
			WeFiExtendedState state = m_guiEventsHandler.getWefiState();
			return state == null || state.getActiveAP() == null ? null : state.getActiveAP().getSSID();
		}

		@Override
		public int getIp()
		{
			if (Engine.getInstance() != null && OsObjects.factory() != null)
				return OsObjects.factory().wifiCmds().getIp();
			return 0;
		}

		@Override
		public android.net.wifi.SupplicantState getSupplicantState()
		{
			if (Engine.getInstance() != null && OsObjects.factory() != null)
				return OsObjects.factory().wifiCmds().getSupplicantState();
			return null;
		}

		@Override
		public void disableAllNetworks()
		{
			if (Engine.getInstance() != null && OsObjects.factory() != null)
				OsObjects.factory().wifiCmds().disableAllNetworks();
		}

		@Override
		public List<WifiConfiguration> getConfiguredNets()
		{
			if (Engine.getInstance() != null && OsObjects.factory() != null)
				return OsObjects.factory().wifiCmds().getConfiguredNets();
			return new ArrayList<>();
		}
	}

	/**
	 * The GUI singleton; throws until the Application (or a screen) has initialised it.
	 */
	public static GuiSingleWefiApp getInstance()
	{
		if (s_gui == null)
			throw new UnsupportedOperationException("GuiSingleWefiApp is not initialized");
		return s_gui;
	}

	@Override
	protected void init(Context context)
	{
		super.init(context);
		s_gui = this;
		m_cmds = new GuiCmds();
		m_wifiCmds = new GuiWiFiCmds();
		Engine.addEventsLstnr(m_guiEventsHandler);
	}

	public boolean isInitialized()
	{
		return s_gui == this && m_context != null;
	}

	/**
	 * True when the device has no connected network.
	 */
	@SuppressWarnings("deprecation")
	public boolean isNoInternet()
	{
		ConnectivityManager cm = (ConnectivityManager) App().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = cm == null ? null : cm.getActiveNetworkInfo();
		return active == null || !active.isConnected();
	}

	/**
	 * Asks the engine to check the connection; the answer comes as onInternetResult.
	 */
	public void doInternetTest()
	{
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.doInternetTest();
	}

	/**
	 * Asks the engine for hotspots around the filter's point; the answer comes as
	 * onSearchResponse or onRequestError. Nothing is asked while the engine is not running.
	 */
	public void searchNetworksInVicinity(WeANDSFSearchFilter filter)
	{
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.searchNetworksInVicinity(filter);
		else
			LOG.i("searchNetworksInVicinity: engine not running");
	}

	public GuiEventsHandler getGuiEventsHandler()
	{
		return m_guiEventsHandler;
	}

	@Override
	protected String getAppTag()
	{
		return "WeFiGui";
	}

	@Override
	public void setFcnToken(String fcnToken)
	{
		m_fcnToken = fcnToken;
	}

	/**
	 * The GUI keeps only the cross-platform folder; both reset modes clear it.
	 */
	@Override
	public void resetAppSettings(boolean withLogs, EResetMode uiMode)
	{
		if (uiMode == EResetMode.NONE)
			return;
		File cp = new File(WeFiUtilExt.getInternalCrossPlatformStorageLocation(App()));
		File[] files = cp.listFiles();
		if (files != null)
		{
			for (File f : files)
				f.delete();
		}
	}

	@Override
	protected IErrorReportsConfig getErrorReportsConfig()
	{
		return new GuiErrReportsConfig();
	}

	/**
	 * Analytics are tracked in the GUI process.
	 */
	@Override
	protected IAnalyticsPrefs getAnalyticsPrefs()
	{
		return () -> true;
	}

	/**
	 * Stores a beacon (its content and file name prefix) for the engine's beacon upload
	 * (BeaconWorker), as an SDK client's addBeacon does.
	 */
	public void addBeacon(String content, String filenamePrefix)
	{
		welbefen.database.DataModule.getDataModuleInstance().getDatabaseInstance().getBeaconDao()
				.create(new welbefen.database.entity.BeaconEntity(content, filenamePrefix, 0L));
	}
}
