package org.jalnerex.tests.base;

import com.caucho.hessian.client.HessianProxyFactory;

/**
 * Base of the Hessian round-trip cases. A case hands its service implementation to the
 * constructor; whoever runs the case serves that implementation (as api(), at some URL) and calls
 * setUp(url); client() then calls it through a Hessian client proxy, so every value goes through
 * Hessian's serialisation both ways.
 */
public abstract class HessianTest<T>
{
	private final T m_service;
	private final Class<T> m_api;
	private T m_client;

	@SuppressWarnings("unchecked")
	public HessianTest(T service) throws Exception
	{
		Class<?>[] interfaces = service.getClass().getInterfaces();
		if (interfaces.length == 0)
			throw new IllegalArgumentException(service.getClass().getName() + " implements no service interface");
		m_service = service;
		// the implementation's first interface is the service's API
		m_api = (Class<T>) interfaces[0];
	}

	/** The service interface the client and the server share. */
	public Class<T> api()
	{
		return m_api;
	}

	/** The implementation to serve. */
	public T service()
	{
		return m_service;
	}

	/**
	 * Makes the client for the service served at url.
	 */
	public void setUp(String url) throws Exception
	{
		// serialisers from the API's loader, not the thread's context loader (a test runner may have
		// left its own there)
		ClassLoader loader = m_api.getClassLoader();
		m_client = m_api.cast(new HessianProxyFactory(loader).create(m_api, url, loader));
	}

	/** The client proxy made by setUp; null before it. */
	public T client()
	{
		return m_client;
	}
}
