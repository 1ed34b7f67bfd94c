package com.bratenor.behave;

import java.util.ArrayList;

/**
 * The caches as the behaviour code reads them (through WfBehaveMeta).
 */
public interface BehaviorCacheDataProviderItf
{
	/** The active package group's id. */
	int BehaviorCacheDataProvider_GetGroupId();

	/** The cache files whose names start with prefix; may be null. */
	ArrayList<BehaviorCacheFileDataItf> BehaviorCacheDataProvider_GetCacheFiles(String prefix);
}
