package com.bratenor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.test.core.app.ApplicationProvider;

import com.bratenor.engine.Engine;
import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.sdk.SdkService;
import com.bratenor.engine.sdk.callback.SaveEncryptionKeyRunnable;
import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.sdk.client.IWeANDSFClientObserver;
import com.bratenor.sdk.client.WeANDSFClient;
import com.bratenor.sdk.client.WeFiClient;
import com.bratenor.sdk.client.WeFiInvalidClientException;
import com.bratenor.sdk.client.WeFiSdkClientInit;
import com.bratenor.sdk.common.IWeANDSFCallback;
import com.bratenor.sdk.common.IWeANDSFService;
import com.bratenor.sdk.common.WeANDSFCacheDownloadResult;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeANDSFInternetStatus;
import com.bratenor.sdk.common.WeANDSFNetworkInfo;
import com.bratenor.sdk.common.WeANDSFOperationModeResponse;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiBasicState;
import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiOpnRealmInfo;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;
import com.bratenor.sdk.common.WeFiSdkClientVersion;
import com.bratenor.sdk.common.WeFiSettingsData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendStub;
import welbefen.database.DataModule;
import welbefen.database.DbTestSupport;
import welbefen.database.entity.BeaconEntity;

/**
 * The SDK: WeANDSFClient binds the engine's SdkService and talks to it through the binder, as the
 * app's Application does through WeFiSdkClientInit.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkClientTest
{
	private Application m_app;
	private ServiceController<SdkService> m_service;
	private IBinder m_binder;

	@Before
	public void setUp()
	{
		m_app = ApplicationProvider.getApplicationContext();
		m_service = Robolectric.buildService(SdkService.class, new Intent(SdkService.ACTION_BIND_SDK)).create();
		m_binder = m_service.get().onBind(new Intent(SdkService.ACTION_BIND_SDK));
		// What bindService hands the client: a binder reached through Parcels only, as across processes.
		shadowOf(m_app).setComponentNameAndServiceForBindService(
				new ComponentName(m_app.getPackageName(), SdkService.class.getName()), new RemoteOnly(m_binder));
	}

	@After
	public void tearDown() throws Exception
	{
		m_service.destroy();
		DbTestSupport.INSTANCE.reset();
		AppProcess.reset();
	}

	@Test
	public void clientInitWithPlaceholderKeyIsRefusedAndRegistersNothing() throws Exception
	{
		SingleWeFiApp.createEulaFile(m_app, true);
		Observer observer = new Observer();
		WeFiSdkClientInit.wefiInit(m_app, observer);
		await(() -> observer.initResult != null);

		assertEquals(WeANDSFResults.INVALID_CLIENT, observer.initResult);
		assertEquals("Wrong Key", observer.initDesc);
		assertEquals(0, m_service.get().sdkEventsHandler().clntsColl().size());
		WeANDSFClient client = WeFiClient.getWeANDSFClient();
		assertFalse(client.isRegistered());
		try
		{
			client.setUserData("test123"); // DevelopmentActivity's "Late Init"
			fail("a refused client sends no requests");
		}
		catch (WeFiInvalidClientException expected)
		{
		}

		// the engine does not know the client: unregister answers INVALID_CLIENT
		client.unregister();
		await(() -> observer.requestError != null);
		assertEquals(WeFiRequests.UNREGISTER, observer.requestError);
		assertEquals(WeANDSFResults.INVALID_CLIENT, observer.requestErrorResult);
	}

	@Test
	public void initBeforeEulaIsAnsweredWithTheRunRefusal() throws Exception
	{
		Observer observer = new Observer();
		new WeANDSFClient().init(m_app, "YOUR_DEPLOYMENT_API_KEY", observer, new WeANDSFCallingAppInfo("app", 1, m_app.getPackageName()));
		await(() -> observer.initResult != null);
		assertEquals(WeANDSFResults.EULA_NOT_ACCEPTED, observer.initResult);
		assertEquals(0, m_service.get().sdkEventsHandler().clntsColl().size());
	}

	@Test
	public void registeredClientAddsBeaconSavesKeyGetsOperationModeAndUnregisters() throws Exception
	{
		Callback cb = registerClient();
		IWeANDSFService service = IWeANDSFService.Stub.asInterface(m_binder);

		service.addBeacon(cb, cb.id, "beacon-body", "bk_");
		await(() -> !beacons().isEmpty());
		assertEquals("beacon-body", beacons().get(0).getContent());
		assertEquals("bk_", beacons().get(0).getFilenamePrefix());

		service.saveEncryptionKey(cb, cb.id, "shared-secret");
		android.content.SharedPreferences aes = m_app.getSharedPreferences(SaveEncryptionKeyRunnable.STORE_PREF_NAME, 0);
		await(() -> "shared-secret".equals(aes.getString(SaveEncryptionKeyRunnable.AES_SECRET, null)));

		service.getOperationMode(cb, cb.id);
		await(() -> cb.opMode != null);
		assertEquals(m_app.getPackageName(), cb.opMode.getContextPackageName());

		service.unregister(cb, cb.id);
		await(() -> m_service.get().sdkEventsHandler().clntsColl().size() == 0);
		service.addBeacon(cb, cb.id, "after", "bk_");
		service.unregister(cb, cb.id);
		await(() -> cb.error != null);
		assertEquals(WeANDSFResults.INVALID_CLIENT, cb.error);
		assertEquals(1, beacons().size());
	}

	@Test
	public void connectionModeChangeIsBroadcastToRegisteredClients() throws Exception
	{
		Callback cb = registerClient();
		Engine engine = new Engine(m_app);
		engine.start();
		engine.notifyConnectionMode();
		await(() -> cb.opMode != null);
		assertEquals(SingleWeFiApp.getInstance().clientMode(), cb.opMode.getClientMode());
		assertEquals(engine.getState().getWeFiDeviceId(), cb.opMode.getWefiId());
	}

	@Test
	public void searchResultsComeBackSortedByDistanceAndErrorsMapped() throws Exception
	{
		Callback cb = registerClient();
		IWeANDSFService service = IWeANDSFService.Stub.asInterface(m_binder);
		BackendStub findWifi = new BackendStub(0, Path.of("stubs/backend/backend-data.json"));
		try
		{
			EnginePrefs.getInstance().setFindWifiServerUrl(findWifi.url());
			service.searchNetworksInVicinity(cb, cb.id, new WeANDSFSearchFilter(48.8584, 2.2945, 2000, null));
			await(() -> cb.ssids != null);
			assertEquals(Arrays.asList("Cafe Guest", "Library Free", "Hotel Lobby"), cb.ssids);
			assertTrue(cb.fresh);

			service.searchNetworksInVicinity(cb, cb.id, new WeANDSFSearchFilter(48.8584, 2.2945, 0, null));
			await(() -> cb.error != null);
			assertEquals(WeFiRequests.SEARCH_NETWORKS_IN_VICINITY, cb.errorRequest);
			assertEquals(WeANDSFResults.INVALID_SEARCH_FILTER, cb.error);
		}
		finally
		{
			findWifi.stop();
		}
		cb.error = null;
		service.searchNetworksInVicinity(cb, cb.id, new WeANDSFSearchFilter(48.8584, 2.2945, 2000, null));
		await(() -> cb.error != null);
		assertEquals(WeANDSFResults.NETWORK_ERROR, cb.error);
	}

	/** Registers a client in the engine's collection directly (no key), as an accepted init would. */
	private Callback registerClient()
	{
		Callback cb = new Callback();
		// the engine reaches the client's callback through Parcels, as across processes
		m_service.get().sdkEventsHandler().clntsColl().addCallback(cb.id,
				new SdkClient(IWeANDSFCallback.Stub.asInterface(new RemoteOnly(cb)), null, new WeFiSdkClientVersion(1, 0), new WeANDSFCallingAppInfo(m_app.getPackageName(), 1, m_app.getPackageName())));
		return cb;
	}

	private static List<BeaconEntity> beacons()
	{
		return DataModule.getDataModuleInstance().getDatabaseInstance().getBeaconDao().read();
	}

	private static void await(BooleanSupplier done) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean())
		{
			if (System.currentTimeMillis() > end)
				fail("no answer from the engine");
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** A test client's callback, as a client process would pass it. */
	static class Callback extends IWeANDSFCallback.Stub
	{
		final WeFiSdkClientIdentity id = new WeFiSdkClientIdentity("test-client",
				WeFiCallbackBitFlags.onInitReplyExtended.getValue() | WeFiCallbackBitFlags.onOperationModeResponse.getValue());
		volatile WeANDSFOperationModeResponse opMode;
		volatile WeFiRequests errorRequest;
		volatile WeANDSFResults error;
		volatile List<String> ssids;
		volatile boolean fresh;

		public void onInitReplyExtended(WeFiSdkClientIdentity c, WeANDSFResults r, WeFiExtendedState s, WeFiSettingsData d, String f) {}
		public void onInitReplyBasic(WeFiSdkClientIdentity c, WeANDSFResults r, WeFiExtendedState s) {}
		public void onRequestError(WeFiRequests request, WeANDSFResults result) { errorRequest = request; error = result; }
		public void onGetOperationModeResponse(WeANDSFOperationModeResponse response) { opMode = response; }
		public void onWeANDSFCountResponse(int count, boolean wasFresh) {}

		public void onWeANDSFSearchResponse(ArrayList<WeANDSFSearchResponse> response, boolean wasFresh)
		{
			List<String> names = new ArrayList<>();
			for (WeANDSFSearchResponse r : response)
				names.add(r.getSSID());
			ssids = names;
			fresh = wasFresh;
		}
	}

	/** An app's observer of its WeANDSFClient. */
	static class Observer implements IWeANDSFClientObserver
	{
		volatile WeANDSFResults initResult;
		volatile String initDesc;
		volatile WeFiRequests requestError;
		volatile WeANDSFResults requestErrorResult;

		public void onInitReply(WeANDSFResults result, WeFiBasicState currState, String cpData) { initDesc = cpData; initResult = result; }
		public void OnRequestError(WeFiRequests errorRequest, WeANDSFResults result) { requestErrorResult = result; requestError = errorRequest; }
		public void onServiceDisconnected() {}
		public void onCacheUpdateComplete(WeANDSFCacheDownloadResult result) {}
		public void onUnregister() {}
		public void OnRealmListUpdate(List<WeFiOpnRealmInfo> realmsInfo) {}
		public void onWeANDSFSearchResponse(List<WeANDSFSearchResponse> searchResponse, boolean majorSearch) {}
		public void onAutomaticWiFiOnOffChanged(boolean isON) {}
		public void onWeANDSFCountResponse(int countOfNetworks, boolean searchType) {}
		public void onApproveAnyOpenNetworkChanged(boolean isON) {}
		public void onAutomaticWiFiOnSuspendMinutesChanged(int minutes) {}
		public void onInternetTestResults(WeANDSFInternetStatus status) {}
		public void onGetOperationModeResponse(WeANDSFOperationModeResponse response) {}
		public void onPrioritizeNetworksResponse(List<WeANDSFNetworkInfo> networks) {}
	}

	/** Hides the service's local interface, so the client marshals every request through Parcels. */
	static class RemoteOnly extends Binder
	{
		private final IBinder m_target;

		RemoteOnly(IBinder target) { m_target = target; }

		@Override
		public IInterface queryLocalInterface(String descriptor) { return null; }

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			return m_target.transact(code, data, reply, flags);
		}
	}
}
