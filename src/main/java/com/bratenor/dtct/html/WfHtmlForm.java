package com.bratenor.dtct.html;

import com.bratenor.dtct.generic.trns.WfToDiscovery;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The first form of a portal page that can be submitted: its target, method and the fields a
 * browser would send. A form with a password field is a login form; any other is an
 * accept-terms form.
 */
public class WfHtmlForm
{
	private static final Pattern FORM = Pattern.compile("<form\\b([^>]*)>(.*?)</form\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern INPUT = Pattern.compile("<input\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ATTR = Pattern.compile("([a-zA-Z_:][-a-zA-Z0-9_:.]*)\\s*(?:=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?");

	private String mAction;
	private boolean mPost;
	private final ArrayList<String[]> mFields = new ArrayList<String[]>(); // {name, value, type}
	private String mUserField;
	private String mPasswordField;

	/**
	 * Finds the first form with at least one named input, or returns null. pageUrl resolves a
	 * relative action; a missing action posts back to the page.
	 */
	public static WfHtmlForm Decode(String html, String pageUrl)
	{
		if (html == null)
			return null;
		Matcher fm = FORM.matcher(html);
		while (fm.find())
		{
			WfHtmlForm form = new WfHtmlForm();
			String formAttrs = fm.group(1);
			String action = Attr(formAttrs, "action");
			form.mAction = (action == null || action.isEmpty()) ? pageUrl : WfToDiscovery.ResolveUrl(pageUrl, Unescape(action));
			String method = Attr(formAttrs, "method");
			form.mPost = method != null && method.equalsIgnoreCase("post");
			Matcher im = INPUT.matcher(fm.group(2));
			while (im.find())
			{
				String attrs = im.group(1);
				String name = Attr(attrs, "name");
				if (name == null || name.isEmpty())
					continue;
				String type = Attr(attrs, "type");
				type = type == null ? "text" : type.toLowerCase(Locale.ROOT);
				String value = Attr(attrs, "value");
				value = value == null ? "" : Unescape(value);
				switch (type)
				{
				case "checkbox":
				case "radio":
					// Terms boxes are ticked, as the user would before pressing the button.
					form.mFields.add(new String[] { name, value.isEmpty() ? "on" : value, type });
					break;
				case "submit":
				case "image":
					if (form.FindField(name) == null)
						form.mFields.add(new String[] { name, value, type });
					break;
				case "button":
				case "reset":
				case "file":
					break;
				case "password":
					form.mPasswordField = name;
					form.mFields.add(new String[] { name, value, type });
					break;
				default:
					if ((type.equals("text") || type.equals("email")) && form.mUserField == null)
						form.mUserField = name;
					form.mFields.add(new String[] { name, value, type });
					break;
				}
			}
			if (!form.mFields.isEmpty())
				return form;
		}
		return null;
	}

	private WfHtmlForm()
	{
	}

	private String[] FindField(String name)
	{
		for (String[] f : mFields)
		{
			if (f[0].equals(name))
				return f;
		}
		return null;
	}

	public boolean IsLoginForm()
	{
		return mPasswordField != null;
	}

	public String GetAction()
	{
		return mAction;
	}

	public boolean IsPost()
	{
		return mPost;
	}

	/**
	 * The form's fields as application/x-www-form-urlencoded text. For a login form the first text
	 * field gets userName and the password field password.
	 */
	public String EncodeFields(String userName, String password)
	{
		StringBuilder sb = new StringBuilder();
		for (String[] f : mFields)
		{
			String value = f[1];
			if (IsLoginForm() && f[0].equals(mUserField) && userName != null)
				value = userName;
			else if (f[0].equals(mPasswordField) && password != null)
				value = password;
			if (sb.length() > 0)
				sb.append('&');
			sb.append(Encode(f[0])).append('=').append(Encode(value));
		}
		return sb.toString();
	}

	private static String Encode(String s)
	{
		try
		{
			return URLEncoder.encode(s, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			return s;
		}
	}

	static String Attr(String attrs, String name)
	{
		Matcher m = ATTR.matcher(attrs);
		while (m.find())
		{
			if (m.group(1).equalsIgnoreCase(name))
			{
				String v = m.group(2);
				if (v == null)
					return "";
				if ((v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) || (v.startsWith("'") && v.endsWith("'") && v.length() >= 2))
					v = v.substring(1, v.length() - 1);
				return v;
			}
		}
		return null;
	}

	/**
	 * Replaces the common character entities (&amp; &lt; &gt; &quot; &#39;).
	 */
	public static String Unescape(String s)
	{
		return s.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}
}
