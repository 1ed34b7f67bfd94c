package com.bratenor.types.hes;

/**
 * How far a server conversation got, as told to the behaviour manager.
 */
public enum TServerTalkStatus {
	STS_STARTED_NO_RESPONSE_YET,
	STS_ACCESS_RECEIVED,
	STS_REGISTRATION_RECEIVED,
	STS_CONNECT_RECEIVED,
	STS_BEHAVIOR_RECEIVED,
	STS_TOPLOGY_RECEIVED,
	STS_UNKNOWN;

	public int FromEnumToInt() {
		return ordinal();
	}
}
