package com.bratenor.engine.util;

import com.bratenor.sdk.common.WeFiEngineAppInfo;
import com.bratenor.types.WfVersion;
import com.bratenor.types.hes.TFeature;
import com.bratenor.types.pkg.WfPackageItf;
import com.bratenor.util.WfBox;

import java.util.ArrayList;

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
				return info.getDomainId();
			}

			@Override
			public String Name()
			{
				return info.getPackageName();
			}

			/**
			 * An engine app's info carries no installation tag.
			 */
			@Override
			public String InstallationTag()
			{
				return null;
			}

			/**
			 * The app's version is known only as its engine's version.
			 */
			@Override
			public WfVersion ApplicationVersion()
			{
				return WfVersion.Create(info.getServiceVersion());
			}

			@Override
			public WfVersion WeFiEngineVersion()
			{
				return WfVersion.Create(info.getServiceVersion());
			}

			@Override
			public WfVersion CrossPlatformVersion()
			{
				return WfVersion.Create(info.getServiceVersion());
			}

			/**
			 * The roles the app's engine plays.
			 */
			@Override
			public ArrayList<WfBox<TFeature>> Features()
			{
				ArrayList<WfBox<TFeature>> features = new ArrayList<>();
				if (info.isConnectionManager())
					features.add(new WfBox<>(TFeature.FTR_CONNECTION_MANAGER));
				if (info.isMeasurer())
					features.add(new WfBox<>(TFeature.FTR_MEASURER));
				return features;
			}
		};
	}
}
