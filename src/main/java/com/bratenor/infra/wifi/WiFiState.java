package com.bratenor.infra.wifi;

/**
 * State of the Wi-Fi card and its connection as the OS reports it.
 */
public enum WiFiState
{
	DISABLED,
	DISABLING,
	DISCONNECTED,
	ASSOCIATING,
	OBTAINING_IPADDR,
	CONNECTED
}
