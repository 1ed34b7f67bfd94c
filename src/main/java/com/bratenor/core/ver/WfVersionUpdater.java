package com.bratenor.core.ver;

import com.bratenor.core.CoreFactory;
import com.bratenor.types.hes.TConnType;
import com.bratenor.util.lang.xcpt.WfException;

import wefi.cl.Update;

/**
 * Keeps the newer version the server offers under "/wefi/runtime/update" (version, url,
 * importance and the connection type it came over), for the self-update to act on.
 */
public class WfVersionUpdater
{
	private static final String PATH = "/wefi/runtime/update";
	private static final WfVersionUpdater s_instance = new WfVersionUpdater();

	public static WfVersionUpdater GetInstance()
	{
		return s_instance;
	}

	public void HandleVersionUpdate(Update update, TConnType connType) throws WfException
	{
		if (update == null)
			return;
		CoreFactory.GetConfig().SetInt64(PATH, "version", update.getVersion());
		CoreFactory.GetConfig().SetString(PATH, "url", update.getUrl());
		CoreFactory.GetConfig().SetInt32(PATH, "importance", update.getImportance());
		CoreFactory.GetConfig().SetInt32(PATH, "conn_type", connType == null ? -1 : connType.FromEnumToInt());
	}
}
