package com.bratenor.util.infra;

public class TextUtil {
	/** Strips one pair of surrounding double quotes, as Android reports SSIDs ("name"). */
	public static String removeDoubleQuotes(String s) {
		if (s != null && s.length() >= 2 && s.startsWith("\"") && s.endsWith("\""))
			return s.substring(1, s.length() - 1);
		return s;
	}
}
