package com.bratenor.engine.profiles;

import android.content.Context;

import com.bratenor.engine.logic.EnginePrefs;

/**
 * Base of the newer backend's request URLs. The backend's address comes from the engine prefs
 * (key {@link #KEY_BACKEND_URL}); it always ends with "/", so subclasses append their path to
 * {@link #getBase()}.
 */
public class RequestBaseNewBe
{
	public static final String KEY_BACKEND_URL = "BackendServerUrl";

	private final String base;
	private String endPoint = "";

	public RequestBaseNewBe(Context context)
	{
		String url = EnginePrefs.getInstance(context).getString(KEY_BACKEND_URL, "");
		base = url.isEmpty() || url.endsWith("/") ? url : url + "/";
	}

	public String getBase()
	{
		return base;
	}

	public String getEndPoint()
	{
		return endPoint;
	}

	public void setEndPoint(String endPoint)
	{
		this.endPoint = endPoint;
	}
}
