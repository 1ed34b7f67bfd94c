package com.bratenor.engine.logic;

import android.content.Context;

import com.bratenor.engine.EngineEventsLstnr;

/**
 * Told when the service context has finished its init.
 */
public interface IServiceInitListener
{
	void onInitFinished(Context context, EngineEventsLstnr engineEventsLstnr);
}
