package com.bratenor.sdk.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The requests an SDK client (WeANDSFClient) sends to the engine's SDK service (SdkService),
 * across processes (the shape the aidl tool gives an interface: Stub in the engine, Proxy in the
 * client). Every request carries the client's identity and its callback; the engine answers
 * through that callback.
 */
public interface IWeANDSFService extends IInterface
{
	void init(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String key, WeFiSdkClientVersion clntVer,
			WeANDSFCallingAppInfo callingAppInfo) throws RemoteException;

	void unregister(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId) throws RemoteException;

	void addBeacon(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String content, String filenamePrefix) throws RemoteException;

	void setUserData(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String userData) throws RemoteException;

	void subscribeToSuggestedNetworks(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId) throws RemoteException;

	void saveEncryptionKey(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String secret) throws RemoteException;

	void getOperationMode(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId) throws RemoteException;

	void searchNetworksInVicinity(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, WeANDSFSearchFilter filter) throws RemoteException;

	abstract class Stub extends Binder implements IWeANDSFService
	{
		private static final String DESCRIPTOR = "com.bratenor.sdk.common.IWeANDSFService";
		static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_unregister = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_addBeacon = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_setUserData = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_subscribeToSuggestedNetworks = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_saveEncryptionKey = IBinder.FIRST_CALL_TRANSACTION + 5;
		static final int TRANSACTION_getOperationMode = IBinder.FIRST_CALL_TRANSACTION + 6;
		static final int TRANSACTION_searchNetworksInVicinity = IBinder.FIRST_CALL_TRANSACTION + 7;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * The local Stub when the service lives in this process, otherwise a Proxy to it.
		 */
		public static IWeANDSFService asInterface(IBinder obj)
		{
			if (obj == null)
				return null;
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IWeANDSFService)
				return (IWeANDSFService) local;
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder()
		{
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
		{
			if (code == INTERFACE_TRANSACTION)
			{
				reply.writeString(DESCRIPTOR);
				return true;
			}
			if (code < TRANSACTION_init || code > TRANSACTION_searchNetworksInVicinity)
				return super.onTransact(code, data, reply, flags);
			data.enforceInterface(DESCRIPTOR);
			IWeANDSFCallback callback = IWeANDSFCallback.Stub.asInterface(data.readStrongBinder());
			WeFiSdkClientIdentity clntId = SdkParcel.readParcelable(data, WeFiSdkClientIdentity.CREATOR);
			switch (code)
			{
				case TRANSACTION_init:
					init(callback, clntId, data.readString(), SdkParcel.readParcelable(data, WeFiSdkClientVersion.CREATOR),
							SdkParcel.readJson(data, WeANDSFCallingAppInfo.class));
					break;
				case TRANSACTION_unregister:
					unregister(callback, clntId);
					break;
				case TRANSACTION_addBeacon:
					addBeacon(callback, clntId, data.readString(), data.readString());
					break;
				case TRANSACTION_setUserData:
					setUserData(callback, clntId, data.readString());
					break;
				case TRANSACTION_subscribeToSuggestedNetworks:
					subscribeToSuggestedNetworks(callback, clntId);
					break;
				case TRANSACTION_saveEncryptionKey:
					saveEncryptionKey(callback, clntId, data.readString());
					break;
				case TRANSACTION_getOperationMode:
					getOperationMode(callback, clntId);
					break;
				case TRANSACTION_searchNetworksInVicinity:
					searchNetworksInVicinity(callback, clntId, SdkParcel.readJson(data, WeANDSFSearchFilter.class));
					break;
			}
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements IWeANDSFService
		{
			private final IBinder m_remote;

			Proxy(IBinder remote)
			{
				m_remote = remote;
			}

			@Override
			public IBinder asBinder()
			{
				return m_remote;
			}

			private static Parcel start(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId)
			{
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				data.writeStrongBinder(callback == null ? null : callback.asBinder());
				SdkParcel.writeParcelable(data, clntId);
				return data;
			}

			private void call(int code, Parcel data) throws RemoteException
			{
				Parcel reply = Parcel.obtain();
				try
				{
					m_remote.transact(code, data, reply, 0);
					reply.readException();
				}
				finally
				{
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void init(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String key, WeFiSdkClientVersion clntVer,
					WeANDSFCallingAppInfo callingAppInfo) throws RemoteException
			{
				Parcel data = start(callback, clntId);
				data.writeString(key);
				SdkParcel.writeParcelable(data, clntVer);
				SdkParcel.writeJson(data, callingAppInfo);
				call(TRANSACTION_init, data);
			}

			@Override
			public void unregister(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId) throws RemoteException
			{
				call(TRANSACTION_unregister, start(callback, clntId));
			}

			@Override
			public void addBeacon(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String content, String filenamePrefix) throws RemoteException
			{
				Parcel data = start(callback, clntId);
				data.writeString(content);
				data.writeString(filenamePrefix);
				call(TRANSACTION_addBeacon, data);
			}

			@Override
			public void setUserData(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String userData) throws RemoteException
			{
				Parcel data = start(callback, clntId);
				data.writeString(userData);
				call(TRANSACTION_setUserData, data);
			}

			@Override
			public void subscribeToSuggestedNetworks(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId) throws RemoteException
			{
				call(TRANSACTION_subscribeToSuggestedNetworks, start(callback, clntId));
			}

			@Override
			public void saveEncryptionKey(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, String secret) throws RemoteException
			{
				Parcel data = start(callback, clntId);
				data.writeString(secret);
				call(TRANSACTION_saveEncryptionKey, data);
			}

			@Override
			public void getOperationMode(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId) throws RemoteException
			{
				call(TRANSACTION_getOperationMode, start(callback, clntId));
			}

			@Override
			public void searchNetworksInVicinity(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, WeANDSFSearchFilter filter) throws RemoteException
			{
				Parcel data = start(callback, clntId);
				SdkParcel.writeJson(data, filter);
				call(TRANSACTION_searchNetworksInVicinity, data);
			}
		}
	}
}
