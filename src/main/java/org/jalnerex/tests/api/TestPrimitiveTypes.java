package org.jalnerex.tests.api;

/**
 * Service whose calls return primitive and boxed values and a string over Hessian.
 */
public interface TestPrimitiveTypes
{
	boolean getBoolean();

	int getInt();

	Integer getInteger();

	String getString();
}
