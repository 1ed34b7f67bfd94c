package com.bratenor.sdk.common;

/**
 * What one app hosting an engine publishes about it: its package and the action its engine
 * service is started with.
 */
public class WeFiEngineAppInfo
{
	private final String m_packageName;
	private String m_serviceActionName;
	private String m_serverId = "";
	private boolean m_connectionManager;
	private boolean m_measurer;
	private boolean m_uxtEnable;
	private String m_domainId;
	private String m_serviceVersion;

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

	public String getServerId()
	{
		return m_serverId;
	}

	/**
	 * The domain the app's engine belongs to; null until set.
	 */
	public String getDomainId()
	{
		return m_domainId;
	}

	public void setDomainId(String domainId)
	{
		m_domainId = domainId;
	}

	/**
	 * The version of the app's engine; null until set.
	 */
	public String getServiceVersion()
	{
		return m_serviceVersion;
	}

	public void setServiceVersion(String serviceVersion)
	{
		m_serviceVersion = serviceVersion;
	}

	public void setServerId(String serverId)
	{
		m_serverId = serverId == null ? "" : serverId;
	}

	/**
	 * Same server as the given id.
	 */
	public boolean compServerID(String serverId)
	{
		return m_serverId.equals(serverId == null ? "" : serverId);
	}

	public boolean isConnectionManager()
	{
		return m_connectionManager;
	}

	public void setConnectionManager(boolean connectionManager)
	{
		m_connectionManager = connectionManager;
	}

	public boolean isMeasurer()
	{
		return m_measurer;
	}

	public void setMeasurer(boolean measurer)
	{
		m_measurer = measurer;
	}

	public boolean isUxtEnable()
	{
		return m_uxtEnable;
	}

	public void setUxtEnable(boolean uxtEnable)
	{
		m_uxtEnable = uxtEnable;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WeFiEngineAppInfo))
			return false;
		WeFiEngineAppInfo other = (WeFiEngineAppInfo) o;
		return m_packageName.equals(other.m_packageName) && m_serverId.equals(other.m_serverId);
	}

	@Override
	public int hashCode()
	{
		return m_packageName.hashCode() * 31 + m_serverId.hashCode();
	}

	@Override
	public String toString()
	{
		return "WeFiEngineAppInfo{" + m_packageName + "," + m_serviceActionName + ",server=" + m_serverId + ",cm=" + m_connectionManager + "}";
	}
}
