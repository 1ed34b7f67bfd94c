package com.bratenor.net;

/**
 * Outcome of an HTTP request; WF_HTTP_UNSET before any request ran.
 */
public enum TWfHttpResult {
	WF_HTTP_UNSET,
	WF_HTTP_OK,
	WF_HTTP_TIMEOUT,
	WF_HTTP_UNRESOLVED_HOST,
	WF_HTTP_CONNECTION_REFUSED,
	WF_HTTP_GENERAL_ERROR
}
