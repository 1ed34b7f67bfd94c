package com.bratenor.dtct;

/**
 * Status of the last HTTP exchange of an internet tester.
 */
public enum InternetTesterStatus
{
	IT_STATUS_OK,
	IT_STATUS_HTTP_ERROR
}
