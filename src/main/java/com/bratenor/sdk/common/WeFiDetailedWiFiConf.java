package com.bratenor.sdk.common;

/**
 * One configured Wi-Fi network, passed in onGetProfilesList.
 */
public class WeFiDetailedWiFiConf
{
}
