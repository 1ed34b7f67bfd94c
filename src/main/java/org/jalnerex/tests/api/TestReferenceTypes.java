package org.jalnerex.tests.api;

import java.util.Date;

/**
 * Service whose calls return objects over Hessian: one of an interface type, and a Date (which may
 * be null).
 */
public interface TestReferenceTypes
{
	TestType getTestType();

	Date getDate();
}
