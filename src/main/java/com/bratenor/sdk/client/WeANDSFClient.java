package com.bratenor.sdk.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.bratenor.sdk.common.IWeANDSFCallback;
import com.bratenor.sdk.common.IWeANDSFService;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeANDSFOperationModeResponse;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeANDSFSearchFilter;
import com.bratenor.sdk.common.WeANDSFSearchResponse;
import com.bratenor.sdk.common.WeFiBasicState;
import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;
import com.bratenor.sdk.common.WeFiSdkClientVersion;
import com.bratenor.sdk.common.WeFiSettingsData;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Entry point of the SDK that host apps use to reach the engine.
 * init binds the engine's SDK service (com.bratenor.engine.sdk.SdkService, in the app's package)
 * and sends it the init request with the deployment key; the engine answers through this
 * client's callback, and every answer reaches the observer on the main thread. Requests need the
 * service bound (else WeFiNotInitializedException) and the engine to have accepted the client
 * (else WeFiInvalidClientException).
 */
public class WeANDSFClient {
	/** The host app's context, kept when the SDK is initialised; used where no engine app exists. */
	public static Context sdkContext;

	private static final String TAG = "WeANDSFClient";
	/** The version of this SDK, sent with init. */
	public static final WeFiSdkClientVersion SDK_VERSION = new WeFiSdkClientVersion(1, 0);
	static final String SDK_SERVICE_CLASS = "com.bratenor.engine.sdk.SdkService";
	static final String ACTION_BIND_SDK = "com.bratenor.engine.sdk.BIND_SDK";
	/** The callbacks this client asks for: the extended init reply and the operation mode. */
	private static final int LEVEL_FLAGS = WeFiCallbackBitFlags.onInitReplyExtended.getValue()
			| WeFiCallbackBitFlags.onOperationModeResponse.getValue();

	private Handler m_mainHandler;
	private IWeANDSFClientObserver m_observer;
	private String m_key;
	private WeANDSFCallingAppInfo m_callingAppInfo;
	private WeFiSdkClientIdentity m_clntId;
	private volatile IWeANDSFService m_service;
	private volatile boolean m_registered;
	private Context m_boundCtx;

