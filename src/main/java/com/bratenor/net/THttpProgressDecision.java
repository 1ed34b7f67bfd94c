package com.bratenor.net;

/**
 * A data receiver's answer to each piece of a response: any value other than HPD_CONTINUE aborts
 * the request.
 */
public enum THttpProgressDecision
{
	HPD_CONTINUE,
	HPD_ABORT
}
