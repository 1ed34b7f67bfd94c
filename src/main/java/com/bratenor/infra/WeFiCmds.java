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
}
