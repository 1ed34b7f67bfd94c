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

	/** Starts a server conversation now (force send data). */
	void ForceServerTalk();

	/** Closes the collected UXT data into a file now. */
	void launchUxtFileCreation();

	/** Uploads the UXT files waiting on disk. */
	void uploadAllUxtFiles();
}
