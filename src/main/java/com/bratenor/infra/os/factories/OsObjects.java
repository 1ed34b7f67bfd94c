package com.bratenor.infra.os.factories;

/**
 * Holds the process' OS factory, set once at engine init.
 */
public class OsObjects
{
	private static OsObjectsItf s_factory;

	public static void init(OsObjectsItf factory)
	{
		s_factory = factory;
	}

	/**
	 * Null until init.
	 */
	public static OsObjectsItf factory()
	{
		return s_factory;
	}
}
