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
}
