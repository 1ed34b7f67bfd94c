package com.bratenor.engine.sdk.callback

import android.util.Log
import com.bratenor.engine.sdk.SdkClient
import com.bratenor.engine.sdk.SdkEventsHandler
import com.bratenor.engine.sdk.action.SdkDirectRunnable
import com.bratenor.sdk.common.WeFiSdkClientIdentity

// Build stand-in (build/standins/README.md): the real file needs ProfileFetchJob, which comes in
// with the provisioning branch (prov).
class SubscribeToSuggestedNetworksRunnable(
    clntId: WeFiSdkClientIdentity,
    clntsColl: SdkEventsHandler
) : SdkDirectRunnable(clntId, clntsColl) {

    companion object {
        const val SUGGESTED_NETWORKS_PREFS = "SUGGESTED_NETWORKS_PREFS"
        const val SUGGESTED_NETWORKS_ALLOWED = "SUGGESTED_NETWORKS_ALLOWED"
    }

    override fun nullCallbackAllowed() = false

    override fun activate(clnt: SdkClient, clntId: WeFiSdkClientIdentity) {
        Log.e("SubscribeToSuggestedNetworksRunnable", "Suggested networks need provisioning, which is not in this build")
    }
}
