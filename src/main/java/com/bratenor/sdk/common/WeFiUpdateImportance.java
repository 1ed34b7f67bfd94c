package com.bratenor.sdk.common;

/**
 * Importance of a software update.
 */
public enum WeFiUpdateImportance
{
	OPTIONAL,
	RECOMMENDED,
	MANDATORY
}
