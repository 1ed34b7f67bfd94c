package com.bratenor.cache;

/**
 * Kinds of cache files, told apart by the prefix of their file name.
 */
public enum TPidFileType
{
	PFT_UNKNOWN(""),
	PFT_STATISTICAL("stat_"),
	PFT_PUBLIC("pub_"),
	PFT_QUALITY("qlt_");

	private final String mPrefix;

	TPidFileType(String prefix)
	{
		mPrefix = prefix;
	}

	String Prefix()
	{
		return mPrefix;
	}
}
