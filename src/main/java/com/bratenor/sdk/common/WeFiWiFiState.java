package com.bratenor.sdk.common;

/**
 * The Wi-Fi state the engine reports.
 */
public enum WeFiWiFiState
{
	UNKNOWN,
	DISABLED,
	DISABLING,
	ENABLING,
	NO_INTERNET,
	DISCONNECTED,
	CONNECTING,
	CONNECTED,
	/** Connected, and service detection found internet access on the network. */
	INTERNET
}
