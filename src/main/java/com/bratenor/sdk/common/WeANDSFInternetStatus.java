package com.bratenor.sdk.common;

/**
 * The result of an internet test, as an SDK client's observer receives it.
 */
public class WeANDSFInternetStatus
{
	private final boolean m_internetAvailable;

	public WeANDSFInternetStatus(boolean internetAvailable)
	{
		m_internetAvailable = internetAvailable;
	}

	public boolean isInternetAvailable()
	{
		return m_internetAvailable;
	}

	@Override
	public String toString()
	{
		return "WeANDSFInternetStatus{internetAvailable=" + m_internetAvailable + "}";
	}
}
