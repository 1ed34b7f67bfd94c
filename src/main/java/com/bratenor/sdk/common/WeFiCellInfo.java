package com.bratenor.sdk.common;

/**
 * The cell the device is registered on, as the engine state reports it.
 */
public class WeFiCellInfo
{
	private final String m_homeNetworkOperatorName;

	public WeFiCellInfo(String homeNetworkOperatorName)
	{
		m_homeNetworkOperatorName = homeNetworkOperatorName;
	}

	/**
	 * The name of the SIM's home network operator.
	 */
	public String getHomeNetworkOperatorName()
	{
		return m_homeNetworkOperatorName;
	}
}
