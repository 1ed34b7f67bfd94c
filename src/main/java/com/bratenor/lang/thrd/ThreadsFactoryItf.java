package com.bratenor.lang.thrd;

/**
 * Launches long operations off the caller's thread.
 */
public interface ThreadsFactoryItf
{
	/**
	 * Starts a new thread that runs operation.StartLongOperation(); returns at once.
	 */
	void LaunchAsyncOperation(WfAsyncItf operation);
}
