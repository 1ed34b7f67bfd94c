package com.bratenor.infra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base of the app's preference stores: typed get/set over one SharedPreferences file, named by
 * getPrefFileName(). Setters apply asynchronously.
 */
public abstract class Prefs
{
	private final Context m_ctx;
	private SharedPreferences m_prefs;

	protected Prefs(Context ctx)
	{
		m_ctx = ctx;
	}

	protected abstract String getPrefFileName();

	private SharedPreferences prefs()
	{
		if (m_prefs == null)
			m_prefs = m_ctx.getSharedPreferences(getPrefFileName(), Context.MODE_PRIVATE);
		return m_prefs;
	}

	public boolean getBoolean(String key, boolean defValue)
	{
		return prefs().getBoolean(key, defValue);
	}

	public void setBoolean(String key, boolean value)
	{
		prefs().edit().putBoolean(key, value).apply();
	}

	public int getInt(String key, int defValue)
	{
		return prefs().getInt(key, defValue);
	}

	public void setInt(String key, int value)
	{
		prefs().edit().putInt(key, value).apply();
	}

	public long getLong(String key, long defValue)
	{
		return prefs().getLong(key, defValue);
	}

	public void setLong(String key, long value)
	{
		prefs().edit().putLong(key, value).apply();
	}

	public String getString(String key, String defValue)
	{
		return prefs().getString(key, defValue);
	}

	public void setString(String key, String value)
	{
		prefs().edit().putString(key, value).apply();
	}
}
