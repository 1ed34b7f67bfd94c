package com.bratenor.core.net;

/**
 * Builds server URLs by the engine's security setting: https (and the encrypted port) when secure,
 * http (and the plain port) otherwise. A host that already names its scheme keeps it.
 */
public class WfHttpUtils
{
	private static volatile boolean s_secure = true;

	/**
	 * Whether server URLs use https; true unless the engine says otherwise.
	 */
	public static void SetSecure(boolean secure)
	{
		s_secure = secure;
	}

	private static String Scheme()
	{
		return s_secure ? "https://" : "http://";
	}

	private static boolean HasScheme(String s)
	{
		return s.startsWith("http://") || s.startsWith("https://");
	}

	private static String Join(String base, String path)
	{
		if (path == null || path.length() == 0)
			return base;
		if (base.endsWith("/") && path.startsWith("/"))
			return base + path.substring(1);
		if (!base.endsWith("/") && !path.startsWith("/"))
			return base + "/" + path;
		return base + path;
	}

	/**
	 * host (possibly "host:port") and path as a URL; null when there is no host.
	 */
	public static String BuildUrlBySecurity(String host, String path)
	{
		if (host == null || host.length() == 0)
			return null;
		return Join(HasScheme(host) ? host : Scheme() + host, path);
	}

	public static String ReplaceHostAndBuildUrlBySecurity(String host, String path)
	{
		return BuildUrlBySecurity(host, path);
	}

	/**
	 * The URL on host at the port the security setting picks (a port of 0 or less is left out).
	 */
	public static String ReplaceHostAndBuildUrlBySecurity(String host, String path, int port, int encryptedPort)
	{
		if (host == null || host.length() == 0)
			return null;
		int p = s_secure ? encryptedPort : port;
		String h = p > 0 ? host + ":" + p : host;
		return BuildUrlBySecurity(h, path);
	}

	/**
	 * The URL with the scheme of the security setting; null stays null.
	 */
	public static String EditUrlBySecurity(String url)
	{
		if (url == null || url.length() == 0)
			return url;
		String rest = url;
		if (rest.startsWith("http://"))
			rest = rest.substring(7);
		else if (rest.startsWith("https://"))
			rest = rest.substring(8);
		return Scheme() + rest;
	}
}
