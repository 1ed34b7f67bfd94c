package com.bratenor.sdk.common;

/**
 * One realm of the realm list, passed in onRealmListUpdate.
 */
public class WeFiOpnRealmInfo
{
	private final String m_realmId;

	public WeFiOpnRealmInfo(String realmId)
	{
		m_realmId = realmId;
	}

	/** The realm's id, as WeFiOpnInfo.getRealmId() names it. */
	public String getRealmId()
	{
		return m_realmId;
	}
}
