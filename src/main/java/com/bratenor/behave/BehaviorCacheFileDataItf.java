package com.bratenor.behave;

/**
 * One cache file as the cache data provider lists it (BehaviorCacheDataProviderItf).
 */
public interface BehaviorCacheFileDataItf
{
}
