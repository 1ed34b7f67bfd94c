package com.bratenor.conf;

import com.bratenor.util.lang.xcpt.WfException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The process's configuration, kept in memory. Values set here are announced to the observers of
 * their full path, after the change and outside the lock.
 */
public class WfConfig implements WfConfigItf
{
	private static final int DEFAULT_NUM_INET_TESTS = 2;

	private static final WfConfig s_instance = new WfConfig();

	private final HashMap<String, Value> mValues = new HashMap<String, Value>();
	private final HashMap<String, ArrayList<WfConfigObserverItf>> mObservers = new HashMap<String, ArrayList<WfConfigObserverItf>>();
	private final WfConfDefaultsItf mDefaults = new WfConfDefaultsItf()
	{
		@Override
		public int GetNumInetTests()
		{
			return DEFAULT_NUM_INET_TESTS;
		}
	};

	public static WfConfigItf GetInstance()
	{
		return s_instance;
	}

	private WfConfig()
	{
	}

	private static String FullPath(String keyPath, String name)
	{
		return keyPath.endsWith("/") ? keyPath + name : keyPath + "/" + name;
	}

	@Override
	public synchronized void AddObserver(String fullPath, WfConfigObserverItf observer) throws WfException
	{
		if (fullPath == null || !fullPath.startsWith("/"))
			throw new WfException("Not an absolute configuration path: " + fullPath);
		ArrayList<WfConfigObserverItf> list = mObservers.get(fullPath);
		if (list == null)
		{
			list = new ArrayList<WfConfigObserverItf>();
			mObservers.put(fullPath, list);
		}
		if (!list.contains(observer))
			list.add(observer);
	}

	@Override
	public WfConfDefaultsItf GetDefaults()
	{
		return mDefaults;
	}

	@Override
	public synchronized int GetInt32(String keyPath, String name, int def)
	{
		Value v = mValues.get(FullPath(keyPath, name));
		return (v != null && v.mValue instanceof Integer) ? (Integer) v.mValue : def;
	}

	/**
	 * Sets an integer value and tells its observers whether it was created or changed. Setting the
	 * same value again tells nobody.
	 */
	public static void SetInt32(String keyPath, String name, int value)
	{
		s_instance.Set(FullPath(keyPath, name), value);
	}

	private void Set(String fullPath, Object value)
	{
		Value old;
		Value now = new Value(value);
		ArrayList<WfConfigObserverItf> observers;
		synchronized (this)
		{
			old = mValues.put(fullPath, now);
			if (old != null && old.mValue.equals(value))
				return;
			ArrayList<WfConfigObserverItf> list = mObservers.get(fullPath);
			observers = list == null ? new ArrayList<WfConfigObserverItf>() : new ArrayList<WfConfigObserverItf>(list);
		}
		for (WfConfigObserverItf o : observers)
		{
			if (old == null)
				o.WfConfig_OnValueCreated(fullPath, now);
			else
				o.WfConfig_OnValueChanged(fullPath, old, now);
		}
	}

	private static class Value implements WfConfigValueItf
	{
		final Object mValue;

		Value(Object value)
		{
			mValue = value;
		}

		@Override
		public int GetInt32Prmtv() throws WfException
		{
			if (!(mValue instanceof Integer))
				throw new WfException("Configuration value is not an integer: " + mValue);
			return (Integer) mValue;
		}
	}
}
