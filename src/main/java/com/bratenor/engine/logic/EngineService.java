package com.bratenor.engine.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.bratenor.engine.Engine;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.log.FlowLogger;

/**
 * The engine service, started by SingleWeFiApp.startEngineService with the action
 * "<multiple-service action name>_EngineService". It initialises the service context
 * (SingleServiceContext) and runs the Engine only when SingleServiceContext.checkWeFiRunAllowed
 * allows it; a refusal is reported to the listeners (the GUI shows it) and the service stops.
 */
public class EngineService extends Service
{
	private SingleServiceContext m_serviceContext;
	private Engine m_engine;

	@Override
	public void onCreate()
	{
		super.onCreate();
		m_serviceContext = serviceContext(getApplicationContext());
	}

	/**
	 * The engine's service context, set up on first use (by this service or the SDK service,
	 * whichever the process creates first).
	 */
	public static SingleServiceContext serviceContext(Context appCtx)
	{
		try
		{
			if (SingleWeFiApp.getInstance() instanceof SingleServiceContext)
				return (SingleServiceContext) SingleWeFiApp.getInstance();
		}
		catch (UnsupportedOperationException notInitialized)
		{
			// first use in this process
		}
		SingleServiceContext serviceContext = new SingleServiceContext();
		SingleWeFiApp.init(appCtx, serviceContext);
		if (SingleWeFiApp.getInstance() != serviceContext)
		{
			// The service shares its process with the GUI (its manifest entry names no process of
			// its own), so SingleWeFiApp.init kept the GUI singleton: initialise the service
			// context here. The GUI keeps its own GuiSingleWefiApp instance.
			serviceContext.init(appCtx);
		}
		return serviceContext;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		FlowLogger.i("EngineService.onStartCommand eulaAccepted=",
				intent == null ? null : intent.getBooleanExtra(SingleWeFiApp.EXTRA_ACCEPT_EULA_KEY, false));
		if (m_engine == null)
		{
			if (!m_serviceContext.checkWeFiRunAllowed())
			{
				FlowLogger.i("EngineService: run not allowed: ", m_serviceContext.getInitFailReason());
				stopSelf();
				return START_NOT_STICKY;
			}
			m_engine = new Engine(getApplicationContext());
			m_engine.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy()
	{
		if (m_engine != null)
		{
			m_engine.stop();
			m_engine = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
