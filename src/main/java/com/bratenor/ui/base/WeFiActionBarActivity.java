package com.bratenor.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bratenor.gui.infra.GuiListener;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.infra.ers.ErrorReportsMngr;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.log.LogSection;
import com.bratenor.infra.log.LoggerWrapper;
import com.bratenor.sdk.common.SettingsProperties;
import com.bratenor.sdk.common.SpeedTestData;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiActivityType;
import com.bratenor.sdk.common.WeFiDetailedWiFiConf;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSettingsData;
import com.bratenor.sdk.common.WeFiSpotPreference;
import com.dalberio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the action-bar (AppCompat) screens. While the EULA is accepted each screen is
 * registered with the GUI events handler when resumed, so the engine's events reach it; a refused
 * engine run shows the failure dialog here. Stopped screens are kept so quitting can finish
 * them.
 */
public abstract class WeFiActionBarActivity extends AppCompatActivity implements GuiListener
{
	protected static final LoggerWrapper LOG = LoggerWrapper.getLogger(LogSection.Gui);

	private static final List<Activity> s_stoppedActivities = new ArrayList<>();

	/** The runtime class name, for log lines. */
	protected final String DynamicClassName = getClass().getName();

	private AlertDialog m_initFailedDialog;

	public abstract WeFiActivityType getActivityType();

	public static synchronized void addWeFiStoppedActivity(final Activity activity)
	{
		if (!s_stoppedActivities.contains(activity))
			s_stoppedActivities.add(activity);
	}

	public static synchronized void removeWeFiStoppedActivity(final Activity activity)
	{
		s_stoppedActivities.remove(activity);
	}

	public static synchronized void finishStoppedActivities()
	{
		for (Activity activity : s_stoppedActivities)
			activity.finish();
		s_stoppedActivities.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (SingleWeFiApp.isEulaAlreadyApproved(this))
			GuiSingleWefiApp.init(getApplicationContext(), new GuiSingleWefiApp());
		LOG.i(DynamicClassName, ".onCreate");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		removeWeFiStoppedActivity(this);
		if (SingleWeFiApp.isEulaAlreadyApproved(this))
			GuiSingleWefiApp.getInstance().getGuiEventsHandler().registerActivity(this);
	}

	@Override
	protected void onPause()
	{
		if (SingleWeFiApp.isEulaAlreadyApproved(this))
			GuiSingleWefiApp.getInstance().getGuiEventsHandler().unregisterActivity(this);
		super.onPause();
	}

	@Override
	protected void onStop()
	{
		addWeFiStoppedActivity(this);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		removeWeFiStoppedActivity(this);
		if (m_initFailedDialog != null && m_initFailedDialog.isShowing())
			m_initFailedDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * False (not allowed) only while the EULA is accepted but the GUI is not initialised.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (!SingleWeFiApp.isEulaAlreadyApproved(this) || GuiSingleWefiApp.getInstance().isInitialized())
			return true;
		LOG.e(DynamicClassName, " - GuiSingleWefiApp.getInstance() not initialized");
		return false;
	}

