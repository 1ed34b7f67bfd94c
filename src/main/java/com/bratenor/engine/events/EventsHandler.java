package com.bratenor.engine.events;

import com.bratenor.engine.Engine;
import com.bratenor.engine.EngineEventsLstnr;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.infra.event.WeFiEventsLstnr;

/**
 * The engine's events handler: listeners are added to the engine's listener list, and a refused
 * run is reported to them with its description (a URL or a package name, by reason).
 */
public class EventsHandler implements EngineEventsLstnr
{
	@Override
	public void add(WeFiEventsLstnr lstnr)
	{
		Engine.addEventsLstnr(lstnr);
	}

	@Override
	public void onWeFiInitFailed(WeFiEventsInitFailedReason reason)
	{
		String description = SingleServiceContext.getInstance().getInitFailDescription(reason);
		Engine.reportInitFailed(reason, description);
	}
}
