package com.bratenor.infra.os.factories;

import android.telephony.TelephonyCallback;

/**
 * Registration of phone-state listeners with the OS.
 */
public interface TelephonyCommands
{
	/**
	 * Registers the callback; false when the OS refused it (no telephony, no permission).
	 */
	boolean listen(TelephonyCallback callback);

	/**
	 * Unregisters a callback given to listen; false when it was not registered.
	 */
	boolean unListen(TelephonyCallback callback);
}