	protected void setActionBarTitle(int titleId)
	{
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null)
			actionBar.setTitle(titleId);
	}

	/**
	 * The engine state the GUI last got, or null before the engine reported one.
	 */
	protected WeFiExtendedState getCurrentState()
	{
		return GuiSingleWefiApp.getInstance().getGuiEventsHandler().getWefiState();
	}

	/**
	 * Finishes every stopped screen and this one.
	 */
	protected void finishAllWeFiActivities()
	{
		WeFiActivityUtils.finishStoppedActivities();
		finish();
	}

	/**
	 * Tells the engine to quit and closes the app's screens.
	 */
	public void quitApp()
	{
		try
		{
			GuiSingleWefiApp.getInstance().cmds().getSettingChanger().setQuitButtonWasPressed(true);
			GuiSingleWefiApp.getInstance().cmds().quitWeFi();
			finishAllWeFiActivities();
		}
		catch (Exception e)
		{
			LOG.e("quitApp failed: ", e);
		}
	}

	protected void showAboutDialog()
	{
		WeFiExtendedState state = getCurrentState();
		StringBuilder msg = new StringBuilder();
		msg.append(getString(R.string.aboutSoftwareVersion)).append(WeFiVersionManager.getAppVersionName()).append('\n');
		msg.append(getString(R.string.aboutCNC)).append(state == null ? "" : state.getWeFiDeviceId()).append('\n');
		msg.append(getString(R.string.aboutCNR)).append(state == null || state.getActiveAP() == null ? "" : state.getActiveAP().getWeFiApId()).append('\n');
		msg.append(getString(R.string.aboutPID)).append(state == null ? "" : state.getPolicyId());
		new AlertDialog.Builder(this).setTitle(R.string.aboutMenuStr).setMessage(msg).setPositiveButton(R.string.dialogOK, null).show();
	}

	/**
	 * The part of creating the screen that needs the running engine; called from init. The menu
	 * is built again, since its items depend on the engine's settings.
	 */
	protected void onCreateLogic()
	{
		invalidateOptionsMenu();
	}

	// ---- engine events (GuiListener) ----

	@Override
	public void init(WeFiExtendedState wefiState)
	{
		LOG.d(DynamicClassName, ".init");
		ErrorReportsMngr.eventsLstnr().init(wefiState);
	}

	/**
	 * The engine refused to run: NOT_ACCEPTED_EULA opens the consent screen; a carrier that is not
	 * allowed offers its store page (the description); another engine app offers to uninstall it
	 * (the description is its package); any other reason is explained and the app quits.
	 */
	@Override
	public void initFailed(WeFiEventsInitFailedReason failedReason, final String failedDescription)
	{
		LOG.i("initFailed: failedReason=", failedReason, ", failedDescription=", failedDescription);
		if (isFinishing())
			return;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		switch (failedReason)
		{
			case NO_FAIL_REASON:
				return;
			case NOT_ACCEPTED_EULA:
			{
				Intent eula = new Intent(this, WeFiEulaActivity.class);
				eula.putExtra(WeFiEulaActivity.EXTRA_ACCEPT_REQUIRED, true);
				startActivity(eula);
				finish();
				return;
			}
			case NOT_ALLOWED_BY_CARRIER:
			{
				View view = getLayoutInflater().inflate(R.layout.carrier_dialog, null);
				Button button = view.findViewById(R.id.carrier_dialog_button);
				button.setOnClickListener(v -> {
					if (failedDescription != null && !failedDescription.isEmpty())
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(failedDescription)));
					quitApp();
				});
				builder.setTitle(R.string.carrierDialogTitle).setView(view)
						.setNegativeButton(R.string.dialogCancel, (d, w) -> quitApp());
				break;
			}
			case WEFI_ALREADY_INSTALLED:
				builder.setMessage(R.string.anotherWefiAppRunning)
						.setPositiveButton(R.string.dialogUninstallApp, (d, w) -> {
							startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + failedDescription)));
							quitApp();
						})
						.setNegativeButton(R.string.dialogCancel, (d, w) -> quitApp());
				break;
			default:
				builder.setMessage(failureMessage(failedReason)).setPositiveButton(R.string.dialogOK, (d, w) -> quitApp());
				break;
		}
		builder.setCancelable(false);
		m_initFailedDialog = builder.show();
	}

	private int failureMessage(WeFiEventsInitFailedReason reason)
	{
		switch (reason)
		{
			case INVALID_KEY: return R.string.initFailedInvalidKey;
			case KEY_EXPIRED: return R.string.initFailedKeyExpired;
			case KEY_LEVEL_TOO_LOW: return R.string.initFailedKeyLevelTooLow;
			case STAY_IN_DORMANT_MODE: return R.string.initFailedDormantMode;
			case NOT_MASTER_WEFI_APP: return R.string.initFailedNotMaster;
			default: return R.string.initFailedBindingFailed;
		}
	}

	/** The failure dialog now showing, or null. */
	public AlertDialog getInitFailedDialog()
	{
		return m_initFailedDialog;
	}

	@Override
	public void connectionModeChanged(WeFiExtendedState wefiState)
	{
		LOG.d(DynamicClassName, ".connectionModeChanged");
	}

	@Override
	public void wifiStateChanged(WeFiExtendedState wefiState)
	{
		LOG.d(DynamicClassName, ".wifiStateChanged");
	}

	@Override
	public void serverStateChanged(WeFiExtendedState wefiState)
	{
		LOG.d(DynamicClassName, ".serverStateChanged");
	}

	@Override
	public void scanUpdated(WeFiExtendedState wefiState)
	{
		LOG.d(DynamicClassName, ".scanUpdated");
	}

	@Override
	public void quit()
	{
		finish();
	}

	@Override
	public void onRequestError(WeFiRequests reqType, WeANDSFResults error)
	{
		LOG.d(DynamicClassName, ".onRequestError ", reqType, " ", error);
	}

	@Override
	public void onSettingsChange(WeFiExtendedState wefiState, SettingsProperties property, WeFiSettingsData data)
	{
		LOG.d(DynamicClassName, ".onSettingsChange");
	}

	@Override
	public void onUGMUpdateFinished(WeFiExtendedState wefiState)
	{
		LOG.d(DynamicClassName, ".onUGMUpdateFinished");
	}

	@Override
	public void onRealmListUpdate(List<WeFiOpnRealmInfo> wefiOpnRealmList)
	{
	}

	@Override
	public void onPreferncesListUpdate(List<WeFiSpotPreference> wefiPrefList)
	{
	}

	@Override
	public void onSearchResponse(List<WeANDSFSearchResponse> networks)
	{
		LOG.d(DynamicClassName, ".onSearchResponse");
	}

	@Override
	public void onGetWeFiTechState(String weFiState)
	{
	}

	@Override
	public void onGetSessionsList(String sessions)
	{
	}

	@Override
	public void onGetFileList(List<String> fileList)
	{
	}

	@Override
	public void onGetProfilesList(List<WeFiDetailedWiFiConf> profiles)
	{
	}

	public void onSpeedTestUpdate(SpeedTestData speedTest)
	{
	}

	public void onSpeedTestDownloadUpdate(SpeedTestData speedTest)
	{
	}

	public void onSpeedTestUploadUpdate(SpeedTestData speedTest)
	{
	}

	public void onSpeedTestPingUpdate(SpeedTestData speedTest)
	{
	}
}
