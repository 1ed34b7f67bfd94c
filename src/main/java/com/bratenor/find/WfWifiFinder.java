package com.bratenor.find;

/**
 * The Wi-Fi finder's place in the configuration.
 */
public class WfWifiFinder
{
	public static String RunTimeConfigPath()
	{
		return "/wefi/runtime/find_wifi";
	}
}
