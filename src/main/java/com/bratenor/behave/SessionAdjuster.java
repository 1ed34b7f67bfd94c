package com.bratenor.behave;

/**
 * Corrects a measurement read back from the database before it is sent (for example its times,
 * once the server clock is known).
 */
public interface SessionAdjuster {
	void Adjust(MsrBase msr);
}
