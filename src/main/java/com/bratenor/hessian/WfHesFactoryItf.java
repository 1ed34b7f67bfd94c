package com.bratenor.hessian;

/**
 * Makes Hessian clients.
 */
public interface WfHesFactoryItf
{
	WfHesClientItf AllocateHessianClient();
}
