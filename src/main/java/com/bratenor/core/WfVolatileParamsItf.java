package com.bratenor.core;

/**
 * What the registration left: the keys the server knows the client by, and its uuid.
 */
public interface WfVolatileParamsItf
{
	String GetServerRegisterKey();

	String GetUuid();

	String GetServerMobileRegisterKey();
}
