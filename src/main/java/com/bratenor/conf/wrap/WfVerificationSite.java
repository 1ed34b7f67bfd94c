package com.bratenor.conf.wrap;

import java.util.Arrays;

public class WfVerificationSite implements WfVerificationSiteItf
{
	private final String mName;
	private final String mUrl;
	private final byte[] mBody;
	private final String mHeaderName;
	private final String mHeaderValue;

	/**
	 * A home site whose expected answer is the first len bytes of body (copied).
	 */
	public static WfVerificationSite CreateHome(String name, String url, byte[] body, int len)
	{
		return new WfVerificationSite(name, url, Arrays.copyOf(body, len), null, null);
	}

	/**
	 * A foreign site whose expected answer carries the header hdrName with the value hdrValue.
	 */
	public static WfVerificationSite CreateForeign(String name, String url, String hdrName, String hdrValue)
	{
		return new WfVerificationSite(name, url, null, hdrName, hdrValue);
	}

	private WfVerificationSite(String name, String url, byte[] body, String hdrName, String hdrValue)
	{
		mHeaderName = hdrName;
		mHeaderValue = hdrValue;
		mName = name;
		mUrl = url;
		mBody = body;
	}

	@Override
	public boolean IsHomeSite()
	{
		return mBody != null;
	}

	@Override
	public String GetName()
	{
		return mName;
	}

	@Override
	public String GetUrl()
	{
		return mUrl;
	}

	@Override
	public byte[] GetBody()
	{
		return mBody == null ? null : mBody.clone();
	}

	@Override
	public int GetExpectedBodyLength()
	{
		return mBody == null ? 0 : mBody.length;
	}

	@Override
	public byte[] GetExpectedBody()
	{
		return GetBody();
	}

	@Override
	public String GetExpectedHeaderName()
	{
		return mHeaderName;
	}

	@Override
	public String GetExpectedHeaderValue()
	{
		return mHeaderValue;
	}
}
