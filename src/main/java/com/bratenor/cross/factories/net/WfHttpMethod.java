package com.bratenor.cross.factories.net;

public enum WfHttpMethod
{
	HTTP_GET,
	HTTP_POST
}
