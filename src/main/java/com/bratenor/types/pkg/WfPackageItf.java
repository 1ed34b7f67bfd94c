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

	/**
	 * The id of the server group the package belongs to.
	 */
	String ServerId();

	String Domain();

	/**
	 * The package name.
	 */
	String Name();

	String InstallationTag();

	com.bratenor.types.WfVersion ApplicationVersion();

	com.bratenor.types.WfVersion WeFiEngineVersion();

	com.bratenor.types.WfVersion CrossPlatformVersion();

	java.util.ArrayList<com.bratenor.util.WfBox<com.bratenor.types.hes.TFeature>> Features();
}
