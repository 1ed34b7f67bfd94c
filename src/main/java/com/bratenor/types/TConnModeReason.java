package com.bratenor.types;

/**
 * Why the engine is in its connection mode (BehaviorEngineStateProviderItf). No code in the tree
 * names a reason yet, so none is listed.
 */
public enum TConnModeReason
{
}
