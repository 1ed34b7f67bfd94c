package com.bratenor.srvr.hand;

import com.bratenor.srvr.DataSetterRegisterAndConnectItf;
import com.bratenor.srvr.TSetupFlag;

/**
 * Common part of the register and the connect handler.
 */
public abstract class RegisterAndConnect extends HandlerBase
{
	/**
	 * Raises the setup flags every client of this version has.
	 */
	protected void AddKnownSetupFlags(DataSetterRegisterAndConnectItf data)
	{
		data.RaiseSetupFlag(TSetupFlag.STF_HESSIAN_V10);
	}
}
