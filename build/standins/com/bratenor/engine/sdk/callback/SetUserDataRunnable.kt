package com.bratenor.engine.sdk.callback

import android.util.Log
import com.bratenor.engine.sdk.SdkClient
import com.bratenor.engine.sdk.SdkEventsHandler
import com.bratenor.engine.sdk.action.SdkDirectRunnable
import com.bratenor.sdk.common.WeFiSdkClientIdentity

// Build stand-in (build/standins/README.md): the real file needs DeviceTokenFetcher,
// SetUserDataFetcher and ProfileFetchJob, which come in with the provisioning branch (prov).
class SetUserDataRunnable(
    clntId: WeFiSdkClientIdentity,
    clntsColl: SdkEventsHandler,
    private val userData: String
) : SdkDirectRunnable(clntId, clntsColl) {

    companion object {
        const val STORE_PREF_NAME = "AES_STORE_PREFS"
        const val AES_SECRET = "AES_SECRET"
    }

    override fun nullCallbackAllowed() = false

    override fun activate(clnt: SdkClient, clntId: WeFiSdkClientIdentity) {
        Log.e("SetUserDataRunnable", "Unable to send user data: provisioning is not in this build")
    }
}
