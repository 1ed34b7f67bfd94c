package com.bratenor.base;

/**
 * A place log lines go to.
 */
public interface LogChannel
{
	void e(Object... messageParts);

	void w(Object... messageParts);

	void i(Object... messageParts);

	void d(Object... messageParts);

	void v(Object... messageParts);

	void ds(Object... messageParts);

	void ex(Throwable t, Object... messageParts);
}
