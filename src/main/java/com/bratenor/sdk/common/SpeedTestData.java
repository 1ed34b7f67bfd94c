package com.bratenor.sdk.common;

/**
 * One speed-test reading passed to the speed-test callbacks.
 */
public class SpeedTestData
{
}
