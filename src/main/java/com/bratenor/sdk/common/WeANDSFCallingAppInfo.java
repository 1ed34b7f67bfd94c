package com.bratenor.sdk.common;

/**
 * An app that uses the engine through the SDK: its version and package, and the engine version it
 * met.
 */
public class WeANDSFCallingAppInfo
{
	private final String m_name;
	private final int m_version;
	private final String m_packageName;
	private String m_wefiEngineVersion;

	public WeANDSFCallingAppInfo(String name, int version, String packageName)
	{
		m_name = name;
		m_version = version;
		m_packageName = packageName;
	}

	public String name()
	{
		return m_name;
	}

	public int version()
	{
		return m_version;
	}

	public String packageName()
	{
		return m_packageName;
	}

	public void setWefiEngineVersion(String wefiEngineVersion)
	{
		m_wefiEngineVersion = wefiEngineVersion;
	}

	public String getWefiEngineVersion()
	{
		return m_wefiEngineVersion;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof WeANDSFCallingAppInfo && ((WeANDSFCallingAppInfo) o).m_packageName.equals(m_packageName);
	}

	@Override
	public int hashCode()
	{
		return m_packageName.hashCode();
	}

	@Override
	public String toString()
	{
		return m_packageName + " " + m_name + " (" + m_version + ")";
	}
}
