package com.bratenor.infra;

import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import java.io.File;
import java.util.List;

/**
 * Device-wide queries used by the engine's diagnostics.
 */
public class Global
{
	/**
	 * Every file under dir, one line each: its path relative to root and its size.
	 */
	public static String exploreDir(File dir, String root)
	{
		StringBuilder sb = new StringBuilder();
		File[] list = dir.listFiles();
		if (list == null)
			return "";
		for (File f : list)
		{
			if (f.isDirectory())
				sb.append(exploreDir(f, root));
			else
				sb.append(f.getPath().replace(root, "")).append(' ').append(f.length()).append('\n');
		}
		return sb.toString();
	}

	@SuppressWarnings("deprecation")
	public static String getSecureSetting(Context ctx, String name)
	{
		return Settings.Secure.getString(ctx.getContentResolver(), name);
	}

	/**
	 * The enabled location providers, comma separated (what the old secure setting held).
	 */
	public static String getLocationProviders(Context ctx, String name)
	{
		LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
		if (lm == null)
			return "";
		List<String> providers = lm.getProviders(true);
		return String.join(",", providers);
	}
}
