package com.bratenor.types;

/**
 * A version number as sent to the server.
 */
public class WfVersion
{
	private final long mVersion;

	public static WfVersion Create(long version)
	{
		return new WfVersion(version);
	}

	private WfVersion(long version)
	{
		mVersion = version;
	}

	public long GetVersion()
	{
		return mVersion;
	}
}
