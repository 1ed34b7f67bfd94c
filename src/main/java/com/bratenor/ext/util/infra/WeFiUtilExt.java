package com.bratenor.ext.util.infra;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Map;

/**
 * App folders and stack-trace helpers.
 */
public class WeFiUtilExt
{
	private static final String HOME_FOLDER = "WeANDSF";

	/**
	 * The app's home folder: files/WeANDSF (made by the engine's first start).
	 */
	public static String getHomeDir(Context ctx)
	{
		return new File(ctx.getFilesDir(), HOME_FOLDER).getAbsolutePath();
	}

	public static String getDataDir(Context ctx)
	{
		return ctx.getApplicationInfo().dataDir;
	}

	public static String getPrefsDir(Context ctx)
	{
		return new File(getDataDir(ctx), "shared_prefs").getAbsolutePath();
	}

	public static File getScansDir(Context ctx)
	{
		File dir = new File(getHomeDir(ctx), "app_WiFiData");
		dir.mkdirs();
		return dir;
	}

	public static String getInternalCrossPlatformStorageLocation(Context ctx)
	{
		return new File(getHomeDir(ctx), "app_CrossPlatform").getAbsolutePath();
	}

	public static String getExternalCrossPlatformStorageLocation()
	{
		return new File(Environment.getExternalStorageDirectory(), "WeFi/CrossPlatform").getAbsolutePath();
	}

	/**
	 * At most depth frames of the given trace, after skip frames, one "at" line each.
	 */
	public static String getStackTraceStr(int skip, int depth, StackTraceElement[] trace)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = Math.max(skip, 0); i < trace.length && i < skip + depth; i++)
			sb.append("\n  at ").append(trace[i]);
		return sb.toString();
	}

	/**
	 * Every live thread's name and stack.
	 */
	public static String allThreadsStack()
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
		{
			sb.append("Thread ").append(e.getKey().getName()).append(':');
			for (StackTraceElement el : e.getValue())
				sb.append("\n  at ").append(el);
			sb.append('\n');
		}
		return sb.toString();
	}

	/**
	 * The first frame of the current stack outside the given class, this helper and the frames that
	 * take the stack (Thread, and Android's VMStack before it): where the exception was caught.
	 */
	public static String getStackTraceExceptionCallingMethodStr(String className)
	{
		for (StackTraceElement el : Thread.currentThread().getStackTrace())
		{
			String c = el.getClassName();
			if (!c.equals(className) && !c.equals(WeFiUtilExt.class.getName()) && !c.equals(Thread.class.getName())
					&& !c.equals("dalvik.system.VMStack"))
				return el.toString();
		}
		return "";
	}

	public static String getStackForCurrentThreadForErrorReport()
	{
		return getStackTraceStr(2, 50, Thread.currentThread().getStackTrace());
	}

	/**
	 * The folder of log files waiting to go to the file server (FtpMan sends what it holds).
	 */
	public static File getWeFiFtpCacheDir(Context ctx)
	{
		return new File(getHomeDir(ctx), "WeFiLogsFtpFiles");
	}

	/**
	 * The folder of clickstream files waiting to go to the file server.
	 */
	public static String getClickstreamDir(Context ctx)
	{
		return new File(getHomeDir(ctx), "Clickstream").getAbsolutePath();
	}

	/**
	 * The device-info file of the given device id (CNC), in a folder of its own.
	 */
	public static File getDeviceInfoFtpFile(Context ctx, String cnc)
	{
		return new File(new File(getHomeDir(ctx), "DeviceInfoFtp"), cnc + "_deviceInfo.csv");
	}

	/**
	 * The external storage root, or null while it is not mounted.
	 */
	public static String getExternalStorage()
	{
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return null;
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