	private final ServiceConnection m_connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			IWeANDSFService service = IWeANDSFService.Stub.asInterface(binder);
			if (service == null) {
				Log.e(TAG, "the engine's SDK service gave no binder");
				deliverInitReply(WeANDSFResults.BINDING_FAILED, null, null);
				return;
			}
			m_service = service;
			try {
				service.init(m_callback, m_clntId, m_key, SDK_VERSION, m_callingAppInfo);
			} catch (RemoteException e) {
				Log.e(TAG, "init request failed", e);
				m_service = null;
				deliverInitReply(WeANDSFResults.BINDING_FAILED, null, null);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			m_service = null;
			m_registered = false;
			post(new Runnable() {
				@Override
				public void run() {
					m_observer.onServiceDisconnected();
				}
			});
		}
	};

	private final IWeANDSFCallback.Stub m_callback = new IWeANDSFCallback.Stub() {
		@Override
		public void onInitReplyExtended(WeFiSdkClientIdentity clntId, WeANDSFResults result, WeFiExtendedState state,
				WeFiSettingsData settings, String initFailDesc) {
			deliverInitReply(result, state, initFailDesc);
		}

		@Override
		public void onInitReplyBasic(WeFiSdkClientIdentity clntId, WeANDSFResults result, WeFiExtendedState state) {
			deliverInitReply(result, state, null);
		}

		@Override
		public void onRequestError(final WeFiRequests request, final WeANDSFResults result) {
			if (WeFiRequests.UNREGISTER.equals(request) && WeANDSFResults.INVALID_CLIENT.equals(result))
				m_registered = false;
			post(new Runnable() {
				@Override
				public void run() {
					m_observer.OnRequestError(request, result);
				}
			});
		}

		@Override
		public void onGetOperationModeResponse(final WeANDSFOperationModeResponse response) {
			post(new Runnable() {
				@Override
				public void run() {
					m_observer.onGetOperationModeResponse(response);
				}
			});
		}

		@Override
		public void onWeANDSFSearchResponse(final ArrayList<WeANDSFSearchResponse> response, final boolean wasFresh) {
			post(new Runnable() {
				@Override
				public void run() {
					m_observer.onWeANDSFSearchResponse(response, wasFresh);
				}
			});
		}

		@Override
		public void onWeANDSFCountResponse(final int count, final boolean wasFresh) {
			post(new Runnable() {
				@Override
				public void run() {
					m_observer.onWeANDSFCountResponse(count, wasFresh);
				}
			});
		}
	};

	public WeANDSFClient() {
	}

	/**
	 * Binds the engine's SDK service; once bound, the init request goes out with the key and the
	 * calling app's info, and the engine's answer reaches observer.onInitReply.
	 */
	public void init(Context context, String apiKey, IWeANDSFClientObserver observer, WeANDSFCallingAppInfo callingAppInfo)
			throws WeFiNotInitializedException {
		if (context == null || observer == null || callingAppInfo == null)
			throw new IllegalArgumentException("WeANDSFClient.init needs a context, an observer and the calling app's info");
		sdkContext = context;
		if (m_boundCtx != null) {
			// init again: the earlier binding is dropped first
			m_boundCtx.unbindService(m_connection);
			m_boundCtx = null;
			m_service = null;
		}
		m_mainHandler = new Handler(Looper.getMainLooper());
		m_observer = observer;
		m_key = apiKey;
		m_callingAppInfo = callingAppInfo;
		m_registered = false;
		m_clntId = new WeFiSdkClientIdentity(context.getPackageName() + ":" + Process.myPid() + ":" + UUID.randomUUID(), LEVEL_FLAGS);
		Intent intent = new Intent(ACTION_BIND_SDK);
		intent.setClassName(context.getPackageName(), SDK_SERVICE_CLASS);
		boolean bound;
		try {
			bound = context.bindService(intent, m_connection, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			bound = false;
		}
		if (!bound)
			throw new WeFiNotInitializedException("the engine's SDK service could not be bound");
		m_boundCtx = context;
	}

	/**
	 * Whether the engine accepted this client's init.
	 */
	public boolean isRegistered() {
		return m_registered;
	}

	/**
	 * Sends the app's user data to the engine, which passes it to the backend and then fetches
	 * the network profiles.
	 */
	public void setUserData(String userData) throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = registeredService();
		try {
			service.setUserData(m_callback, m_clntId, userData);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
	}

	/**
	 * Stores a beacon (its content and file name prefix) for the engine's beacon upload.
	 */
	public void addBeacon(String content, String filenamePrefix) throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = registeredService();
		try {
			service.addBeacon(m_callback, m_clntId, content, filenamePrefix);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
	}

	/**
	 * Lets the engine install suggested networks from now on.
	 */
	public void subscribeToSuggestedNetworks() throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = registeredService();
		try {
			service.subscribeToSuggestedNetworks(m_callback, m_clntId);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
	}

	/**
	 * Hands the engine an encryption secret.
	 */
	public void saveEncryptionKey(String secret) throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = registeredService();
		try {
			service.saveEncryptionKey(m_callback, m_clntId, secret);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
	}

	/**
	 * Asks for the engine's operation mode; it comes to observer.onGetOperationModeResponse.
	 */
	public void getOperationMode() throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = registeredService();
		try {
			service.getOperationMode(m_callback, m_clntId);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
	}

	/**
	 * Searches for the Wi-Fi networks around the filter's point; the places come, nearest first, to
	 * observer.onWeANDSFSearchResponse, a failed search to OnRequestError(SEARCH_NETWORKS_IN_VICINITY, ...).
	 */
	public void searchNetworksInVicinity(WeANDSFSearchFilter filter) throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = registeredService();
		try {
			service.searchNetworksInVicinity(m_callback, m_clntId, filter);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
	}

	/**
	 * Unregisters this client from the engine. The observer hears onUnregister, or
	 * OnRequestError(UNREGISTER, INVALID_CLIENT) when the engine did not know the client. It then
	 * unbinds the engine's SDK service; a later init binds it again.
	 */
	public void unregister() throws WeFiNotInitializedException {
		IWeANDSFService service = m_service;
		if (service == null)
			throw new WeFiNotInitializedException("the engine's SDK service is not bound");
		boolean wasRegistered = m_registered;
		try {
			service.unregister(m_callback, m_clntId);
		} catch (RemoteException e) {
			throw serviceGone(e);
		}
		m_registered = false;
		if (m_boundCtx != null) {
			m_boundCtx.unbindService(m_connection);
			m_boundCtx = null;
			m_service = null;
		}
		if (wasRegistered) {
			post(new Runnable() {
				@Override
				public void run() {
					m_observer.onUnregister();
				}
			});
		}
	}

	private IWeANDSFService registeredService() throws WeFiNotInitializedException, WeFiInvalidClientException {
		IWeANDSFService service = m_service;
		if (service == null)
			throw new WeFiNotInitializedException("the engine's SDK service is not bound");
		if (!m_registered)
			throw new WeFiInvalidClientException("the engine has not accepted this client");
		return service;
	}

	private WeFiNotInitializedException serviceGone(RemoteException e) {
		m_service = null;
		m_registered = false;
		return new WeFiNotInitializedException("the engine's SDK service is gone: " + e);
	}

	private void deliverInitReply(final WeANDSFResults result, WeFiExtendedState state, final String desc) {
		m_registered = WeANDSFResults.OK.equals(result);
		final WeFiBasicState basicState = WeFiBasicState.from(state);
		post(new Runnable() {
			@Override
			public void run() {
				m_observer.onInitReply(result, basicState, desc);
			}
		});
	}

	private void post(Runnable r) {
		m_mainHandler.post(r);
	}
}
