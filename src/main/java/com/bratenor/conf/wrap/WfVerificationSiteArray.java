package com.bratenor.conf.wrap;

import com.bratenor.conf.WfConfigItf;
import com.bratenor.util.lang.xcpt.WfException;

/**
 * Verification sites kept in the configuration under one key: "count", and per site i the key
 * "site_i" with name, url, and either body (hex) or hdr_name and hdr_value.
 */
class WfVerificationSiteArray implements WfVerificationSiteArrayItf
{
	private final WfConfigItf mConfig;
	private final String mPath;

	static WfVerificationSiteArray Create(WfConfigItf config, String path) throws WfException
	{
		config.CreateByAbsolutePath(path);
		return new WfVerificationSiteArray(config, path);
	}

	private WfVerificationSiteArray(WfConfigItf config, String path)
	{
		mConfig = config;
		mPath = path;
	}

	private String SitePath(int index)
	{
		return mPath + "/site_" + index;
	}

	@Override
	public void Open() throws WfException
	{
		if (mConfig.GetItemByAbsolutePath(mPath) == null)
			throw new WfException("No verification sites key " + mPath);
	}

	@Override
	public void Close()
	{
	}

	@Override
	public int Size()
	{
		return mConfig.GetInt32(mPath, "count", 0);
	}

	@Override
	public WfVerificationSiteItf GetSite(int index) throws WfException
	{
		if (index < 0 || index >= Size())
			throw new WfException("No verification site " + index);
		String p = SitePath(index);
		String name = mConfig.GetString(p, "name", null);
		String url = mConfig.GetString(p, "url", null);
		String body = mConfig.GetString(p, "body", null);
		if (body != null)
		{
			byte[] b = FromHex(body);
			return WfVerificationSite.CreateHome(name, url, b, b.length);
		}
		return WfVerificationSite.CreateForeign(name, url, mConfig.GetString(p, "hdr_name", null), mConfig.GetString(p, "hdr_value", null));
	}

	@Override
	public void RemoveAll() throws WfException
	{
		int size = Size();
		for (int i = 0; i < size; i++)
		{
			String p = SitePath(i);
			mConfig.SetString(p, "name", null);
			mConfig.SetString(p, "url", null);
			mConfig.SetString(p, "body", null);
			mConfig.SetString(p, "hdr_name", null);
			mConfig.SetString(p, "hdr_value", null);
		}
		mConfig.SetInt32(mPath, "count", 0);
	}

	@Override
	public void AddHomeSite(int index, String name, String url, byte[] body, int len) throws WfException
	{
		String p = Add(index, name, url);
		mConfig.SetString(p, "body", ToHex(body, len));
	}

	@Override
	public void AddForeignSite(int index, String name, String url, String hdrName, String hdrValue) throws WfException
	{
		String p = Add(index, name, url);
		mConfig.SetString(p, "hdr_name", hdrName);
		mConfig.SetString(p, "hdr_value", hdrValue);
	}

	// sites are appended: index must be the current size
	private String Add(int index, String name, String url) throws WfException
	{
		if (index != Size())
			throw new WfException("Verification sites are added at the end, not at " + index);
		String p = SitePath(index);
		mConfig.CreateByAbsolutePath(p);
		mConfig.SetString(p, "name", name);
		mConfig.SetString(p, "url", url);
		mConfig.SetInt32(mPath, "count", index + 1);
		return p;
	}

	private static String ToHex(byte[] b, int len)
	{
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = 0; i < len; i++)
			sb.append(String.format("%02x", b[i] & 0xff));
		return sb.toString();
	}

	private static byte[] FromHex(String s)
	{
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}
}
