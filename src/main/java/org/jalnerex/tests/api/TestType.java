package org.jalnerex.tests.api;

/**
 * An object type a service call returns.
 */
public interface TestType
{
	String getName();
}
