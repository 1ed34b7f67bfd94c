package com.bratenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.engine.Engine;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.EngineService;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.ui.base.dialog.PermissionDialogActivity;
import com.bratenor.ui.main.homescreen.HomeScreenActivity;
import com.dalberio.R;

import backend.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest
{
	private Application m_app;

	@Before
	public void setUp()
	{
		m_app = ApplicationProvider.getApplicationContext();
		// the user accepted the consent screen before (the app's own approval path)
		SingleWeFiApp.createEulaFile(m_app, true);
	}

	@After
	public void tearDown() throws Exception
	{
		AppProcess.reset();
	}

	/** Puts networks on the shadow WifiManager, as a scan would. */
	static void putScanResults(Context ctx, String... ssidAndLevel)
	{
		WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		List<ScanResult> results = new ArrayList<>();
		for (int i = 0; i < ssidAndLevel.length; i += 2)
		{
			ScanResult r = new ScanResult();
			r.SSID = ssidAndLevel[i];
			r.BSSID = String.format("02:00:00:00:00:%02x", i);
			r.level = Integer.parseInt(ssidAndLevel[i + 1]);
			results.add(r);
		}
		shadowOf(wifi).setScanResults(results);
	}

	/** Starts the engine service the way startEngineService asks for it. */
	static ServiceController<EngineService> startEngine(Application app)
	{
		SingleWeFiApp.startEngineService(true, app);
		return startEngineServiceFrom(shadowOf(app).getNextStartedService());
	}

	static ServiceController<EngineService> startEngineServiceFrom(Intent start)
	{
		return Robolectric.buildService(EngineService.class, start).create().startCommand(0, 1);
	}

	@Test
	public void scanListShowsTheNetworksTheEngineSees()
	{
		putScanResults(m_app, "CafeNet", "-70", "HomeWiFi", "-40");
		startEngine(m_app);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(shadowOf(home.get()).clickMenuItem(R.id.scanList));
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = home.get().findViewById(R.id.scanListView);
		assertNotNull("scan tab open", list);
		assertEquals(2, list.getAdapter().getCount());
		assertTrue("strongest first", list.getAdapter().getItem(0).toString().startsWith("HomeWiFi"));
		assertTrue(list.getAdapter().getItem(1).toString().startsWith("CafeNet"));
		home.pause().stop().destroy();
	}

	@Test
	public void hotspotsTabListsTheHotspotsAroundTheLastLocation() throws Exception
	{
		shadowOf(m_app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
		android.location.LocationManager lm = (android.location.LocationManager) m_app.getSystemService(Context.LOCATION_SERVICE);
		android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		here.setLatitude(48.8584);
		here.setLongitude(2.2945);
		shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
		BackendStub findWifi = new BackendStub(0, Path.of("stubs/backend/backend-data.json"));
		try
		{
			startEngine(m_app);
			EnginePrefs.getInstance().setFindWifiServerUrl(findWifi.url());
			ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
			assertTrue(shadowOf(home.get()).clickMenuItem(R.id.hotspotsList));
			ListView list = null;
			for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(20))
			{
				shadowOf(Looper.getMainLooper()).idle();
				list = home.get().findViewById(R.id.hotspotsListView);
				if (list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 3)
					break;
			}
			assertNotNull("hotspots tab open", list);
			List<String> ssids = new ArrayList<>();
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				if (list.getAdapter().getItemViewType(i) == 0)
					ssids.add(((android.widget.TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.networkNameTextView)).getText().toString());
			assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("Library Free", "Cafe Guest", "Hotel Lobby")), new java.util.HashSet<>(ssids));
			assertEquals("each hotspot once", 3, ssids.size());
			home.pause().stop().destroy();
		}
		finally
		{
			findWifi.stop();
		}
	}

	@Test
	public void engineStateFollowsTheConnectedNetwork()
	{
		putScanResults(m_app, "HomeWiFi", "-40");
		WifiManager wifi = (WifiManager) m_app.getSystemService(Context.WIFI_SERVICE);
		android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("HomeWiFi");
		shadowOf(info).setBSSID("02:00:00:00:00:00");
		shadowOf(wifi).setConnectionInfo(info);
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) m_app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		startEngine(m_app);

		com.bratenor.sdk.common.WeFiExtendedState state = Engine.getInstance().getState();
		assertTrue(state.isWiFiConnected());
		assertEquals("HomeWiFi", state.getActiveAP().getSSID());
		assertTrue(state.getWeFiDeviceId() > 0);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("HomeWiFi", ((android.widget.TextView) home.get().findViewById(R.id.networkNameTextView)).getText().toString());

		// Wi-Fi turned off: the engine hears the broadcast and the GUI follows
		wifi.setWifiEnabled(false);
		shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, null);
		m_app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(com.bratenor.sdk.common.WeFiWiFiState.DISABLED, Engine.getInstance().getState().getWiFiState());
		assertEquals(home.get().getString(R.string.statusWifiOff),
				((android.widget.TextView) home.get().findViewById(R.id.networkStatusTextView)).getText().toString());
		home.pause().stop().destroy();
	}

	@Test
	public void permissionOnboardingAsksInTheCodesOrder()
	{
		startEngine(m_app);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		int[] expected = {R.string.foregroundLocationPermTitle, R.string.NotificationsPermTitle,
				R.string.phonePermTitle, R.string.whitelistPermTitle};
		for (int text : expected)
		{
			Intent ask = shadowOf(home.get()).getNextStartedActivityForResult().intent;
			assertEquals(PermissionDialogActivity.class.getName(), ask.getComponent().getClassName());
			assertEquals(home.get().getString(text), home.get().getString(ask.getIntExtra("dialog_text_id", 0)));
			// "not now"
			shadowOf(home.get()).receiveResult(ask, Activity.RESULT_CANCELED, null);
		}
		home.pause().stop().destroy();
	}

	@Test
	public void refusedRunByCarrierReachesTheFailureDialog()
	{
		m_app.getSharedPreferences(EnginePrefs.PREFS_FILE, Context.MODE_PRIVATE).edit()
				.putString(EnginePrefs.KEY_TARGET_CARRIER_ALIASES, "Verizon").commit();
		shadowOf((TelephonyManager) m_app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("T-Mobile");
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();

		startEngine(m_app);
		shadowOf(Looper.getMainLooper()).idle();

		assertNull("engine refused", Engine.getInstance());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.carrier_dialog_button));
		home.pause().stop().destroy();
	}

	private static Dialog openQuitDialog(ActivityController<HomeScreenActivity> home)
	{
		assertTrue(shadowOf(home.get()).clickMenuItem(R.id.wefiQuitMenuItem));
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		return quit;
	}

	@Test
	public void quitDialogChoices()
	{
		startEngine(m_app);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		EnginePrefs prefs = EnginePrefs.getInstance();

		Dialog quit = openQuitDialog(home);
		((RadioButton) quit.findViewById(R.id.keepRunningRadio)).setChecked(true);
		quit.findViewById(R.id.quitDialogOkButton).performClick();
		assertEquals("2", prefs.getString(EnginePrefs.KEY_CUR_INET_NOTIF, null));
		assertNotNull("keeps running", Engine.getInstance());
		assertTrue(home.get().isFinishing());

		home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		quit = openQuitDialog(home);
		((RadioButton) quit.findViewById(R.id.keepRunningAndNotifyRadio)).setChecked(true);
		quit.findViewById(R.id.quitDialogOkButton).performClick();
		assertEquals("1", prefs.getString(EnginePrefs.KEY_CUR_INET_NOTIF, null));
		assertNotNull(Engine.getInstance());

		home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		quit = openQuitDialog(home);
		((RadioButton) quit.findViewById(R.id.notKeepRunningRadio)).setChecked(true);
		quit.findViewById(R.id.quitDialogOkButton).performClick();
		assertTrue(prefs.getBoolean(EnginePrefs.KEY_QUIT_BUTTON_PRESSED, false));
		Intent stopped = shadowOf(m_app).getNextStoppedService();
		assertNotNull("engine service stopped", stopped);
		assertEquals("comdalberio_EngineService", stopped.getAction());
		assertTrue(home.get().isFinishing());
	}

	@Test
	public void cancelLeavesEverythingAsItWas()
	{
		startEngine(m_app);
		ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
		Dialog quit = openQuitDialog(home);
		quit.findViewById(R.id.quitDialogCancelButton).performClick();
		assertFalse(quit.isShowing());
		assertFalse(home.get().isFinishing());
		home.pause().stop().destroy();
	}
}
