package com.bratenor.engine;

import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;

/**
 * The engine's fan-out of events to its listeners.
 */
public interface EngineEventsLstnr
{
	void add(WeFiEventsLstnr lstnr);

	void onWeFiInitFailed(WeFiEventsInitFailedReason reason);
}
