package com.bratenor.ui;

import com.bratenor.sdk.common.SpeedTestData;

/**
 * Receives speed-test results.
 */
public interface WefiSpeedTest
{
	void OnResults(SpeedTestData result);
}
