/*
 * Converts strings to and from WfByteArray buffers in a named charset and builds text transforms
 * on those conversions: NormalizeBytes decodes, changes case, optionally trims and re-encodes,
 * while the URL helpers walk the UTF-8 bytes one at a time.
 */
package com.bratenor.lang.lang;

import com.bratenor.util.lang.lang.WfByteArray;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class WfStringUtils
{
	public static WfByteArray GetBytes(String s, String encoding) throws UnsupportedEncodingException
	{
		byte[] bytes = s.getBytes(encoding);
		return WfByteArray.CreateFromExternal(bytes, bytes.length);
	}
	public static WfByteArray GetNullTerminatedBytes(String s, String encoding) throws UnsupportedEncodingException
	{
		// The U+0000 char is appended before encoding, so the charset encodes the terminator too;
		// in UTF-8 it becomes one zero byte.
		s += (char)0;
		return WfStringUtils.GetBytes(s, encoding);
	}
	public static String BytesToString(byte[] bytes, int pos, int len, String encoding) throws UnsupportedEncodingException
	{
		return new String(bytes, pos, len, encoding);
	}
	public static String NormalizeString(String s, TStringNormalization normType)
	{
		String res = s;
		// Any constant other than the two case options returns s unchanged; a null normType throws
		// from the switch.
		switch (normType)
		{
		case SN_ALL_LOWERCASE:
			res = s.toLowerCase();
			break;
		case SN_ALL_UPPERCASE:
			res = s.toUpperCase();
			break;
		default:
			break;
		}
		return res;
	}
	public static WfByteArray NormalizeBytes(
			byte[] bytes, 
			int pos, 
			int len, 
			String encoding, 
			TStringNormalization normType,
			TStringTrimming textTrim)
	throws UnsupportedEncodingException
	{
		String s = BytesToString(bytes, pos, len, encoding);
		s = NormalizeString(s, normType);
		// Trimming runs after case normalization and only for this option; trim() drops chars up
		// to U+0020 at both ends.
		if (textTrim == TStringTrimming.ST_REMOVE_LEADING_AND_TRAILING_SPACES)
		{
			s = s.trim();
		}
		return GetBytes(s, encoding);
	}
	public static WfByteArray NormalizeUtf8BytesToLowerCase(
			byte[] bytes, 
			int len,
			TStringTrimming textTrim)
			throws UnsupportedEncodingException
	{
		return NormalizeBytes(bytes, 0, len, "UTF-8", 
				TStringNormalization.SN_ALL_LOWERCASE,
				textTrim);
	}
	
	public static String EscapeUrl(String urlStr) 
	{
		WfByteArray bytes = null;
		try
		{
			bytes = GetBytes(urlStr, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		StringBuilder sb = new StringBuilder("");
		byte[] arr = bytes.GetArray();
		for (int i = 0, len = bytes.GetLength(); i < len; i++)
		{
			byte bb = arr[i];
			// Each UTF-8 byte is handled alone, so a non-ASCII character becomes one %XX per byte;
			// space becomes '+' and letters, digits and * - . _ pass through.
			if (bb == ' ')
				sb.append('+');
			else if ((bb >= 'A' && bb <= 'Z') || (bb >= 'a' && bb <= 'z') || (bb >= '0' && bb <= '9'))
				sb.append((char) bb);
			else
			switch (bb)
			{
			case '*':
			case '-':
			case '.':
			case '_':
				sb.append((char)bb);
				break;
			default:
				// Masking turns the signed byte into 0-255; values below 16 get a leading zero so
				// every escape has two uppercase hex digits, e.g. byte 10 gives "%0A".
				int b = bb & 0xff;
				sb.append('%');
				if (b < 16)
				    sb.append('0');
				sb.append(Integer.toHexString(b).toUpperCase());
			}
		}
		return sb.toString();
	}
	// Remove spaces and controls between 0 and 32 (for all characters not between double quotes)
	public static String RemoveSpacesAndControls(String urlStr) 
	{
		String res = urlStr;
		try
		{
			WfByteArray bytes = GetBytes(res, "UTF-8");
			byte[] arr = bytes.GetArray();
			int len = bytes.GetLength();
			WfByteArray trimmedBytes = WfByteArray.Create(len);
			byte[] arrTrim = trimmedBytes.GetArray();
			int lenTrim = 0;
			boolean insideQuotes = false;
			for (int i = 0; i < len; i++)
			{
				byte b = arr[i];
				// A quote byte flips insideQuotes before the test and is always kept; inside
				// quotes every byte stays, outside only bytes above 32, so "a b" c becomes "a b"c.
				if (b == '"')
					insideQuotes = !insideQuotes;
				if (insideQuotes || (b & 0xff) > ' ')
					arrTrim[lenTrim++] = b; 
			}
			res = WfStringUtils.BytesToString(arrTrim, 0, lenTrim, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		
		return res;		
	}
	public static ArrayList<String> Split(String str, String delimiter)
	{
		ArrayList<String> res = new ArrayList<String>();
		if (str != null && delimiter != null && delimiter.length() > 0) 
		{
			int step = delimiter.length();
			int len = str.length();
			int pos = 0;
			do
			{
				int posLimit = str.indexOf(delimiter, pos);
				if (posLimit == -1)
					posLimit = len;
				String subStr = str.substring(pos, posLimit);
				if (subStr.length() > 0) res.add(subStr);
				pos = posLimit + step;  // skip limiter
			}
			while (pos < len);
		}
		return res;
	}
	public static boolean Equals(String st1, String st2)
	{
		return (st1 == null && st2 == null) ||
				(st1 != null && st1.equals(st2));
	}
	public static String NullString()
	{
		return null;
	}

}
