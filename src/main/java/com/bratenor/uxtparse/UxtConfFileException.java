/*
 * Reports configuration file errors, which readConfFile catches and prints.
 */
package com.bratenor.uxtparse;

public class UxtConfFileException extends UxtException
{
	private static final long	serialVersionUID = 1L;

	public UxtConfFileException(String msg)
	{
		super(msg);
	}
}
