package com.bratenor.conf;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Defaults for configuration values that may be missing.
 */
public interface WfConfDefaultsItf extends WfUnknownItf
{
	/**
	 * How many internet testers a service detection starts.
	 */
	int GetNumInetTests();

	/**
	 * Whether the connect request carries telephony identifiers (non-zero) when the runtime
	 * configuration does not say.
	 */
	int GetCollectTelephonyInfo();
}
