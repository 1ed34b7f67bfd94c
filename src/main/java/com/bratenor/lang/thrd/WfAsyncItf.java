package com.bratenor.lang.thrd;

/**
 * A long operation ThreadsGlobals' factory runs on a thread of its own.
 */
public interface WfAsyncItf
{
	/**
	 * Runs the operation on the launched thread.
	 *
	 * @return the operation's result code (0 = done)
	 */
	int StartLongOperation();
}
