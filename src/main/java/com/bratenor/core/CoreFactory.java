package com.bratenor.core;

import com.bratenor.conf.WfConfig;
import com.bratenor.conf.WfConfigItf;
import com.bratenor.core.impl.WfCellMgr;
import com.bratenor.core.impl.WfVolatileParams;

/**
 * Where the engine's core services are found: the configuration, the registration results, the
 * cell manager and the engine's root folder. The engine calls Init once it knows its folder.
 */
public class CoreFactory
{
	private static volatile String s_weFiRootDir;
	private static volatile WfCellMgrItf s_cellMgr = WfCellMgr.Create();

	/**
	 * The engine's root folder (files such as reportedAps.bin live there) and its cell manager
	 * (null keeps the current one).
	 */
	public static void Init(String weFiRootDir, WfCellMgrItf cellMgr)
	{
		s_weFiRootDir = weFiRootDir;
		if (cellMgr != null)
			s_cellMgr = cellMgr;
	}

	public static WfConfigItf GetConfig()
	{
		return WfConfig.GetInstance();
	}

	public static WfVolatileParamsItf GetVolatileParams()
	{
		return WfVolatileParams.Get();
	}

	public static WfCellMgrItf GetCellMgr()
	{
		return s_cellMgr;
	}

	/**
	 * The client id the server gave at registration; 0 when not registered.
	 */
	public static long GetCnc()
	{
		return WfVolatileParams.Get().GetCnc();
	}

	public static boolean IsRegistered()
	{
		return GetCnc() != 0;
	}

	/**
	 * The root folder, ending with a separator.
	 */
	public static String GetWeFiRootDir()
	{
		String dir = s_weFiRootDir;
		if (dir == null)
			throw new IllegalStateException("CoreFactory.Init was not called");
		return dir.endsWith("/") ? dir : dir + "/";
	}
}
