package com.bratenor.core.impl;

/**
 * Facts about the engine core build.
 */
public class WfCoreMetaData
{
	/**
	 * The version from the build's jar manifest, or "unknown" when it has none.
	 */
	public static String GetVersion()
	{
		Package p = WfCoreMetaData.class.getPackage();
		String v = p == null ? null : p.getImplementationVersion();
		return v == null ? "unknown" : v;
	}
}
