package com.bratenor.ui.base;

import android.content.Context;

import com.bratenor.engine.Engine;
import com.bratenor.ext.util.infra.WeFiUtilExt;
import com.bratenor.gui.infra.GuiErrReportsConfig;
import com.bratenor.infra.IAnalyticsPrefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiCmds;
import com.bratenor.infra.ers.IErrorReportsConfig;
import com.bratenor.sdk.common.IWefiSettingChanger;
import com.bratenor.sdk.common.WeFiStatEventsITF;

import java.io.File;

/**
 * The GUI process' singleton. Created by the Application; its events handler listens to the
 * engine, and its commands go to the running engine.
 */
public class GuiSingleWefiApp extends SingleWeFiApp
{
	private static GuiSingleWefiApp s_gui;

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

		@Override
		public IWefiSettingChanger getSettingChanger()
		{
			return SingleWeFiApp.settingChanger();
		}

		@Override
		public void sendLogMail()
		{
			LOG.i("sendLogMail: no log mail in this build");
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
		Engine.addEventsLstnr(m_guiEventsHandler);
	}

	public boolean isInitialized()
	{
		return s_gui == this && m_context != null;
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
}
