package com.bratenor.conf.wrap;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * A site fetched to verify internet access. A home site answers with a known body; only home
 * sites are used for service detection.
 */
public interface WfVerificationSiteItf extends WfUnknownItf
{
	boolean IsHomeSite();

	String GetName();

	String GetUrl();

	/**
	 * The body a home site answers with, or null for other sites.
	 */
	byte[] GetBody();

	/**
	 * Length of the body a home site must answer, 0 for a foreign site.
	 */
	int GetExpectedBodyLength();

	byte[] GetExpectedBody();

	/**
	 * Header a foreign site must answer with; null for a home site.
	 */
	String GetExpectedHeaderName();

	String GetExpectedHeaderValue();
}
