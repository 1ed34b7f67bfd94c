package com.bratenor.sdk.common;

/**
 * The operator network (realm) an access point belongs to.
 */
public class WeFiOpnInfo
{
	private final String m_realmId;

	public WeFiOpnInfo(String realmId)
	{
		m_realmId = realmId;
	}

	public String getRealmId()
	{
		return m_realmId;
	}
}
