package com.bratenor.sdk.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The engine's replies to an SDK client, called across processes (written in the shape the aidl
 * tool gives an interface: Stub on the client side, Proxy in the engine). The client passes its
 * Stub to the engine with its init request; the engine keeps it in the client's SdkClient.
 */
public interface IWeANDSFCallback extends IInterface
{
	void onInitReplyExtended(WeFiSdkClientIdentity clntId, WeANDSFResults result, WeFiExtendedState state,
			WeFiSettingsData settings, String initFailDesc) throws RemoteException;

	void onInitReplyBasic(WeFiSdkClientIdentity clntId, WeANDSFResults result, WeFiExtendedState state) throws RemoteException;

	void onRequestError(WeFiRequests request, WeANDSFResults result) throws RemoteException;

	void onGetOperationModeResponse(WeANDSFOperationModeResponse response) throws RemoteException;

	void onWeANDSFSearchResponse(ArrayList<WeANDSFSearchResponse> response, boolean wasFresh) throws RemoteException;

	void onWeANDSFCountResponse(int count, boolean wasFresh) throws RemoteException;

	abstract class Stub extends Binder implements IWeANDSFCallback
	{
		private static final String DESCRIPTOR = "com.bratenor.sdk.common.IWeANDSFCallback";
		static final int TRANSACTION_onInitReplyExtended = IBinder.FIRST_CALL_TRANSACTION;
		static final int TRANSACTION_onInitReplyBasic = IBinder.FIRST_CALL_TRANSACTION + 1;
		static final int TRANSACTION_onRequestError = IBinder.FIRST_CALL_TRANSACTION + 2;
		static final int TRANSACTION_onGetOperationModeResponse = IBinder.FIRST_CALL_TRANSACTION + 3;
		static final int TRANSACTION_onWeANDSFSearchResponse = IBinder.FIRST_CALL_TRANSACTION + 4;
		static final int TRANSACTION_onWeANDSFCountResponse = IBinder.FIRST_CALL_TRANSACTION + 5;

		public Stub()
		{
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * The local Stub when the binder lives in this process, otherwise a Proxy to it.
		 */
		public static IWeANDSFCallback asInterface(IBinder obj)
		{
			if (obj == null)
				return null;
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IWeANDSFCallback)
				return (IWeANDSFCallback) local;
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
			if (code < TRANSACTION_onInitReplyExtended || code > TRANSACTION_onWeANDSFCountResponse)
				return super.onTransact(code, data, reply, flags);
			data.enforceInterface(DESCRIPTOR);
			switch (code)
			{
				case TRANSACTION_onInitReplyExtended:
					onInitReplyExtended(SdkParcel.readParcelable(data, WeFiSdkClientIdentity.CREATOR),
							SdkParcel.readEnum(data, WeANDSFResults.class),
							SdkParcel.readJson(data, WeFiExtendedState.class),
							SdkParcel.readJson(data, WeFiSettingsData.class), data.readString());
					break;
				case TRANSACTION_onInitReplyBasic:
					onInitReplyBasic(SdkParcel.readParcelable(data, WeFiSdkClientIdentity.CREATOR),
							SdkParcel.readEnum(data, WeANDSFResults.class),
							SdkParcel.readJson(data, WeFiExtendedState.class));
					break;
				case TRANSACTION_onRequestError:
					onRequestError(SdkParcel.readEnum(data, WeFiRequests.class), SdkParcel.readEnum(data, WeANDSFResults.class));
					break;
				case TRANSACTION_onGetOperationModeResponse:
					onGetOperationModeResponse(SdkParcel.readParcelable(data, WeANDSFOperationModeResponse.CREATOR));
					break;
				case TRANSACTION_onWeANDSFSearchResponse:
					onWeANDSFSearchResponse(data.createTypedArrayList(WeANDSFSearchResponse.CREATOR), data.readInt() != 0);
					break;
				case TRANSACTION_onWeANDSFCountResponse:
					onWeANDSFCountResponse(data.readInt(), data.readInt() != 0);
					break;
			}
			reply.writeNoException();
			return true;
		}

		private static class Proxy implements IWeANDSFCallback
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

			private static Parcel start()
			{
				Parcel data = Parcel.obtain();
				data.writeInterfaceToken(DESCRIPTOR);
				return data;
			}

			@Override
			public void onInitReplyExtended(WeFiSdkClientIdentity clntId, WeANDSFResults result, WeFiExtendedState state,
					WeFiSettingsData settings, String initFailDesc) throws RemoteException
			{
				Parcel data = start();
				SdkParcel.writeParcelable(data, clntId);
				SdkParcel.writeEnum(data, result);
				SdkParcel.writeJson(data, state);
				SdkParcel.writeJson(data, settings);
				data.writeString(initFailDesc);
				call(TRANSACTION_onInitReplyExtended, data);
			}

			@Override
			public void onInitReplyBasic(WeFiSdkClientIdentity clntId, WeANDSFResults result, WeFiExtendedState state) throws RemoteException
			{
				Parcel data = start();
				SdkParcel.writeParcelable(data, clntId);
				SdkParcel.writeEnum(data, result);
				SdkParcel.writeJson(data, state);
				call(TRANSACTION_onInitReplyBasic, data);
			}

			@Override
			public void onRequestError(WeFiRequests request, WeANDSFResults result) throws RemoteException
			{
				Parcel data = start();
				SdkParcel.writeEnum(data, request);
				SdkParcel.writeEnum(data, result);
				call(TRANSACTION_onRequestError, data);
			}

			@Override
			public void onGetOperationModeResponse(WeANDSFOperationModeResponse response) throws RemoteException
			{
				Parcel data = start();
				SdkParcel.writeParcelable(data, response);
				call(TRANSACTION_onGetOperationModeResponse, data);
			}

			@Override
			public void onWeANDSFSearchResponse(ArrayList<WeANDSFSearchResponse> response, boolean wasFresh) throws RemoteException
			{
				Parcel data = start();
				data.writeTypedList(response);
				data.writeInt(wasFresh ? 1 : 0);
				call(TRANSACTION_onWeANDSFSearchResponse, data);
			}

			@Override
			public void onWeANDSFCountResponse(int count, boolean wasFresh) throws RemoteException
			{
				Parcel data = start();
				data.writeInt(count);
				data.writeInt(wasFresh ? 1 : 0);
				call(TRANSACTION_onWeANDSFCountResponse, data);
			}
		}
	}
}
