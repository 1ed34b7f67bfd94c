/*
 * Handles an SDK client's init request. It checks that the engine may run, validates the client's
 * key against its level flags, and on success registers a new SdkClient and records the calling
 * package. Replies go through the callback given to the constructor rather than the SdkClient
 * passed to activate, since no client exists yet; this is why nullCallbackAllowed returns true.
 * sendReply picks the extended or basic reply form from the client's flags. When running is not
 * allowed, a failure reply is sent and the process then kills itself.
 */
package com.bratenor.engine.sdk.action;

import android.os.Process;
import android.os.RemoteException;
import android.util.Log;

import com.bratenor.engine.Engine;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.engine.sdk.SdkCertificateInfo;
import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.sdk.SdkEventsHandler;
import com.bratenor.engine.util.General;
import com.bratenor.infra.event.WeFiEventsInitFailedReason;
import com.bratenor.sdk.common.IWeANDSFCallback;
import com.bratenor.sdk.common.WeANDSFCallingAppInfo;
import com.bratenor.sdk.common.WeANDSFResults;
import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;
import com.bratenor.sdk.common.WeFiSdkClientVersion;

public class initAction extends SdkDirectRunnable {

    private IWeANDSFCallback m_callbackToAdd;
    private WeFiSdkClientVersion m_clntVer;
    private WeANDSFCallingAppInfo m_otherVer;
    private String m_key;


    public initAction(IWeANDSFCallback callback, WeFiSdkClientIdentity clntId, SdkEventsHandler sdkEvntsHndlr, String key, WeFiSdkClientVersion clntVer, WeANDSFCallingAppInfo otherVer) {
        super(clntId, sdkEvntsHndlr);
        m_callbackToAdd = callback;
        m_key=key;
        m_clntVer =clntVer;
        m_otherVer=otherVer;
        // Both version objects are dereferenced here, so a null m_clntVer or m_otherVer makes the
        // constructor throw.
        LOG.i("initAction Ctor finished: key=", key, " clntVer=", this.m_clntVer.toString(), " otherVer=", this.m_otherVer.toString());
    }

    private boolean wantsExtendedStateCallback()
    {
        boolean ret;
        try {
             // True only when the onInitReplyExtended bit is set in the client's level flags; a
             // null id or any throwable gives false, so the basic reply is used.
             ret = (m_clntId != null) && ((m_clntId.levelFlags() & WeFiCallbackBitFlags.onInitReplyExtended.getValue()) > 0);
        } catch (Throwable t) {
            LOG.e("exception in wantsExtendedStateCallback - probably initAction failed ", Log.getStackTraceString(t));
            ret=false;
        }
        return ret;
    }

    /**
     * sendState is true only on the success path, so the failure replies always carry a null
     * state.
     */
    private void sendReply(WeFiSdkClientIdentity clntId, WeANDSFResults wefiRes, boolean sendState, String initFailDesc) throws RemoteException {
        WeFiExtendedState state = null;

        if(sendState){
            state  = state();
        }
        // A success with no state sends nothing at all, so a successful init whose state() returns
        // null produces no reply; failures always reply because their result is not OK.
        if (state == null && WeANDSFResults.OK.equals(wefiRes)) {
            return;
        }
        if (wantsExtendedStateCallback()) {

            // Engine context data is attached only when there is a state to carry it and the tech
            // application flag is set.
            if (state != null && EnginePrefs.getInstance().getIsTechApplicationActive()) {
                String engineContext = Engine.EngineContext.getEngineContext().toString();
                state.setEngineContextData(engineContext);
            }
            // The extended form also carries the current settings and the failure description,
            // which is null on success.
            m_callbackToAdd.onInitReplyExtended(clntId, wefiRes, state,General.getWefiSettings(),initFailDesc);
        } else {
            m_callbackToAdd.onInitReplyBasic(clntId, wefiRes, state);
        }

    }
    @Override
    public void activate(SdkClient clnt, WeFiSdkClientIdentity clntId) throws RemoteException {
        // activate expects a null clnt because the client is created below; a non-null one is only
        // logged.
        if(clnt!=null) LOG.e("initAction got a none null callback on activate - this must be a mistake!");
        LOG.i("initAction: Checking if WeFiRunAllowed");
        if (!SingleServiceContext.getInstance().checkWeFiRunAllowed()) {
            WeFiEventsInitFailedReason rsn = SingleServiceContext.getInstance().getInitFailReason();
            String initFailDesc = SingleServiceContext.getInstance().getInitFailDescription(rsn);
            LOG.w("Wefi init failed: ", rsn, " initFailDesc=", initFailDesc);

            // A null client id is sent because no client was registered.
            sendReply(null, fromWeFiEventsInitFailedReason(rsn), false,initFailDesc);
            // The following log runs only if the process survives, and the return skips key
            // validation.
            Process.killProcess(Process.myPid());
            LOG.w("Wefi process did not die!!!!");
            return;
        }
        LOG.i("initAction: Validating key");


        SdkCertificateInfo certInfo = new SdkCertificateInfo(m_key);
        // Key validity depends on the client's level flags, so the same key can pass for one
        // client and fail for another.
        WeANDSFResults res = certInfo.isValid(m_clntId.levelFlags());
        if (!WeANDSFResults.OK.equals(res)) {
            LOG.w("initAction: invalid key: ", res);
            sendReply(null, res, false,"Wrong Key");

        } else {
            LOG.i("initAction: Creating new client instance");
            SdkClient newClntSdk = new SdkClient(m_callbackToAdd, certInfo, m_clntVer, m_otherVer);
            LOG.i("initAction: Adding callback");
            // The client is added under m_clntId before the OK reply goes out, so it is already
            // registered when told init succeeded.
            clntsColl().addCallback(m_clntId, newClntSdk);

            SingleServiceContext.getInstance().addPackage(m_otherVer);
            LOG.d("initAction: added new callback to list, version: " + m_clntVer.toString(), " clntId=", m_clntId.toString());
            sendReply(m_clntId, WeANDSFResults.OK, true,null);
        }

    }
    /**
     * Reasons not listed below keep GENERAL_ERROR and are logged.
     */
    private  WeANDSFResults fromWeFiEventsInitFailedReason(WeFiEventsInitFailedReason rsn) {

        WeANDSFResults ret = WeANDSFResults.GENERAL_ERROR;
        switch (rsn) {
            case NOT_ACCEPTED_EULA:
                ret = WeANDSFResults.EULA_NOT_ACCEPTED;
                break;
            case NOT_ALLOWED_BY_CARRIER:
                ret = WeANDSFResults.INIT_FAILED_NOT_ALLOWED_BY_CARRIER;
                break;
            case WEFI_ALREADY_INSTALLED:
                ret = WeANDSFResults.INIT_FAILED_WEFI_ALREADY_INSTALLED;
                break;
            case NOT_MASTER_WEFI_APP:
                ret = WeANDSFResults.INIT_FAILED_NOT_MASTER_WEFI_APP;
                break;
            case BINDING_FAILED:
                ret = WeANDSFResults.BINDING_FAILED;
                break;
            case STAY_IN_DORMANT_MODE:
                ret = WeANDSFResults.INIT_FAILED_DORMANT_MODE;
                break;
            default:
                LOG.e("initAction:fromWeFiEventsInitFailedReason - can't convert from ", rsn);
                break;
        }
        return ret;
    }
    @Override
    public boolean nullCallbackAllowed() {
        return true;
    }
}
