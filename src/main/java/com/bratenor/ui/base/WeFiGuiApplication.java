package com.bratenor.ui.base;

import android.app.Application;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.sdk.client.WeFiSdkClientInit;

/**
 * The app's Application: creates and initialises the GUI singleton, registers it for the activity
 * lifecycle callbacks and, when the user has already accepted the EULA, starts the engine service.
 */
public class WeFiGuiApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
		GuiSingleWefiApp gui = new GuiSingleWefiApp();
		SingleWeFiApp.init(getApplicationContext(), gui);
		registerActivityLifecycleCallbacks(SingleWeFiApp.getInstance());
		if (SingleWeFiApp.isEulaAlreadyApproved(this))
		{
			SingleWeFiApp.startEngineService(true, getApplicationContext(), null);
		}
		// The app's own SDK client: binds the engine's SDK service.
		WeFiSdkClientInit.wefiInit(this);
	}
}
