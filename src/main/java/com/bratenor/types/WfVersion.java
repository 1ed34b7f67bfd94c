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

	/**
	 * A dotted version name ("major.minor.build.revision", up to four parts of 0..255) packed one
	 * part a byte, major highest: "2.1" is 0x02010000. A null, empty or unreadable name gives 0.
	 */
	public static WfVersion Create(String versionName)
	{
		long packed = 0;
		if (versionName != null)
		{
			String[] parts = versionName.trim().split("\\.");
			for (int i = 0; i < 4; i++)
			{
				long part = 0;
				if (i < parts.length)
				{
					String digits = parts[i].replaceAll("\\D.*$", "");
					if (digits.isEmpty())
						return new WfVersion(0);
					part = digits.length() > 3 ? 255 : Math.min(255, Long.parseLong(digits));
				}
				packed = (packed << 8) | part;
			}
		}
		return new WfVersion(packed);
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
