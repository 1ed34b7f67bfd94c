package com.bratenor.engine.factory;

import com.bratenor.sdk.common.IWefiSettingChanger;

/**
 * Process-wide factories the engine parts share.
 */
public class GlobalFactoriesPool
{
	private static IWefiSettingChanger s_settingChanger;

	public static void setSettingChangerFactory(IWefiSettingChanger settingChanger)
	{
		s_settingChanger = settingChanger;
	}

	public static IWefiSettingChanger getSettingChanger()
	{
		return s_settingChanger;
	}
}
