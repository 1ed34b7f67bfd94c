/*
 * Passes caller-supplied user data on through SetUserDataFetcher as an SDK direct action, in two
 * chained asynchronous steps. activate first asks DeviceTokenFetcher for a device token. Only when
 * that succeeds does it hand the token, the user data and the application context to
 * SetUserDataFetcher. Only when that call succeeds does it schedule ProfileFetchJob. A failure at
 * either step is logged and ends the chain, with no retry in this class.
 */
package com.bratenor.engine.sdk.callback

import android.content.Context
import android.util.Log
import com.bratenor.engine.device.token.DeviceTokenFetcher
import com.bratenor.engine.profiles.ProfileFetchJob
import com.bratenor.engine.sdk.SdkClient
import com.bratenor.engine.sdk.SdkEventsHandler
import com.bratenor.engine.sdk.action.SdkDirectRunnable
import com.bratenor.engine.userdata.SetUserDataFetcher
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.sdk.common.WeFiSdkClientIdentity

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
        // The application context is used for both fetches and for the job, so none of them is
        // tied to a calling screen.
        val context: Context = SingleWeFiApp.getInstance().App()
        DeviceTokenFetcher.instance.fetch(
            context,
            object : DeviceTokenFetcher.FetchDeviceTokenResult {
                override fun onSuccess(device: DeviceTokenFetcher.DeviceToken) {
                    SetUserDataFetcher.instance.fetch(
                        userData,
                        context,
                        device,
                        object : SetUserDataFetcher.FetchSetUserDataResult {
                            // This call passes true as the second argument, unlike the
                            // one-argument scheduleJob call in
                            // SubscribeToSuggestedNetworksRunnable.
                            override fun onSuccess()
                            {
                                // schedule the job that fetches profiles.
                                ProfileFetchJob.scheduleJob(
                                    SingleWeFiApp.getInstance().App(),
                                    true
                                )
                                Log.e("SetUserDataRunnable", "User data was sent")
                            }

                            override fun onFailure(t: Throwable) {
                                Log.e("SetUserDataRunnable", "Unable to send user data")
                            }
                        })
                }

                // Without a token the user data is never sent, and no profile job is scheduled.
                override fun onFailure(t: Throwable) {
                    Log.e("SetUserDataRunnable", "Unable to get Token")
                }
            })
    }


}
