package com.bratenor.infra.os.factories;

/**
 * Telephony queries of the OS layer.
 */
public interface CellCommands
{
	String getSimSerialNumber();

	String getSimOperatorName();
}
