package com.bratenor.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * Writes the SDK's values into the Parcels that cross the binder between WeANDSFClient and the
 * engine's SDK service: enums by name, Parcelable types as themselves, and the plain model types
 * (engine state, settings, calling app, search filter) as Gson JSON.
 */
final class SdkParcel
{
	private static final Gson GSON = new Gson();

	private SdkParcel()
	{
	}

	static void writeEnum(Parcel p, Enum<?> value)
	{
		p.writeString(value == null ? null : value.name());
	}

	static <E extends Enum<E>> E readEnum(Parcel p, Class<E> cls)
	{
		String name = p.readString();
		return name == null ? null : Enum.valueOf(cls, name);
	}

	static void writeJson(Parcel p, Object value)
	{
		p.writeString(value == null ? null : GSON.toJson(value));
	}

	static <T> T readJson(Parcel p, Class<T> cls)
	{
		String json = p.readString();
		return json == null ? null : GSON.fromJson(json, cls);
	}

	static void writeParcelable(Parcel p, Parcelable value)
	{
		if (value == null)
		{
			p.writeInt(0);
			return;
		}
		p.writeInt(1);
		value.writeToParcel(p, 0);
	}

	static <T> T readParcelable(Parcel p, Parcelable.Creator<T> creator)
	{
		return p.readInt() == 0 ? null : creator.createFromParcel(p);
	}
}
