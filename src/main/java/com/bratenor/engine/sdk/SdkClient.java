package com.bratenor.engine.sdk;

import com.bratenor.sdk.common.IWeANDSFCallback;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeFiSdkClientVersion;

/**
 * One SDK client as the engine knows it: the callback it replies through, the certificate its key
 * gave, its SDK version and the calling app.
 */
public class SdkClient
{
	private final IWeANDSFCallback m_callback;
	private final SdkCertificateInfo m_certInfo;
	private final WeFiSdkClientVersion m_clntVer;
	private final WeANDSFCallingAppInfo m_otherPartyVer;

	public SdkClient(IWeANDSFCallback callback, SdkCertificateInfo certInfo, WeFiSdkClientVersion clntVer, WeANDSFCallingAppInfo otherPartyVer)
	{
		m_callback = callback;
		m_certInfo = certInfo;
		m_clntVer = clntVer;
		m_otherPartyVer = otherPartyVer;
	}

	public IWeANDSFCallback callback()
	{
		return m_callback;
	}

	public SdkCertificateInfo certInfo()
	{
		return m_certInfo;
	}

	public WeFiSdkClientVersion clntVer()
	{
		return m_clntVer;
	}

	public WeANDSFCallingAppInfo otherPartyVer()
	{
		return m_otherPartyVer;
	}

	@Override
	public String toString()
	{
		return "SdkClient{ver=" + m_clntVer + ", app=" + m_otherPartyVer + "}";
	}
}
