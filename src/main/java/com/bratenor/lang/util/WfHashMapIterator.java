package com.bratenor.lang.util;

import java.util.Iterator;
import java.util.Map;

/**
 * Iterates the entries of a map.
 */
public class WfHashMapIterator<K, V> implements Iterator<Map.Entry<K, V>>
{
	private final Iterator<Map.Entry<K, V>> mIterator;

	public WfHashMapIterator(Map<K, V> map)
	{
		mIterator = map.entrySet().iterator();
	}

	@Override
	public boolean hasNext()
	{
		return mIterator.hasNext();
	}

	@Override
	public Map.Entry<K, V> next()
	{
		return mIterator.next();
	}

	@Override
	public void remove()
	{
		mIterator.remove();
	}
}
