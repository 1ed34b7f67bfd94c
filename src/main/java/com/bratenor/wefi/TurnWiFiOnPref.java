package com.bratenor.wefi;

/**
 * How the app reacts when Wi-Fi needs turning on, stored through ClientPrefs.
 */
public enum TurnWiFiOnPref {
	AlwaysTurnOn,
	AskForConfirm, //ask for confirmation
	NeverTurnOn
}
