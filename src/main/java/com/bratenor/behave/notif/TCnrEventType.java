package com.bratenor.behave.notif;

/**
 * The step at which connecting to a network (CNR) failed.
 */
public enum TCnrEventType {
	CET_ASSOCIATION_FAILURE,
	CET_OBTAINING_IP_FAILURE,
	CET_INTERNET_VERIFICATION_FAILURE
}
