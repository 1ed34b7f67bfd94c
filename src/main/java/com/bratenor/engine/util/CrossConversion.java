package com.bratenor.engine.util;

import java.util.ArrayList;

import com.bratenor.infra.WeFiVersionManager;
import com.bratenor.sdk.common.WeFiEngineAppInfo;
import com.bratenor.types.WfVersion;
import com.bratenor.types.hes.TFeature;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.util.WfBox;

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

			@Override
			public String ServerId()
			{
				return info.getServerId();
			}

			@Override
			public String Domain()
			{
				return null;
			}

			@Override
			public String Name()
			{
				return info.getPackageName();
			}

			@Override
			public String InstallationTag()
			{
				return null;
			}

			@Override
			public WfVersion ApplicationVersion()
			{
				return WfVersion.Create(WeFiVersionManager.versionCode());
			}

			@Override
			public WfVersion WeFiEngineVersion()
			{
				return WfVersion.Create(WeFiVersionManager.versionCode());
			}

			@Override
			public WfVersion CrossPlatformVersion()
			{
				return WfVersion.Create(WeFiVersionManager.versionCode());
			}

			@Override
			public ArrayList<WfBox<TFeature>> Features()
			{
				ArrayList<WfBox<TFeature>> features = new ArrayList<WfBox<TFeature>>();
				if (info.isConnectionManager())
					features.add(new WfBox<TFeature>(TFeature.FTR_CONNECTION_MANAGER));
				if (info.isMeasurer())
					features.add(new WfBox<TFeature>(TFeature.FTR_MEASURER));
				return features;
			}
		};
	}
}
