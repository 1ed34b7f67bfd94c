package com.bratenor.dtct;

import com.bratenor.util.lang.lang.WfUnknownItf;

/**
 * The external sources of a portal page still to be loaded.
 */
public interface WfHtmlExternalSourceLoadMgrItf extends WfUnknownItf
{
	/**
	 * The next source's URL as written in the page (often relative), or null when all were
	 * handed out.
	 */
	String NextExternalSource();
}
