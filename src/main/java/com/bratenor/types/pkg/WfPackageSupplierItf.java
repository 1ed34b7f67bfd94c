package com.bratenor.types.pkg;

import java.util.ArrayList;

/**
 * The app packages hosting an engine on the device, and the one this engine runs in.
 */
public interface WfPackageSupplierItf
{
	WfPackageItf GetCurrentPackage();

	ArrayList<WfPackageItf> GetPackages();
}
