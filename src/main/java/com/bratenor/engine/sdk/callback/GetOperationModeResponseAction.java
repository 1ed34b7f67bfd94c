/*
 * Builds an operation mode response for one client and sends it through that client's callback.
 * Its values come from the current engine app info, the setting changer, engine prefs, the command
 * cache's last update time, the state given at construction, and the app info list, which is
 * searched for a connection manager. matchingCallback names the onOperationModeResponse flag, and
 * nullCallbackAllowed returns false.
 */
package com.bratenor.engine.sdk.callback;

import android.os.RemoteException;

import com.bratenor.engine.ServiceCmds;
import com.bratenor.engine.logic.EnginePrefs;
import com.bratenor.engine.logic.MultipleInstancesHelper;
import com.bratenor.engine.logic.SingleServiceContext;
import com.bratenor.engine.sdk.SdkClient;
import com.bratenor.engine.sdk.SdkClientsSmartCollection;
import com.bratenor.engine.sdk.SdkService;
import com.bratenor.sdk.common.ProvisionClientMode;
import com.bratenor.sdk.common.WeANDSFOperationModeResponse;
import com.bratenor.sdk.common.WeFiCallbackBitFlags;
import com.bratenor.sdk.common.WeFiEngineAppInfo;
import com.bratenor.sdk.common.WeFiExtendedState;
import com.bratenor.sdk.common.WeFiSdkClientIdentity;

import java.util.Map;

public class GetOperationModeResponseAction extends BroadcastRunnable {
    private WeFiExtendedState m_state;
    public GetOperationModeResponseAction(SdkClientsSmartCollection clntsColl, WeFiExtendedState state) {
        super(clntsColl);
        m_state = state;
    }


    @Override
    public void activate(SdkClient clnt, WeFiSdkClientIdentity clntId) throws RemoteException {

        com.bratenor.sdk.common.WeFiEngineAppInfo appInfo = (MultipleInstancesHelper.getCurrentEngineAppInfo(SingleServiceContext.getInstance().App()));
        ProvisionClientMode clientModeRequestedByApi = SingleServiceContext.settingChanger().getLastClientModeRequestedByApi();
        // A mode requested through the API wins; only DONT_CARE falls back to the setting
        // changer's own client mode.
        ProvisionClientMode clientMode = (clientModeRequestedByApi == ProvisionClientMode.DONT_CARE )
                ? SingleServiceContext.settingChanger().clientMode() : clientModeRequestedByApi;

        String domainId = appInfo.getDomainId();
        boolean isConnectionManager = appInfo.isConnectionManager();
        String wfGroupIds = EnginePrefs.getInstance().getWfGroupIds();
        boolean wfAutomaticWiFiOnEnabled = SingleServiceContext.settingChanger().getWfAutomaticWiFiOnEnabled();

        long cacheLastUpdateTime = ((ServiceCmds)(SingleServiceContext.getInstance().cmds())).getLastCacheUpdateTime();

        // The package name of the other party, or null when no other-party version is known.
        String contextPackageName = clnt.otherPartyVer() != null ? clnt.otherPartyVer().name() : null;
        long wefiId = 0;
        int wefiPolicyId = 0;

        // Without a state, device id and policy id are sent as 0.
        if(m_state != null){
            wefiId = m_state.getWeFiDeviceId();
            wefiPolicyId = m_state.getPolicyId();
        }

        String connectionManagerDomainID = null;
        String connectionManagerVersion = null;

        Map<String, WeFiEngineAppInfo> appInfoLst = SingleServiceContext.getInstance().getAppInfLst();
        if(appInfoLst != null){

            // The first connection manager in the map's iteration order wins; when the map is null
            // or holds none, both connection manager fields stay null.
            for(WeFiEngineAppInfo appInfoCM  : appInfoLst.values()){
                if( appInfoCM != null && appInfoCM.isConnectionManager() ) {
                    connectionManagerDomainID = appInfoCM.getDomainId();
                    connectionManagerVersion = appInfoCM.getServiceVersion();
                    break;
                }
            }
        }


        // Several of these arguments are Strings, so a swapped order still compiles; the order
        // must match the response constructor's parameters.
        WeANDSFOperationModeResponse response = new WeANDSFOperationModeResponse(
                clientMode,
                appInfo.getServiceVersion(),
                cacheLastUpdateTime,
                wefiId,
                wefiPolicyId,
                wfGroupIds,
                wfAutomaticWiFiOnEnabled,
                domainId,
                contextPackageName,
                connectionManagerDomainID,
                connectionManagerVersion,
                isConnectionManager
        );
        SdkService.LOG.d("GetOperationModeResponseAction -response: " + response);
        // A RemoteException from the client callback propagates out of activate.
        clnt.callback().onGetOperationModeResponse(response);

    }

    @Override
    protected WeFiCallbackBitFlags matchingCallback() {
        return WeFiCallbackBitFlags.onOperationModeResponse;
    }

    @Override
    public boolean nullCallbackAllowed() {
        return false;
    }
}
