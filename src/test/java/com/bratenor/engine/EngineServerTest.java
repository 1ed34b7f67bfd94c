package com.bratenor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.core.CoreFactory;
import com.bratenor.core.impl.WfVolatileParams;
import com.bratenor.engine.incomingEvents.AnalyserService;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.EngineService;
import com.bratenor.engine.profiles.RequestBaseNewBe;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.uxtparse.FileParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.UploadEndpoints;
import server.ServerStub;
import srvr.ServerTalkerTest;
import welbefen.database.DataModule;

/**
 * The started engine talks to the server the connectivity server setting names, and writes UXT
 * files that carry the CNC the server gave and that uxtparse reads.
 */
@RunWith(ServerTalkerTest.Runner.class)
public class EngineServerTest
{
	private final Application app = ApplicationProvider.getApplicationContext();
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private ServerStub server;
	private HttpServer backend;
	private UploadEndpoints uploads;

	@Before
	public void setUp() throws Exception
	{
		server = ServerStub.Start(0);
		backend = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		uploads = UploadEndpoints.mount(backend, tmp.newFolder("uploads"));
		backend.start();
		EnginePrefs.getInstance(app).setString(RequestBaseNewBe.KEY_BACKEND_URL, "http://127.0.0.1:" + backend.getAddress().getPort());
		WfVolatileParams.GetInstance().ResetCnc();
		AnalyserService analyser = Robolectric.buildService(AnalyserService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AnalyserService.class), analyser.onBind(new Intent()));
		SingleWeFiApp.createEulaFile(app, true);
		EnginePrefs.getInstance(app).setConnectivityServerUrl("http://127.0.0.1:" + server.Port() + ServerStub.PATH);
	}

	@After
	public void tearDown() throws Exception
	{
		if (Engine.getInstance() != null)
			Engine.getInstance().stop();
		server.Stop();
		backend.stop(0);
		DataModule.getDataModuleInstance().getDatabaseInstance().close();
		for (String[] f : new String[][] { { "welbefen.database.DataModule", "dataModule" }, { "com.bratenor.infra.SingleWeFiApp", "s_unique" },
				{ "com.bratenor.infra.SingleWeFiApp", "m_settingChanger" }, { "com.bratenor.engine.logic.EnginePrefs", "s_instance" },
				{ "com.bratenor.infra.os.factories.OsObjects", "s_factory" } })
		{
			java.lang.reflect.Field field = Class.forName(f[0]).getDeclaredField(f[1]);
			field.setAccessible(true);
			field.set(null, null);
		}
	}

	private void waitFor(String what, BooleanSupplier done) throws Exception
	{
		long end = System.currentTimeMillis() + 20_000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
		{
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(what + ": " + server.Calls(), done.getAsBoolean());
	}

	@Test
	public void startedEngineRegistersOnWiFiAndForcedTalkConnects() throws Exception
	{
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperatorName("Télécom 📶");
		Robolectric.buildService(EngineService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		Engine engine = Engine.getInstance();

		// Wi-Fi connects: the connection change starts the first conversation, which registers
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setSSID("Cafe");
		shadowOf(info).setBSSID("00:11:22:33:44:55");
		shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.20"));
		shadowOf(info).setSupplicantState(SupplicantState.COMPLETED);
		shadowOf(wifi).setConnectionInfo(info);
		NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ni);
		app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni).putExtra(WifiManager.EXTRA_BSSID, "00:11:22:33:44:55"));
		waitFor("registered", () -> server.Calls().contains("TopologyV10"));
		long cnc = CoreFactory.GetCnc();
		assertTrue(server.Clients().containsKey((int) cnc));
		assertEquals(cnc, CoreFactory.GetConfig().GetInt64("/wefi/confidential", "cnc", 0));
		assertTrue("client id kept for the next start",
				new File(SingleWeFiApp.getInstance().getHomeDir(), "config.properties").length() > 0);

		// Development/Settings "force server talk": the registered client connects
		java.lang.reflect.Field talker = Engine.class.getDeclaredField("m_serverTalker");
		talker.setAccessible(true);
		waitFor("first conversation over", () -> {
			try { return !((srvr.ServerTalkerItf) talker.get(engine)).IsCurrentlyTalking(); }
			catch (IllegalAccessException e) { throw new AssertionError(e); }
		});
		engine.forceServerTalk();
		waitFor("second conversation", () -> server.Calls().lastIndexOf("ConnectV10") > server.Calls().indexOf("TopologyV10"));
		List<String> calls = server.Calls();
		assertEquals(1, calls.stream().filter("RegisterV10"::equals).count());
		assertEquals(cnc, server.Connects().get(server.Connects().size() - 1).getCnc());

		// the UXT "create file" call writes a file into the upload folder, under the CNC registered
		// after the engine started; uxtparse reads it, checksum included (the operator name is not ASCII,
		// nor all in the Basic Multilingual Plane)
		String path = engine.launchUxtFileCreation();
		assertNotNull(path);
		assertTrue(path, path.contains("uxt/upload/uxt" + String.format("%010d_", cnc)));
		String text = new String(Files.readAllBytes(new File(new FileParser(path, tmp.newFile().getPath(), false).start()).toPath()), StandardCharsets.UTF_8);
		assertTrue(text, text.contains("CNC:      " + cnc + "\n"));

		// and the UXT upload call posts it to the backend's endpoint
		engine.uploadAllUxtFiles();
		File sent = new File(uploads.uxtDir(), new File(path).getName());
		waitFor("UXT file uploaded", sent::isFile);
	}
}
