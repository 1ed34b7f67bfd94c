package com.bratenor.conf;

import com.bratenor.conf.wrap.WfConfigWrapper;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;

/**
 * The process's configuration, kept in memory and, once SetStorageFile names a file, saved there
 * after every change. Values set here are announced to the observers of their full path and of
 * every key above it, after the change and outside the lock.
 */
public class WfConfig implements WfConfigItf
{
	private static final int DEFAULT_NUM_INET_TESTS = 2;
	private static final int DEFAULT_COLLECT_TELEPHONY_INFO = 0;

	private static final WfConfig s_instance = new WfConfig();

	private final HashMap<String, Value> mValues = new HashMap<String, Value>();
	private final HashSet<String> mKeys = new HashSet<String>();
	private final HashMap<String, ArrayList<WfConfigObserverItf>> mObservers = new HashMap<String, ArrayList<WfConfigObserverItf>>();
	private File mStorageFile;
	private final WfConfDefaultsItf mDefaults = new WfConfDefaultsItf()
	{
		@Override
		public int GetNumInetTests()
		{
			return DEFAULT_NUM_INET_TESTS;
		}

		@Override
		public int GetCollectTelephonyInfo()
		{
			return DEFAULT_COLLECT_TELEPHONY_INFO;
		}
	};

	public static WfConfigItf GetInstance()
	{
		return s_instance;
	}

	private WfConfig()
	{
	}

	/**
	 * Loads the values saved in the file (if it exists) over the ones in memory, and saves every
	 * later change to it.
	 */
	public static void SetStorageFile(String path) throws WfException
	{
		s_instance.DoSetStorageFile(new File(path));
	}

	private static String FullPath(String keyPath, String name)
	{
		return keyPath.endsWith("/") ? keyPath + name : keyPath + "/" + name;
	}

