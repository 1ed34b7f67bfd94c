package com.bratenor.sdk.common;

/**
 * A statistics event, passed in onStatisticEventSent.
 */
public interface WeFiStatEventsITF
{
}
