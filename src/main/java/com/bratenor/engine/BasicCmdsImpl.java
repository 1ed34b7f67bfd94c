package com.bratenor.engine;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.WeFiStatEventsITF;

/**
 * The engine's commands, acting on the running Engine.
 */
public class BasicCmdsImpl implements ServiceCmds
{
	private static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.CMD_DSP);

	@Override
	public boolean isInitialized()
	{
		return Engine.getInstance() != null;
	}

	/**
	 * Stops the engine service, which stops the engine.
	 */
	@Override
	public void quitWeFi()
	{
		LOG.i("quitWeFi");
		SingleWeFiApp.stopEngineService(SingleWeFiApp.getInstance().App());
	}

	@Override
	public void setWiFi(boolean on)
	{
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.setWiFi(on);
	}

	@Override
	public IWefiSettingChanger getSettingChanger()
	{
		return SingleServiceContext.settingChanger();
	}

	@Override
	public void sendLogMail()
	{
		LOG.i("sendLogMail: no log mail in this build");
	}

	/**
	 * Notifications are shown for open, captive and connected networks by default.
	 */
	@Override
	public void setDefaultNotifSettings()
	{
		EnginePrefs prefs = EnginePrefs.getInstance();
		prefs.setInt(EnginePrefs.KEY_SHOW_OPEN_NETWORK_NOTIF, 1);
		prefs.setInt(EnginePrefs.KEY_SHOW_CAPTIVE_NETWORK_NOTIF, 1);
		prefs.setInt(EnginePrefs.KEY_SHOW_CONNECTED_WIFI_NOTIF, 1);
	}

	@Override
	public void sendStatisticsEvent(WeFiStatEventsITF event)
	{
		LOG.d("statistics event ", event);
	}

	@Override
	public void notifyConnectionModeStatus()
	{
		Engine engine = Engine.getInstance();
		if (engine != null)
			engine.notifyConnectionMode();
	}

	@Override
	public long getLastCacheUpdateTime()
	{
		return EnginePrefs.getInstance().getLong(EnginePrefs.KEY_LAST_CACHE_UPDATE_TIME, 0);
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
}
