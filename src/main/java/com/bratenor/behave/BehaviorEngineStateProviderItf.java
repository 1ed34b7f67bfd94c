package com.bratenor.behave;

import com.bratenor.types.TConnMode;
import com.bratenor.types.TConnModeReason;

/**
 * The engine's state as the behaviour code reads it (through WfBehaveMeta).
 */
public interface BehaviorEngineStateProviderItf
{
	String BehaviorEngineStateProvider_GetGroups();

	/** The client id the server gave this device. */
	long BehaviorEngineStateProvider_GetCnc();

	TConnMode BehaviorEngineStateProvider_GetConnMode();

	/** Why the engine is in its connection mode. */
	TConnModeReason BehaviorEngineStateProvider_GetConnModeReason();
}
