package com.bratenor.dtct;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The scripts, style sheets and frames of one portal page, handed out once each.
 */
public class WfHtmlExternalSourceLoadMgr implements WfHtmlExternalSourceLoadMgrItf
{
	private static final Pattern SOURCE = Pattern.compile(
			"<(?:script|iframe|frame)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']|<link\\b[^>]*?\\bhref\\s*=\\s*[\"']([^\"']+)[\"']",
			Pattern.CASE_INSENSITIVE);
	private static final int MAX_SOURCES = 20;

	private final ArrayList<String> mSources = new ArrayList<String>();

	public static WfHtmlExternalSourceLoadMgr Create(String html)
	{
		WfHtmlExternalSourceLoadMgr self = new WfHtmlExternalSourceLoadMgr();
		if (html != null)
		{
			Matcher m = SOURCE.matcher(html);
			while (m.find() && self.mSources.size() < MAX_SOURCES)
			{
				String src = m.group(1) != null ? m.group(1) : m.group(2);
				if (!src.startsWith("data:") && !src.startsWith("javascript:") && !self.mSources.contains(src))
					self.mSources.add(src);
			}
		}
		return self;
	}

	private WfHtmlExternalSourceLoadMgr()
	{
	}

	@Override
	public synchronized String NextExternalSource()
	{
		return mSources.isEmpty() ? null : mSources.remove(0);
	}
}
