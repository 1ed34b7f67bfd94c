package com.bratenor.sdk.common;

/**
 * What the engine does about Wi-Fi when it starts. The int value is the index of the choice in
 * the settings list (settingWifiOnStartupStr) and what the prefs store.
 */
public enum TurnWiFiOnPref
{
	AlwaysTurnOn(0),
	AskForConfirm(1), //ask for confirmation
	NeverTurnOn(2);

	private final int m_value;

	TurnWiFiOnPref(int value)
	{
		m_value = value;
	}

	public int value()
	{
		return m_value;
	}

	/**
	 * An unknown value reads as AskForConfirm.
	 */
	public static TurnWiFiOnPref fromInt(int value)
	{
		for (TurnWiFiOnPref pref : values())
		{
			if (pref.m_value == value)
				return pref;
		}
		return AskForConfirm;
	}
}
