package com.bratenor.hessian;

/**
 * Outcome of a Hessian call to the server.
 */
public enum THesResult {
	WF_HES_OK,
	WF_HES_TIMEOUT,
	WF_HES_ERROR
}