	private static String Normalize(String keyPath) throws WfException
	{
		if (keyPath == null || !keyPath.startsWith("/"))
			throw new WfException("Not an absolute configuration path: " + keyPath);
		String p = keyPath;
		while (p.length() > 1 && p.endsWith("/"))
			p = p.substring(0, p.length() - 1);
		return p;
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

	@Override
	public synchronized long GetInt64(String keyPath, String name, long def)
	{
		Value v = mValues.get(FullPath(keyPath, name));
		return (v != null && (v.mValue instanceof Long || v.mValue instanceof Integer)) ? ((Number) v.mValue).longValue() : def;
	}

	@Override
	public synchronized String GetString(String keyPath, String name, String def)
	{
		Value v = mValues.get(FullPath(keyPath, name));
		return v != null ? String.valueOf(v.mValue) : def;
	}

	@Override
	public boolean GetBoolean(String keyPath, String name, boolean def)
	{
		Long v;
		synchronized (this)
		{
			Value value = mValues.get(FullPath(keyPath, name));
			v = (value != null && value.mValue instanceof Number) ? ((Number) value.mValue).longValue() : null;
		}
		return v == null ? def : v != 0;
	}

	/**
	 * Sets an integer value and tells its observers whether it was created or changed. Setting the
	 * same value again tells nobody.
	 */
	@Override
	public void SetInt32(String keyPath, String name, int value) throws WfException
	{
		Set(Normalize(keyPath), name, value);
	}

	@Override
	public void SetInt64(String keyPath, String name, long value) throws WfException
	{
		Set(Normalize(keyPath), name, value);
	}

	@Override
	public void SetString(String keyPath, String name, String value) throws WfException
	{
		if (value == null)
			Remove(Normalize(keyPath), name);
		else
			Set(Normalize(keyPath), name, value);
	}

	@Override
	public WfConfigKeyItf CreateByAbsolutePath(String keyPath) throws WfException
	{
		String p = Normalize(keyPath);
		synchronized (this)
		{
			AddKey(p);
			Save();
		}
		return new Key(p);
	}

	@Override
	public WfConfigKeyItf GetItemByAbsolutePath(String keyPath)
	{
		String p;
		try
		{
			p = Normalize(keyPath);
		}
		catch (WfException e)
		{
			return null;
		}
		synchronized (this)
		{
			return mKeys.contains(p) ? new Key(p) : null;
		}
	}

	@Override
	public WfConfigWrapper GetWrapper()
	{
		return WfConfigWrapper.Create(this);
	}

	// a key exists with all its parents
	private void AddKey(String keyPath)
	{
		String p = keyPath;
		while (p.length() > 1 && mKeys.add(p))
			p = p.substring(0, p.lastIndexOf('/') == 0 ? 1 : p.lastIndexOf('/'));
	}

	private void Set(String keyPath, String name, Object value) throws WfException
	{
		String fullPath = FullPath(keyPath, name);
		Value old;
		Value now = new Value(value);
		ArrayList<WfConfigObserverItf> observers;
		synchronized (this)
		{
			old = mValues.put(fullPath, now);
			if (old != null && old.mValue.equals(value))
				return;
			AddKey(keyPath);
			Save();
			observers = ObserversOf(fullPath);
		}
		for (WfConfigObserverItf o : observers)
		{
			if (old == null)
				o.WfConfig_OnValueCreated(fullPath, now);
			else
				o.WfConfig_OnValueChanged(fullPath, old, now);
		}
	}

	private void Remove(String keyPath, String name) throws WfException
	{
		String fullPath = FullPath(keyPath, name);
		Value old;
		ArrayList<WfConfigObserverItf> observers;
		synchronized (this)
		{
			old = mValues.remove(fullPath);
			if (old == null)
				return;
			Save();
			observers = ObserversOf(fullPath);
		}
		for (WfConfigObserverItf o : observers)
			o.WfConfig_OnValueRemoved(fullPath, old);
	}

	// observers of the value itself and of every key above it
	private ArrayList<WfConfigObserverItf> ObserversOf(String fullPath)
	{
		ArrayList<WfConfigObserverItf> result = new ArrayList<WfConfigObserverItf>();
		for (Map.Entry<String, ArrayList<WfConfigObserverItf>> e : mObservers.entrySet())
		{
			String p = e.getKey();
			if (fullPath.equals(p) || fullPath.startsWith(p.endsWith("/") ? p : p + "/"))
			{
				for (WfConfigObserverItf o : e.getValue())
					if (!result.contains(o))
						result.add(o);
			}
		}
		return result;
	}

	private synchronized void DoSetStorageFile(File file) throws WfException
	{
		mStorageFile = file;
		if (file.isFile())
		{
			Properties props = new Properties();
			try (InputStream in = new FileInputStream(file))
			{
				props.load(in);
			}
			catch (IOException e)
			{
				throw new WfException("Cannot read configuration file " + file + ": " + e);
			}
			for (String k : props.stringPropertyNames())
			{
				String v = props.getProperty(k);
				if (k.startsWith("K:"))
				{
					AddKey(k.substring(2));
					continue;
				}
				Object value;
				switch (k.charAt(0))
				{
				case 'I':
					value = Integer.valueOf(v);
					break;
				case 'L':
					value = Long.valueOf(v);
					break;
				default:
					value = v;
					break;
				}
				String fullPath = k.substring(2);
				mValues.put(fullPath, new Value(value));
				AddKey(fullPath.substring(0, Math.max(1, fullPath.lastIndexOf('/'))));
			}
		}
		Save();
	}

	// under the lock
	private void Save() throws WfException
	{
		if (mStorageFile == null)
			return;
		Properties props = new Properties();
		for (String k : mKeys)
			props.setProperty("K:" + k, "");
		for (Map.Entry<String, Value> e : mValues.entrySet())
		{
			Object v = e.getValue().mValue;
			char type = v instanceof Integer ? 'I' : v instanceof Long ? 'L' : 'S';
			props.setProperty(type + ":" + e.getKey(), String.valueOf(v));
		}
		File parent = mStorageFile.getAbsoluteFile().getParentFile();
		if (parent != null)
			parent.mkdirs();
		try (OutputStream out = new FileOutputStream(mStorageFile))
		{
			props.store(out, "engine configuration");
		}
		catch (IOException e)
		{
			throw new WfException("Cannot write configuration file " + mStorageFile + ": " + e);
		}
	}

	/**
	 * A key of this configuration; its values live in the configuration's map.
	 */
	private class Key implements WfConfigKeyItf
	{
		private final String mPath;

		Key(String path)
		{
			mPath = path;
		}

		@Override
		public void Open() throws WfException
		{
			if (GetItemByAbsolutePath(mPath) == null)
				throw new WfException("Configuration key was removed: " + mPath);
		}

		@Override
		public void Close()
		{
		}

		@Override
		public Integer GetInt32(String name)
		{
			synchronized (WfConfig.this)
			{
				Value v = mValues.get(FullPath(mPath, name));
				return (v != null && v.mValue instanceof Integer) ? (Integer) v.mValue : null;
			}
		}

		@Override
		public void SetInt32(String name, int value) throws WfException
		{
			Set(mPath, name, value);
		}

		@Override
		public void SetInt64(String name, long value) throws WfException
		{
			Set(mPath, name, value);
		}

		@Override
		public void SetString(String name, String value) throws WfException
		{
			if (value == null)
				Remove(mPath, name);
			else
				Set(mPath, name, value);
		}

		@Override
		public WfConfigKeyItf CreateSub(String name) throws WfException
		{
			return CreateByAbsolutePath(FullPath(mPath, name));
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

		@Override
		public Integer GetInt32()
		{
			return (mValue instanceof Integer) ? (Integer) mValue : null;
		}
	}
}
