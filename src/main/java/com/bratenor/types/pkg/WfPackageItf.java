package com.bratenor.types.pkg;

/**
 * An app package hosting an engine, as the server is told about it.
 */
public interface WfPackageItf
{
	String getPackageName();

	String getServerId();

	boolean isConnectionManager();

	boolean isMeasurer();
}
