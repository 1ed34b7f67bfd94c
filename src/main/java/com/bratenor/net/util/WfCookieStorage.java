package com.bratenor.net.util;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * In-memory cookie jar. A cookie is matched by host (or parent domain when the cookie names a
 * Domain) and path prefix. Max-Age=0 removes a cookie; other expiry attributes are not tracked,
 * as a jar lives for one detection cycle.
 */
public class WfCookieStorage implements WfCookieStorageItf
{
	private static class Cookie
	{
		String mName;
		String mValue;
		String mDomain;
		boolean mHostOnly;
		String mPath;
	}

	private final ArrayList<Cookie> mCookies = new ArrayList<Cookie>();

	public static WfCookieStorage Create()
	{
		return new WfCookieStorage();
	}

	private WfCookieStorage()
	{
	}

	@Override
	public synchronized void Clear()
	{
		mCookies.clear();
	}

	@Override
	public synchronized void AddSetCookieHeader(String url, String headerValue)
	{
		URI uri = ToUri(url);
		if (uri == null || uri.getHost() == null || headerValue == null)
			return;
		// A comma followed by name= starts the next cookie; commas inside Expires dates are not
		// followed by '='.
		for (String one : headerValue.split(",\\s*(?=[^;,=\\s]+=)"))
		{
			AddOne(uri, one);
		}
	}

	private void AddOne(URI uri, String setCookie)
	{
		String[] parts = setCookie.split(";");
		int eq = parts[0].indexOf('=');
		if (eq <= 0)
			return;
		Cookie c = new Cookie();
		c.mName = parts[0].substring(0, eq).trim();
		c.mValue = parts[0].substring(eq + 1).trim();
		c.mDomain = uri.getHost().toLowerCase(Locale.ROOT);
		c.mHostOnly = true;
		c.mPath = DefaultPath(uri.getPath());
		boolean remove = false;
		for (int i = 1; i < parts.length; i++)
		{
			String attr = parts[i].trim();
			int e = attr.indexOf('=');
			String name = (e < 0 ? attr : attr.substring(0, e)).trim().toLowerCase(Locale.ROOT);
			String value = e < 0 ? "" : attr.substring(e + 1).trim();
			if (name.equals("domain") && !value.isEmpty())
			{
				String d = (value.startsWith(".") ? value.substring(1) : value).toLowerCase(Locale.ROOT);
				String host = uri.getHost().toLowerCase(Locale.ROOT);
				if (!host.equals(d) && !host.endsWith("." + d))
					return;
				c.mDomain = d;
				c.mHostOnly = false;
			}
			else if (name.equals("path") && value.startsWith("/"))
				c.mPath = value;
			else if (name.equals("max-age"))
				remove = value.startsWith("-") || value.equals("0");
		}
		for (Iterator<Cookie> it = mCookies.iterator(); it.hasNext();)
		{
			Cookie old = it.next();
			if (old.mName.equals(c.mName) && old.mDomain.equals(c.mDomain) && old.mPath.equals(c.mPath))
				it.remove();
		}
		if (!remove)
			mCookies.add(c);
	}

	@Override
	public synchronized String GetCookieHeader(String url)
	{
		URI uri = ToUri(url);
		if (uri == null || uri.getHost() == null)
			return null;
		String host = uri.getHost().toLowerCase(Locale.ROOT);
		String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
		StringBuilder sb = new StringBuilder();
		for (Cookie c : mCookies)
		{
			boolean hostOk = c.mHostOnly ? host.equals(c.mDomain) : (host.equals(c.mDomain) || host.endsWith("." + c.mDomain));
			if (hostOk && path.startsWith(c.mPath))
			{
				if (sb.length() > 0)
					sb.append("; ");
				sb.append(c.mName).append('=').append(c.mValue);
			}
		}
		return sb.length() == 0 ? null : sb.toString();
	}

	private static String DefaultPath(String path)
	{
		if (path == null || !path.startsWith("/"))
			return "/";
		int last = path.lastIndexOf('/');
		return last == 0 ? "/" : path.substring(0, last);
	}

	private static URI ToUri(String url)
	{
		try
		{
			return url == null ? null : new URI(url);
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
