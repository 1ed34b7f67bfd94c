package com.bratenor.conf.wrap;

import java.util.Arrays;

public class WfVerificationSite implements WfVerificationSiteItf
{
	private final String mName;
	private final String mUrl;
	private final byte[] mBody;

	/**
	 * A home site whose expected answer is the first len bytes of body (copied).
	 */
	public static WfVerificationSite CreateHome(String name, String url, byte[] body, int len)
	{
		return new WfVerificationSite(name, url, Arrays.copyOf(body, len));
	}

	private WfVerificationSite(String name, String url, byte[] body)
	{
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
}
