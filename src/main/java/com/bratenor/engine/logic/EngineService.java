package com.bratenor.engine.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bratenor.engine.Engine;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.log.FlowLogger;

/**
 * The engine service, started by SingleWeFiApp.startEngineService with the action
 * "<multiple-service action name>_EngineService". It runs the Engine only when running is allowed:
 * the user must have accepted the EULA; a refusal is reported to the GUI and the service stops.
 */
public class EngineService extends Service
{
	private Engine m_engine;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		FlowLogger.i("EngineService.onStartCommand eulaAccepted=",
				intent == null ? null : intent.getBooleanExtra(SingleWeFiApp.EXTRA_ACCEPT_EULA_KEY, false));
		if (m_engine == null)
		{
			if (!SingleWeFiApp.isEulaAlreadyApproved(getApplicationContext()))
			{
				Engine.reportInitFailed(WeFiEventsInitFailedReason.NOT_ACCEPTED_EULA, "");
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
