package com.bratenor.sdk.common;

/**
 * The callbacks an SDK client asks for, as bits of its identity's level flags
 * (WeFiSdkClientIdentity.levelFlags()). A client gets the extended init reply and the broadcasts
 * only when its flags hold the matching bit.
 */
public enum WeFiCallbackBitFlags
{
	onInitReplyExtended(1),
	onOperationModeResponse(1 << 1),
	onApListRefreshedNoChange(1 << 2);

	private final int m_value;

	WeFiCallbackBitFlags(int value)
	{
		m_value = value;
	}

	public int getValue()
	{
		return m_value;
	}

	/**
	 * True when the flags hold this callback's bit.
	 */
	public boolean isSet(int levelFlags)
	{
		return (levelFlags & m_value) != 0;
	}
}
