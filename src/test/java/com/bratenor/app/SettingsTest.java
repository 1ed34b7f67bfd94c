package com.bratenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.infra.prefs.WeFiPrefsDefaults;
import com.bratenor.ui.base.GuiPrefs;
import com.bratenor.ui.base.IGuiPrefs;
import com.bratenor.ui.base.dialog.BlacklistDialogActivity;
import com.bratenor.ui.main.BlacklistedNetworksActivity;
import com.bratenor.ui.main.settings.DevelopmentActivity;
import com.bratenor.ui.main.settings.SettingsActivity;
import com.bratenor.ui.main.settings.SettingsListItem;
import com.bratenor.ui.main.settings.TrialActivity;
import com.dalberio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The Settings screen with the engine running: its rows change the engine's settings, choices
 * and About's hidden developer row, the log mail, and the trial screen's key check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	private Application m_app;
	private ActivityController<SettingsActivity> m_settings;

	@Before
	public void setUp()
	{
		m_app = ApplicationProvider.getApplicationContext();
		SingleWeFiApp.createEulaFile(m_app, true);
		HomeScreenTest.startEngine(m_app);
	}

	@After
	public void tearDown() throws Exception
	{
		if (m_settings != null)
			m_settings.pause().stop().destroy();
		AppProcess.reset();
		java.lang.reflect.Field f = Class.forName("com.bratenor.ui.main.settings.TempSettingPrefs").getDeclaredField("s_instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	private ListView openSettings()
	{
		if (m_settings != null)
			m_settings.pause().stop().destroy();
		m_settings = Robolectric.buildActivity(SettingsActivity.class).setup();
		idle();
		return findList((ViewGroup) m_settings.get().findViewById(android.R.id.content));
	}

	private static ListView findList(ViewGroup group)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if (child instanceof ListView)
				return (ListView) child;
			if (child instanceof ViewGroup && findList((ViewGroup) child) != null)
				return findList((ViewGroup) child);
		}
		return null;
	}

	private static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the row with this title and returns its position. */
	private int click(ListView list, int titleId)
	{
		String title = m_app.getString(titleId);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			SettingsListItem item = (SettingsListItem) list.getAdapter().getItem(i);
			titles.add(item.title);
			if (title.equals(item.title))
			{
				list.performItemClick(null, i, i);
				idle();
				return i;
			}
		}
		throw new AssertionError("no row " + title + " in " + titles);
	}

	@Test
	public void checkBoxRowChangesTheEngineSettingAndSurvivesReopening()
	{
		ListView list = openSettings();
		int count = list.getAdapter().getCount();
		click(list, R.string.notificationsSettingsTitle);
		assertTrue("group expanded", list.getAdapter().getCount() > count);

		int row = click(list, R.string.open_networks_notification_title);
		assertEquals(10, EnginePrefs.getInstance().getInt(EnginePrefs.KEY_SHOW_OPEN_NETWORK_NOTIF, -1));
		View view = list.getAdapter().getView(row, null, list);
		CheckedTextView title = view.findViewById(android.R.id.text1);
		assertFalse(title.isChecked());
		assertNotNull("the row shows its checked state", title.getCheckMarkDrawable());
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		view.layout(0, 0, 480, view.getMeasuredHeight());
		assertTrue("summary below the title", view.findViewById(android.R.id.text2).getTop() >= title.getBottom());

		click(list, R.string.notificationsSettingsTitle);
		assertEquals("group collapsed", count, list.getAdapter().getCount());

		list = openSettings();
		click(list, R.string.notificationsSettingsTitle);
		row = click(list, R.string.open_networks_notification_title);
		// the reopened list showed it off; this click turned it on again
		assertEquals(11, EnginePrefs.getInstance().getInt(EnginePrefs.KEY_SHOW_OPEN_NETWORK_NOTIF, -1));
		assertEquals(Boolean.TRUE, ((SettingsListItem) list.getAdapter().getItem(row)).value);
	}

	@Test
	public void homeMenuOpensSettingsAndOpenNetworksNeedConfirmation()
	{
		ActivityController<com.bratenor.ui.main.homescreen.HomeScreenActivity> home =
				Robolectric.buildActivity(com.bratenor.ui.main.homescreen.HomeScreenActivity.class).setup();
		idle();
		assertTrue(shadowOf(home.get()).clickMenuItem(R.id.wefiSettingsMenuItem));
		Intent open = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());
		home.pause().stop().destroy();

		ListView list = openSettings();
		int row = click(list, R.string.approveOpenNetworksTitle);
		assertEquals("off until confirmed", Boolean.FALSE, ((SettingsListItem) list.getAdapter().getItem(row)).value);
		assertFalse(EnginePrefs.getInstance().getBoolean(EnginePrefs.KEY_APPROVE_OPEN_NETWORKS, false));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(EnginePrefs.getInstance().getBoolean(EnginePrefs.KEY_APPROVE_OPEN_NETWORKS, false));
		assertEquals(Boolean.TRUE, ((SettingsListItem) list.getAdapter().getItem(row)).value);
	}

	@Test
	public void blacklistDialogAddsTheTappedNetworkToTheSettingsBlacklist()
	{
		((GuiPrefs) GuiPrefs.getInstance()).setBoolean(WeFiPrefsDefaults.ui_getEnableBlacklistKey(), true);
		android.net.wifi.WifiConfiguration cafe = new android.net.wifi.WifiConfiguration();
		cafe.SSID = "\"CafeNet\"";
		((android.net.wifi.WifiManager) m_app.getSystemService(android.content.Context.WIFI_SERVICE)).addNetwork(cafe);
		ActivityController<com.bratenor.ui.main.homescreen.HomeScreenActivity> home =
				Robolectric.buildActivity(com.bratenor.ui.main.homescreen.HomeScreenActivity.class).setup();
		idle();
		assertTrue(shadowOf(home.get()).clickMenuItem(R.id.wefiBlacklistMenuItem));
		Intent open = shadowOf(home.get()).getNextStartedActivity();
		home.pause().stop().destroy();
		ActivityController<BlacklistDialogActivity> dialog = Robolectric.buildActivity(BlacklistDialogActivity.class, open).setup();
		ListView networks = findList((ViewGroup) dialog.get().findViewById(android.R.id.content));
		networks.performItemClick(null, 0, 0);
		assertTrue(dialog.get().isFinishing());
		dialog.pause().stop().destroy();

		ActivityController<BlacklistedNetworksActivity> blacklist = Robolectric.buildActivity(BlacklistedNetworksActivity.class).setup();
		ListView listed = findList((ViewGroup) blacklist.get().findViewById(android.R.id.content));
		assertEquals(1, listed.getAdapter().getCount());
		assertEquals("CafeNet", listed.getAdapter().getItem(0));
		blacklist.pause().stop().destroy();
	}

	@Test
	public void accountsRowListsTheEngineRealms()
	{
		com.bratenor.engine.Engine.getInstance().getState().setRealmList(java.util.Arrays.asList(
				new com.bratenor.sdk.common.WeFiOpnRealmInfo("realm.example"), new com.bratenor.sdk.common.WeFiOpnRealmInfo("other.example")));
		ListView list = openSettings();
		click(list, R.string.settingsAcountsTitle);
		Intent open = shadowOf(m_settings.get()).getNextStartedActivity();
		assertEquals(com.bratenor.ui.base.AccountsActivity.class.getName(), open.getComponent().getClassName());
		ActivityController<com.bratenor.ui.base.AccountsActivity> accounts =
				Robolectric.buildActivity(com.bratenor.ui.base.AccountsActivity.class, open).setup();
		ListView realms = findList((ViewGroup) accounts.get().findViewById(android.R.id.content));
		assertEquals(2, realms.getAdapter().getCount());
		assertEquals("realm.example", realms.getAdapter().getItem(0));
		accounts.pause().stop().destroy();
	}

	@Test
	public void distanceUnitsChoiceIsStored()
	{
		ListView list = openSettings();
		click(list, R.string.distnaceUnitsTitle);
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(choice);
		shadowOf(choice).clickOnItem(0);
		idle();
		assertEquals(IGuiPrefs.DistanceUnits.US, GuiPrefs.getInstance().getDistanceUnits());

		list = openSettings();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
		{
			SettingsListItem item = (SettingsListItem) list.getAdapter().getItem(i);
			if (m_app.getString(R.string.distnaceUnitsTitle).equals(item.title))
				assertEquals(m_app.getString(R.string.settingDistaceUnitsUS), item.summary);
		}
	}

	@Test
	public void fiveTapsOnAboutRevealDevelopment()
	{
		ListView list = openSettings();
		for (int i = 0; i < 4; i++)
			click(list, R.string.settingsAboutTitle);
		assertFalse(GuiPrefs.getInstance().getDebugMode());
		int rows = list.getAdapter().getCount();
		click(list, R.string.settingsAboutTitle);
		assertTrue(GuiPrefs.getInstance().getDebugMode());
		assertEquals(rows + 1, list.getAdapter().getCount());

		shadowOf(m_app).clearNextStartedActivities();
		shadowOf(m_settings.get()).clearNextStartedActivities();
		click(list, R.string.settingsDevelopmentTitle);
		Intent started = shadowOf(m_settings.get()).getNextStartedActivity();
		assertEquals(DevelopmentActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void feedbackInDiagnosticModeMailsTheLogs() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File log = new File(new File(Environment.getExternalStorageDirectory(), "WeFi"), "WeFiGui.log.gz");
		log.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(log))
		{
			out.write(1);
		}

		ListView list = openSettings();
		click(list, R.string.diagnosticModeTitle);
		click(list, R.string.diagnosticModeEnableTitle);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(EnginePrefs.getInstance().getBoolean(EnginePrefs.KEY_DIAGNOSTIC_MODE, false));

		shadowOf(m_app).clearNextStartedActivities();
		click(list, R.string.sendLogsMenuStr);
		Intent chooser = shadowOf(m_app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertEquals(1, files.size());
		assertEquals(Uri.fromFile(log), files.get(0));
	}

	@Test
	public void suspendedOptimizationShowsWhenItResumes() throws Exception
	{
		com.bratenor.engine.logic.SingleServiceContext.settingChanger()
				.setLastBatteryOptRequestedByApi(com.bratenor.sdk.common.BatteryOptimizationStatus.DISABLE);
		ListView list = openSettings();
		click(list, R.string.batteryLifeOptimizationTitle);
		String prefix = m_app.getString(R.string.suspendBatteryOptimizationTimerPrefix);
		SettingsListItem optimize = null;
		// the refresh runs at once on the scheduler's thread and is posted to the main thread
		for (int tries = 0; tries < 50 && (optimize == null || !optimize.summary.contains(prefix)); tries++)
		{
			Thread.sleep(20);
			idle();
			for (int i = 0; i < list.getAdapter().getCount(); i++)
			{
				SettingsListItem item = (SettingsListItem) list.getAdapter().getItem(i);
				if (m_app.getString(R.string.optimizeBatteryTitle).equals(item.title))
					optimize = item;
			}
		}
		assertNotNull(optimize);
		assertEquals(Boolean.FALSE, optimize.value);
		// the default suspend period is an hour: 60 minutes left, shown as 1h
		assertTrue(optimize.summary, optimize.summary.endsWith(prefix + "1" + m_app.getString(R.string.hourShort)));
	}

	@Test
	public void trialScreenRefusesAMadeUpKey()
	{
		ActivityController<TrialActivity> trial = Robolectric.buildActivity(TrialActivity.class).setup();
		com.dalberio.databinding.ActivityTrialBinding b = com.dalberio.databinding.ActivityTrialBinding.bind(
				((ViewGroup) trial.get().findViewById(android.R.id.content)).getChildAt(0));
		for (String key : new String[] { "TRIAL-1234-5678", "eyJ0cmlhbCI6MX0.c2lnbmF0dXJl" })
		{
			b.etIdentifierKey.setText(key);
			b.btnStartTrial.performClick();
			assertEquals(m_app.getString(R.string.initFailedInvalidKey), b.textView.getText().toString());
			assertFalse(trial.get().isFinishing());
		}
		assertNull(EnginePrefs.getInstance(m_app).getString(EnginePrefs.KEY_TRIAL_IDENTIFIER_KEY, null));
		trial.pause().stop().destroy();
	}
}
