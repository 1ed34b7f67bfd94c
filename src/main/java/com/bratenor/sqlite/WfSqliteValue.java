package com.bratenor.sqlite;

/**
 * A value to store in a column: an integer or a text.
 */
public class WfSqliteValue
{
	private final Long mInteger;
	private final String mText;

	public static WfSqliteValue CreateInteger(long value)
	{
		return new WfSqliteValue(value, null);
	}

	public static WfSqliteValue CreateText(String value)
	{
		return new WfSqliteValue(null, value);
	}

	private WfSqliteValue(Long integer, String text)
	{
		mInteger = integer;
		mText = text;
	}

	public boolean IsInteger()
	{
		return mInteger != null;
	}

	public long GetInteger()
	{
		return mInteger == null ? 0 : mInteger;
	}

	public String GetText()
	{
		return mText;
	}
}
