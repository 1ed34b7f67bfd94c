package com.bratenor.net.util;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Cookies kept between the requests of one service-detection cycle.
 */
public interface WfCookieStorageItf extends WfUnknownItf
{
	void Clear();

	/**
	 * Stores the cookies of a Set-Cookie header received from url. Several cookies may come
	 * joined by commas.
	 */
	void AddSetCookieHeader(String url, String headerValue);

	/**
	 * The Cookie header value for a request to url, or null when no cookie applies.
	 */
	String GetCookieHeader(String url);
}
