package org.jalnerex.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.jalnerex.tests.api.TestPrimitiveTypes;
import org.jalnerex.tests.api.TestReferenceTypes;
import org.jalnerex.tests.base.HessianTest;
import org.junit.Test;

import server.HessianServiceStub;

/**
 * Runs the Hessian round-trip cases kept in main code: each case's service is served by the local
 * Hessian stand-in, and what its client proxy gets must equal what the service returned.
 */
public class HessianRoundTripTest
{
	private static <T> HessianServiceStub serve(HessianTest<T> test) throws Exception
	{
		HessianServiceStub stub = HessianServiceStub.Start(0, test.api(), test.service());
		test.setUp(stub.Url());
		return stub;
	}

	@Test
	public void primitiveTypesComeBackAsSent() throws Exception
	{
		PrimitiveTypeTests test = new PrimitiveTypeTests();
		HessianServiceStub stub = serve(test);
		try
		{
			TestPrimitiveTypes client = test.client();
			TestPrimitiveTypes service = test.service();
			assertEquals(service.getBoolean(), client.getBoolean());
			assertEquals(service.getInt(), client.getInt());
			assertEquals(service.getInteger(), client.getInteger());
			assertEquals(service.getString(), client.getString());
		}
		finally
		{
			stub.Stop();
		}
	}

	@Test
	public void referenceTypesComeBackAsSent() throws Exception
	{
		ReferenceTypeTests test = new ReferenceTypeTests();
		HessianServiceStub stub = serve(test);
		try
		{
			TestReferenceTypes client = test.client();
			assertNotNull(test.service().getDate());
			assertEquals(test.service().getDate(), client.getDate());
			assertEquals(test.service().getTestType().getName(), client.getTestType().getName());
		}
		finally
		{
			stub.Stop();
		}
	}

	@Test
	public void nullDateComesBackNull() throws Exception
	{
		NullDateTests test = new NullDateTests();
		HessianServiceStub stub = serve(test);
		try
		{
			test.callObject();
			assertNull(test.client().getDate());
			assertEquals(test.service().getTestType().getName(), test.client().getTestType().getName());
		}
		finally
		{
			stub.Stop();
		}
	}
}
