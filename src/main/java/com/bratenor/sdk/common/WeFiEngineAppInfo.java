package com.bratenor.sdk.common;

/**
 * What one app hosting an engine publishes about it: its package and the action its engine
 * service is started with.
 */
public class WeFiEngineAppInfo
{
	private final String m_packageName;
	private String m_serviceActionName;

	public WeFiEngineAppInfo(String packageName, String serviceActionName)
	{
		m_packageName = packageName;
		m_serviceActionName = serviceActionName;
	}

	public String getPackageName()
	{
		return m_packageName;
	}

	/**
	 * Null until the engine of that app has been initialised.
	 */
	public String getServiceActionName()
	{
		return m_serviceActionName;
	}

	@Override
	public String toString()
	{
		return "WeFiEngineAppInfo{" + m_packageName + "," + m_serviceActionName + "}";
	}
}
