package com.bratenor.engine.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bratenor.engine.Engine;
import com.bratenor.engine.logic.EngineService;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;

/**
 * The engine's SDK service: SDK clients (WeANDSFClient, in this app or another) bind it and send
 * their requests through the binder it returns; SdkEventsHandler runs them and answers through
 * each client's callback. It runs beside the engine service, in the engine's service context.
 */
public class SdkService extends Service
{
	public static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.SDK);

	/** The action SDK clients bind with. */
	public static final String ACTION_BIND_SDK = "com.bratenor.engine.sdk.BIND_SDK";

	private SdkEventsHandler m_sdkEvntsHndlr;

	@Override
	public void onCreate()
	{
		super.onCreate();
		EngineService.serviceContext(getApplicationContext());
		m_sdkEvntsHndlr = new SdkEventsHandler(this);
		Engine.addEventsLstnr(m_sdkEvntsHndlr);
		LOG.i("SdkService created");
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		LOG.i("SdkService bound: ", intent);
		return m_sdkEvntsHndlr.binder();
	}

	@Override
	public void onDestroy()
	{
		Engine.removeEventsLstnr(m_sdkEvntsHndlr);
		m_sdkEvntsHndlr.quit();
		super.onDestroy();
	}

	/**
	 * The events handler of the running service (for the engine's own callers and tests that
	 * register clients directly).
	 */
	public SdkEventsHandler sdkEventsHandler()
	{
		return m_sdkEvntsHndlr;
	}
}
