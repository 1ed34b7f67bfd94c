/*
 * Parse failure with an optional cause; parseFile catches it from FileParser.start.
 */
package com.bratenor.uxtparse;

public class UxtParseException extends UxtException
{
	private static final long	serialVersionUID = 1L;

	public UxtParseException(String msg)
	{
		super(msg);
	}

    public UxtParseException(String msg, Throwable cause)
    {
        super(msg, cause);
    }
}
