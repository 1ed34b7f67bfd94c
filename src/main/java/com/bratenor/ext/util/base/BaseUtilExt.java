package com.bratenor.ext.util.base;

import java.util.HashMap;
import java.util.Map;

/**
 * Small collection helpers.
 */
public class BaseUtilExt
{
	public static <K, V> Map<K, V> createMap()
	{
		return new HashMap<K, V>();
	}

	public static <K, V> Map<K, V> createMap(int initialCapacity)
	{
		return new HashMap<K, V>(initialCapacity);
	}
}
