package com.bratenor.sdk.client;

/**
 * A WeANDSFClient request made before init bound the engine's SDK service.
 */
public class WeFiNotInitializedException extends Exception
{
	public WeFiNotInitializedException(String message)
	{
		super(message);
	}
}
