/*
 * Stores a beacon record when run as an SDK direct action. activate wraps the constructor's
 * content and filename prefix in a BeaconEntity and writes it through the beacon DAO of the shared
 * database instance. nullCallbackAllowed returns false.
 */
package com.bratenor.engine.sdk.callback

import com.bratenor.engine.sdk.SdkClient
import com.bratenor.engine.sdk.SdkEventsHandler
import com.bratenor.engine.sdk.action.SdkDirectRunnable
import com.bratenor.sdk.common.WeFiSdkClientIdentity
import welbefen.database.DataModule
import welbefen.database.entity.BeaconEntity

class AddBeaconRunnable(
    clntId: WeFiSdkClientIdentity,
    clntsColl: SdkEventsHandler,
    private val content: String,
    private val filenamePrefix:String
) : SdkDirectRunnable(clntId, clntsColl) {
    override fun nullCallbackAllowed() = false

    override fun activate(clnt: SdkClient, clntId: WeFiSdkClientIdentity) {
        DataModule.getDataModuleInstance()
            .getDatabaseInstance().beaconDao.create(BeaconEntity(content,filenamePrefix))
    }
}
