/*
 * Removes a registered client from the clients collection by its id. When nothing was removed,
 * because the id is not registered, it reports INVALID_CLIENT for the UNREGISTER request through
 * the SdkClient passed to activate. Any exception raised while sending that error is logged rather
 * than propagated.
 */
package com.bratenor.engine.sdk.action;

import android.os.RemoteException;
import android.util.Log;

import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.sdk.SdkEventsHandler;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeFiRequests;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

public class unregAction extends SdkDirectRunnable {
    public unregAction(WeFiSdkClientIdentity clntId, SdkEventsHandler sdkEvntsHndlr) {
        super(clntId, sdkEvntsHndlr);

    }


    @Override
    public void activate(SdkClient clnt, WeFiSdkClientIdentity clntId) throws RemoteException {
        SdkClient removed = clntsColl().removeClient(m_clntId);
        if (null == removed) {
            LOG.w("Could not unregsiter client - id=", m_clntId.toString());
            try {
                clnt.callback().onRequestError(WeFiRequests.UNREGISTER, WeANDSFResults.INVALID_CLIENT);
            }
            catch(Exception e) {
                LOG.e(Log.getStackTraceString(e));
            }

        }
    }

    @Override
    public boolean nullCallbackAllowed() {
        return true;
    }
}
