package com.bratenor.infra;

/**
 * A way of telling which app is in front.
 */
public interface ForegroundAppDetectorItf extends ForegroundAppItf
{
}
