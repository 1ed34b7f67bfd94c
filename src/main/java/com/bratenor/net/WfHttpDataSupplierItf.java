package com.bratenor.net;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * Supplies the body of a POST in parts.
 */
public interface WfHttpDataSupplierItf extends WfUnknownItf
{
	int HttpDataSupplier_GetTotalDataLength();

	/**
	 * Copies up to maxLen bytes into buf and returns how many were copied; fewer than maxLen
	 * marks the last part.
	 */
	int HttpDataSupplier_GetNextDataPart(byte[] buf, int maxLen);
}
