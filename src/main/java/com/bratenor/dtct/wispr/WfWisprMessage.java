package com.bratenor.dtct.wispr;

import com.bratenor.dtct.html.WfHtmlForm;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A WISPr 1.0 gateway message: the WISPAccessGatewayParam XML a smart-client hotspot puts in its
 * pages (often inside an HTML comment) and in its login and poll replies.
 */
public class WfWisprMessage
{
	private static final Pattern BLOCK = Pattern.compile("<WISPAccessGatewayParam\\b[^>]*>(.*?)</WISPAccessGatewayParam\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	// A leaf element: text or one CDATA section between its tags. Container elements (Redirect,
	// AuthenticationReply, ...) don't match, so their children are found one by one.
	private static final Pattern ELEMENT = Pattern.compile("<([A-Za-z]+)\\s*>\\s*(?:<!\\[CDATA\\[(.*?)\\]\\]>|([^<]*))\\s*</\\1\\s*>", Pattern.DOTALL);

	private final HashMap<String, String> mValues = new HashMap<String, String>();

	/**
	 * The first gateway message in text, or null when there is none or it has no MessageType.
	 */
	public static WfWisprMessage Parse(String text)
	{
		if (text == null)
			return null;
		Matcher b = BLOCK.matcher(text);
		if (!b.find())
			return null;
		WfWisprMessage msg = new WfWisprMessage();
		Matcher e = ELEMENT.matcher(b.group(1));
		while (e.find())
		{
			if (!msg.mValues.containsKey(e.group(1)))
				msg.mValues.put(e.group(1), e.group(2) != null ? e.group(2).trim() : WfHtmlForm.Unescape(e.group(3).trim()));
		}
		if (msg.GetInt("MessageType", -1) < 0)
			return null;
		return msg;
	}

	private WfWisprMessage()
	{
	}

	public int GetMessageType()
	{
		return GetInt("MessageType", -1);
	}

	public int GetResponseCode()
	{
		return GetInt("ResponseCode", -1);
	}

	/**
	 * Seconds the client should wait before polling; 0 when absent.
	 */
	public int GetDelay()
	{
		return GetInt("Delay", 0);
	}

	/**
	 * Element text (LoginURL, AbortLoginURL, LoginResultsURL, LogoffURL, AccessLocation,
	 * LocationName, ...), or null when absent or empty.
	 */
	public String Get(String element)
	{
		String v = mValues.get(element);
		return v == null || v.isEmpty() ? null : v;
	}

	private int GetInt(String element, int def)
	{
		String v = mValues.get(element);
		if (v == null)
			return def;
		try
		{
			return Integer.parseInt(v.trim());
		}
		catch (NumberFormatException e)
		{
			return def;
		}
	}
}
