package com.bratenor.file;

import java.io.File;

public class WeFiFileUtils
{
	/**
	 * Returns the directory with exactly one trailing separator, so a file name can be appended
	 * directly. Null or empty gives "".
	 */
	public static String NormalizeDir(String dir)
	{
		if (dir == null || dir.isEmpty())
			return "";
		String d = dir;
		while (d.length() > 1 && (d.endsWith("/") || d.endsWith(File.separator)))
			d = d.substring(0, d.length() - 1);
		if (d.equals("/"))
			return d;
		return d + File.separator;
	}

	/**
	 * The part of path after its last separator.
	 */
	public static String FileNameFromPath(String path)
	{
		int ix = Math.max(path.lastIndexOf('/'), path.lastIndexOf(File.separatorChar));
		return path.substring(ix + 1);
	}

	/**
	 * The path with every backslash turned into '/'. Null stays null.
	 */
	public static String ConvertSlash(String path)
	{
		if (path == null)
			return null;
		return path.replace('\\', '/');
	}
}
