package com.bratenor.hessian;

/**
 * Process-wide Hessian services.
 */
public class WfHesGlobals
{
	private static final WfHesFactoryItf s_factory = new WfHesFactoryItf()
	{
		@Override
		public WfHesClientItf AllocateHessianClient()
		{
			return new WfHesClient();
		}
	};

	public static WfHesFactoryItf GetFactory()
	{
		return s_factory;
	}
}
