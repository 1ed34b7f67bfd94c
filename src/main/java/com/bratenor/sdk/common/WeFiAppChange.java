package com.bratenor.sdk.common;

/**
 * Kind of an app change reported by onAppChangeAction.
 */
public enum WeFiAppChange
{
	INSTALLED,
	REMOVED,
	UPDATED
}
