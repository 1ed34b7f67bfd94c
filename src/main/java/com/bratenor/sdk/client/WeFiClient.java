package com.bratenor.sdk.client;

/**
 * The app's own SDK client, as its screens reach it (the one WeFiSdkClientInit.wefiInit set up).
 */
public class WeFiClient
{
	public static WeANDSFClient getWeANDSFClient()
	{
		return WeFiSdkClientInit.getWeANDSFClient();
	}
}
