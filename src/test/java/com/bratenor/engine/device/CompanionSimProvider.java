package com.bratenor.engine.device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.bratenor.engine.device.encryption.EncHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Plays the companion app's SIM provider (content://com.android.settings.sim.myprovider): "device"
 * answers the encrypted SIM snapshot of a two-slot phone; a config written to "wifi" row 5 is
 * decrypted and applied: it moves the default data and voice SIMs.
 */
public class CompanionSimProvider extends ContentProvider
{
	int dataSlot = 1, voiceSlot = 1;
	String wifiRow;

	@Override
	public boolean onCreate()
	{
		return true;
	}

	private String snapshot() throws Exception
	{
		JSONArray slots = new JSONArray();
		for (int id = 1; id <= 2; id++)
			slots.put(new JSONObject().put("ID", id).put("ICCID", "894400000000000000" + id).put("IMSI", "23415000000000" + id)
					.put("IMEI", "35000000000000" + id).put("MSISDN", "+4477000000" + id).put("SERIAL", "serial-" + id)
					.put("isDefaultData", id == dataSlot).put("isDefaultVoice", id == voiceSlot));
		return new JSONObject().put("cell", new JSONObject().put("count", 2).put("isDataEnabled", true).put("slots", slots))
				.put("wifi", new JSONObject().put("isWifiEnabled", true).put("availibleNetworks", new JSONArray())).toString();
	}

	@Override
	public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder)
	{
		try
		{
			boolean device = "device".equals(uri.getLastPathSegment());
			MatrixCursor c = new MatrixCursor(new String[] {"_id", device ? "device" : "wifi"});
			if (device)
				c.addRow(new Object[] {1, new EncHelper().encryptMsg(snapshot())});
			else if (wifiRow != null)
				c.addRow(new Object[] {5, wifiRow});
			return c;
		}
		catch (Exception e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public synchronized Uri insert(Uri uri, ContentValues values)
	{
		apply(values.getAsString("wifi"));
		return Uri.withAppendedPath(uri, "5");
	}

	@Override
	public synchronized int update(Uri uri, ContentValues values, String selection, String[] args)
	{
		if (wifiRow == null)
			return 0;
		apply(values.getAsString("wifi"));
		return 1;
	}

	private void apply(String encrypted)
	{
		try
		{
			JSONObject config = new JSONObject(new EncHelper().decryptMsg(encrypted)).getJSONObject("SIMsDefualtConfig");
			wifiRow = encrypted;
			dataSlot = config.getInt("Data");
			voiceSlot = config.getInt("Voice");
		}
		catch (Exception e)
		{
			throw new IllegalArgumentException(e);
		}
	}

	@Override
	public int delete(Uri uri, String selection, String[] args)
	{
		return 0;
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}
}
