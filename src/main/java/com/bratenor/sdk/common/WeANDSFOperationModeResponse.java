package com.bratenor.sdk.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The engine's operation mode as an SDK client receives it: the client mode, the engine app's
 * version and ids, the last cache update, and the connection manager among the engine apps.
 */
public class WeANDSFOperationModeResponse implements Parcelable
{
	private final ProvisionClientMode m_clientMode;
	private final String m_serviceVersion;
	private final long m_cacheLastUpdateTime;
	private final long m_wefiId;
	private final int m_policyId;
	private final String m_wfGroupIds;
	private final boolean m_automaticWiFiOn;
	private final String m_domainId;
	private final String m_contextPackageName;
	private final String m_cmDomainId;
	private final String m_cmVersion;
	private final boolean m_isCM;

	public WeANDSFOperationModeResponse(ProvisionClientMode clientMode, String serviceVersion, long cacheLastUpdateTime,
			long wefiId, int policyId, String wfGroupIds, boolean automaticWiFiOn, String domainId,
			String contextPackageName, String cmDomainId, String cmVersion, boolean isCM)
	{
		m_clientMode = clientMode;
		m_serviceVersion = serviceVersion;
		m_cacheLastUpdateTime = cacheLastUpdateTime;
		m_wefiId = wefiId;
		m_policyId = policyId;
		m_wfGroupIds = wfGroupIds;
		m_automaticWiFiOn = automaticWiFiOn;
		m_domainId = domainId;
		m_contextPackageName = contextPackageName;
		m_cmDomainId = cmDomainId;
		m_cmVersion = cmVersion;
		m_isCM = isCM;
	}

	protected WeANDSFOperationModeResponse(Parcel in)
	{
		int mode = in.readInt();
		m_clientMode = mode < 0 ? null : ProvisionClientMode.fromInt(mode);
		m_serviceVersion = in.readString();
		m_cacheLastUpdateTime = in.readLong();
		m_wefiId = in.readLong();
		m_policyId = in.readInt();
		m_wfGroupIds = in.readString();
		m_automaticWiFiOn = in.readInt() != 0;
		m_domainId = in.readString();
		m_contextPackageName = in.readString();
		m_cmDomainId = in.readString();
		m_cmVersion = in.readString();
		m_isCM = in.readInt() != 0;
	}

	public ProvisionClientMode getClientMode()
	{
		return m_clientMode;
	}

	public String getServiceVersion()
	{
		return m_serviceVersion;
	}

	public long getCacheLastUpdateTime()
	{
		return m_cacheLastUpdateTime;
	}

	public long getWefiId()
	{
		return m_wefiId;
	}

	public int getPolicyId()
	{
		return m_policyId;
	}

	public String getWfGroupIds()
	{
		return m_wfGroupIds;
	}

	public boolean isAutomaticWiFiOn()
	{
		return m_automaticWiFiOn;
	}

	public String getDomainId()
	{
		return m_domainId;
	}

	public String getContextPackageName()
	{
		return m_contextPackageName;
	}

	public String getCmDomainId()
	{
		return m_cmDomainId;
	}

	public String getCmVersion()
	{
		return m_cmVersion;
	}

	public boolean isCM()
	{
		return m_isCM;
	}

	@Override
	public String toString()
	{
		return "WeANDSFOperationModeResponse{clientMode=" + m_clientMode + ", serviceVersion=" + m_serviceVersion
				+ ", cacheLastUpdateTime=" + m_cacheLastUpdateTime + ", wefiId=" + m_wefiId + ", policyId=" + m_policyId
				+ ", wfGroupIds=" + m_wfGroupIds + ", automaticWiFiOn=" + m_automaticWiFiOn + ", domainId=" + m_domainId
				+ ", contextPackageName=" + m_contextPackageName + ", cmDomainId=" + m_cmDomainId
				+ ", cmVersion=" + m_cmVersion + ", isCM=" + m_isCM + "}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(m_clientMode == null ? -1 : m_clientMode.value());
		dest.writeString(m_serviceVersion);
		dest.writeLong(m_cacheLastUpdateTime);
		dest.writeLong(m_wefiId);
		dest.writeInt(m_policyId);
		dest.writeString(m_wfGroupIds);
		dest.writeInt(m_automaticWiFiOn ? 1 : 0);
		dest.writeString(m_domainId);
		dest.writeString(m_contextPackageName);
		dest.writeString(m_cmDomainId);
		dest.writeString(m_cmVersion);
		dest.writeInt(m_isCM ? 1 : 0);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	public static final Creator<WeANDSFOperationModeResponse> CREATOR = new Creator<WeANDSFOperationModeResponse>()
	{
		@Override
		public WeANDSFOperationModeResponse createFromParcel(Parcel in)
		{
			return new WeANDSFOperationModeResponse(in);
		}

		@Override
		public WeANDSFOperationModeResponse[] newArray(int size)
		{
			return new WeANDSFOperationModeResponse[size];
		}
	};
}
