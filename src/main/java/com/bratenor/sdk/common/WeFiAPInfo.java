package com.bratenor.sdk.common;

/**
 * An access point as the SDK describes it to host apps.
 */
public class WeFiAPInfo {
	/** EAP settings of an enterprise network. */
	public static class EapConfig {
	}

	private WeFiOpnInfo m_opnInfo;

	/** The operator-network (realm) info of the access point; null when it belongs to none. */
	public WeFiOpnInfo getOpnInfo() {
		return m_opnInfo;
	}

	public void setOpnInfo(WeFiOpnInfo opnInfo) {
		m_opnInfo = opnInfo;
	}
}
