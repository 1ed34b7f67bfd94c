package com.bratenor.infra.event;

/**
 * Why the engine refused to run (SingleServiceContext.checkWeFiRunAllowed).
 */
public enum WeFiEventsInitFailedReason
{
	NO_FAIL_REASON,
	NOT_MASTER_WEFI_APP,
	NOT_ACCEPTED_EULA,
	NOT_ALLOWED_BY_CARRIER,
	WEFI_ALREADY_INSTALLED,
	INVALID_KEY,
	KEY_EXPIRED,
	KEY_LEVEL_TOO_LOW,
	BINDING_FAILED,
	STAY_IN_DORMANT_MODE
}
