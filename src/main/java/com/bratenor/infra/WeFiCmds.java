package com.bratenor.infra;

import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.WeFiStatEventsITF;

/**
 * The commands a process offers through SingleWeFiApp.cmds(): the engine's own in the service,
 * the forwarding ones in the GUI.
 */
public interface WeFiCmds
{
	boolean isInitialized();

	void quitWeFi();

	void setWiFi(boolean on);

	IWefiSettingChanger getSettingChanger();

	void sendLogMail();

	void setDefaultNotifSettings();

	void sendStatisticsEvent(WeFiStatEventsITF event);

	/**
	 * Asks the running engine for a server conversation now.
	 */
	default void ForceServerTalk()
	{
		com.bratenor.engine.Engine engine = com.bratenor.engine.Engine.getInstance();
		if (engine != null)
			engine.forceServerTalk();
	}

	/**
	 * Asks the running engine to write its UXT file now.
	 */
	default void launchUxtFileCreation()
	{
		com.bratenor.engine.Engine engine = com.bratenor.engine.Engine.getInstance();
		if (engine != null)
			engine.launchUxtFileCreation();
	}

	/**
	 * Asks the running engine to upload its waiting UXT files.
	 */
	default void uploadAllUxtFiles()
	{
		com.bratenor.engine.Engine engine = com.bratenor.engine.Engine.getInstance();
		if (engine != null)
			engine.uploadAllUxtFiles();
	}
}
