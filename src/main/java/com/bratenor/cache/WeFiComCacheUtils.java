package com.bratenor.cache;

import com.bratenor.file.WeFiFileUtils;

/**
 * Names of cache files.
 */
public class WeFiComCacheUtils
{
	/**
	 * The file name without its folder; "" when the path ends with a separator.
	 */
	public static String GetRelativeName(String fullPath)
	{
		if (fullPath == null)
			return "";
		return WeFiFileUtils.FileNameFromPath(WeFiFileUtils.ConvertSlash(fullPath));
	}

	/**
	 * The file type its name starts with; PFT_UNKNOWN for any other name.
	 */
	public static TPidFileType GetPidType(String fullPath)
	{
		String name = GetRelativeName(fullPath);
		for (TPidFileType t : TPidFileType.values())
		{
			if (t != TPidFileType.PFT_UNKNOWN && name.startsWith(t.Prefix()))
				return t;
		}
		return TPidFileType.PFT_UNKNOWN;
	}

	public static String GetPrefix(TPidFileType type)
	{
		return type.Prefix();
	}
}
