package com.bratenor.infra.event;

/**
 * Which kind of listener a WeFiEventsLstnr is; the engine keeps at most one of each.
 */
public enum WeFiEventsLstnrType
{
	CRASH_MNGR,
	GUI,
	FTP_MAN,
	SDK
}
