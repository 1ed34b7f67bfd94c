package com.bratenor.core.impl;

import com.bratenor.conf.WfConfigItf;
import com.bratenor.core.CoreFactory;
import com.bratenor.core.WfVolatileParamsItf;
import com.bratenor.logger.WfLog;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * The registration results, kept in the confidential branch of the configuration
 * ("/wefi/confidential"): cnc, uuid, register_key, mobile_register_key and server_id.
 */
public class WfVolatileParams implements WfVolatileParamsItf
{
	private static final String module = "VolatileParams";
	private static final String PATH = "/wefi/confidential";
	private static final WfVolatileParams s_instance = new WfVolatileParams();

	public static WfVolatileParams GetInstance() throws WfException
	{
		return s_instance;
	}

	public static WfVolatileParams Get()
	{
		return s_instance;
	}

	private WfVolatileParams()
	{
	}

	private static WfConfigItf Config()
	{
		return CoreFactory.GetConfig();
	}

	public long GetCnc()
	{
		return Config().GetInt64(PATH, "cnc", 0L);
	}

	/**
	 * Forgets the client id; the next conversation registers again.
	 */
	public void ResetCnc()
	{
		try
		{
			Config().SetInt64(PATH, "cnc", 0L);
		}
		catch (WfException e)
		{
			WfLog.Warn(module, "Failed to reset the CNC: " + e);
		}
	}

	/**
	 * Keeps what a successful registration gave and used.
	 */
	public void SetRegisterResults(int cnc, String uuid, String uniqueId, String mobileUniqueId, String serverId) throws WfException
	{
		WfConfigItf config = Config();
		config.SetString(PATH, "uuid", uuid);
		config.SetString(PATH, "register_key", uniqueId);
		config.SetString(PATH, "mobile_register_key", mobileUniqueId);
		config.SetString(PATH, "server_id", serverId);
		config.SetInt64(PATH, "cnc", cnc);
	}

	@Override
	public String GetServerRegisterKey()
	{
		return Config().GetString(PATH, "register_key", null);
	}

	@Override
	public String GetUuid()
	{
		return Config().GetString(PATH, "uuid", null);
	}

	@Override
	public String GetServerMobileRegisterKey()
	{
		return Config().GetString(PATH, "mobile_register_key", null);
	}
}
