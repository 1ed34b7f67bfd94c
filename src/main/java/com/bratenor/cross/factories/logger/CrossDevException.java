package com.bratenor.cross.factories.logger;

/**
 * A developer error: a state the code should never reach, reported with a crash report.
 */
public class CrossDevException extends Exception
{
	public CrossDevException(String message)
	{
		super(message);
	}
}
