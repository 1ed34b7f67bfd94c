package com.bratenor.infra;

import java.util.HashMap;
import java.util.Map;

/**
 * Captures global settings the shared (ext) code sets, so the app can read them back.
 */
public class WeFiGlobalSetter
{
	private final Map<String, Object> m_values = new HashMap<>();

	public synchronized void set(String key, Object value)
	{
		m_values.put(key, value);
	}

	public synchronized Object get(String key)
	{
		return m_values.get(key);
	}
}
