package com.bratenor.sdk.common;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;

/**
 * Package-manager queries about other apps.
 */
public class WeFiPackageInfoUtil
{
	/**
	 * Packages of the other apps built on this engine; only one of them may run its engine.
	 */
	private static final String[] WEFI_PACKAGES = {
		"com.bratenor.wefi", "com.cspire.wefiapp", "com.hubone.wefiapp", "com.bratenor.iwireless"
	};

	public static boolean isPackageInstalled(Context ctx, String packageName)
	{
		if (packageName == null)
			return false;
		try
		{
			ctx.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * The first other engine app installed beside this one, or null when there is none.
	 */
	public static String getWeFiAlreadyInstalledPackageName(Context ctx)
	{
		String own = ctx.getPackageName();
		for (String pkg : WEFI_PACKAGES)
		{
			if (!pkg.equals(own) && isPackageInstalled(ctx, pkg))
				return pkg;
		}
		return null;
	}

	/**
	 * The packages of the list that are not installed.
	 */
	public static ArrayList<String> getMissingPackages(Context ctx, ArrayList<String> packages)
	{
		ArrayList<String> missing = new ArrayList<>();
		for (String pkg : packages)
		{
			if (!isPackageInstalled(ctx, pkg))
				missing.add(pkg);
		}
		return missing;
	}
}
