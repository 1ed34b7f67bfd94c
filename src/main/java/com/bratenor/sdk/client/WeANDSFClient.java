package com.bratenor.sdk.client;

import android.content.Context;

/**
 * Entry point of the SDK that host apps use to reach the engine.
 */
public class WeANDSFClient {
	/** The host app's context, kept when the SDK is initialised; used where no engine app exists. */
	public static Context sdkContext;
}
