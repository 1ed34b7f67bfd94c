/*
 * Builds a URL for a domain, an original URL and a port.
 */
package com.bratenor.uxt;

import com.bratenor.util.lang.lang.WfUnknownItf;

//* interface WfUxtHttpUrlBuilderItf
public interface WfUxtHttpUrlBuilderItf extends WfUnknownItf
{
	String ReplaceHostAndBuildUrlBySecurity(String aDomain, String aUrl, int aPort);
}
