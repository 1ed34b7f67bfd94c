package com.bratenor.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.ui.base.GuiPrefs;
import com.bratenor.ui.base.WeFiActivity;
import com.bratenor.ui.main.homescreen.HomeScreenActivity;

/**
 * The launcher. On first start it opens the consent screen (WeFiActivity's EULA gate); once the
 * EULA is accepted it starts the engine service and routes to the main screen GuiPrefs names.
 */
public class WeFiApp extends WeFiActivity
{
	/** Action of the home screen's intent filter. */
	public static final String ACTION_HOME = "wefi.action.HomeActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			return;
		if (!openEulaIfRequired(true))
		{
			startApp();
		}
	}

	@Override
	public WeFiActivityType getActivityType()
	{
		return null;
	}

	/**
	 * Opens the primary activity of GuiPrefs; the home screen is the only main screen of this
	 * app, so any other value opens it too.
	 */
	@Override
	protected void openMainActivity()
	{
		int primary = GuiPrefs.getInstance().getPrimaryActivity();
		if (primary != WeFiPrefsDefaults.PRIMARY_ACTIVITY_HOME_SCREEN)
			LOG.w("WeFiApp: unknown primary activity ", primary, ", opening the home screen");
		Intent home = new Intent(this, HomeScreenActivity.class).setAction(ACTION_HOME);
		startActivity(home);
		finish();
	}
}
