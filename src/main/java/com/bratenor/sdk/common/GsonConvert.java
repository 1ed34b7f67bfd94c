package com.bratenor.sdk.common;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;

/**
 * Saves objects to files as JSON and reads them back. Failures are logged, not thrown.
 */
public class GsonConvert
{
	private static final String TAG = "GsonConvert";
	private static final Gson GSON = new Gson();

	public static void saveObjectToFile(File file, Object obj)
	{
		try (Writer w = new FileWriter(file))
		{
			GSON.toJson(obj, w);
		}
		catch (Exception e)
		{
			Log.e(TAG, "could not save " + file, e);
		}
	}

	/**
	 * Null when the file cannot be read or parsed.
	 */
	public static Object readObjectFromFile(File file, Type type)
	{
		try (Reader r = new FileReader(file))
		{
			return GSON.fromJson(r, type);
		}
		catch (Exception e)
		{
			Log.e(TAG, "could not read " + file, e);
			return null;
		}
	}
}
