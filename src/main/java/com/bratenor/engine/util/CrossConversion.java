package com.bratenor.engine.util;

import com.bratenor.sdk.common.WeFiEngineAppInfo;
import com.bratenor.types.pkg.WfPackageItf;

/**
 * Converts SDK types to the cross-platform (server) types.
 */
public class CrossConversion
{
	public static WfPackageItf fromWeFiEngineAppInfo(final WeFiEngineAppInfo info)
	{
		return new WfPackageItf()
		{
			@Override
			public String getPackageName()
			{
				return info.getPackageName();
			}

			@Override
			public String getServerId()
			{
				return info.getServerId();
			}

			@Override
			public boolean isConnectionManager()
			{
				return info.isConnectionManager();
			}

			@Override
			public boolean isMeasurer()
			{
				return info.isMeasurer();
			}
		};
	}
}
