package com.bratenor.core.impl;

import com.bratenor.core.ApMgrItf;

/**
 * Where the engine's core objects are found once the core has made them.
 */
public class CoreFactoryImpl {
	private static ApMgrItf sApMgr;

	/** The core registers its AP manager here when it starts. */
	public static void SetApMgr(ApMgrItf apMgr) {
		sApMgr = apMgr;
	}

	public static ApMgrItf GetApMgr() {
		if (sApMgr == null)
			throw new IllegalStateException("The AP manager is not created yet");
		return sApMgr;
	}
}
