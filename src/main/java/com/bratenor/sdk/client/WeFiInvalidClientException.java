package com.bratenor.sdk.client;

/**
 * A WeANDSFClient request made while the engine has not accepted the client (its init was
 * refused, it unregistered, or the reply has not come yet).
 */
public class WeFiInvalidClientException extends Exception
{
	public WeFiInvalidClientException(String message)
	{
		super(message);
	}
}
