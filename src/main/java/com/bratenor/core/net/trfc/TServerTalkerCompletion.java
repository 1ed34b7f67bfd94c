package com.bratenor.core.net.trfc;

/**
 * How a server conversation ended.
 */
public enum TServerTalkerCompletion
{
	STC_SUCCESS,
	STC_FAILURE
}
