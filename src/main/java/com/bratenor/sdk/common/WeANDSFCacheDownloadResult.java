package com.bratenor.sdk.common;

/**
 * Result of a finished cache download, passed to onCommCacheAllDowloadComplete.
 */
public class WeANDSFCacheDownloadResult
{
}
