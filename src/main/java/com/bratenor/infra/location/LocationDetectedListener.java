package com.bratenor.infra.location;

import com.bratenor.sdk.common.WeFiLocation;

/**
 * Told when WeFiLocationDetector has a new location.
 */
public interface LocationDetectedListener
{
	void onLocationDetected(WeFiLocation location);
}
