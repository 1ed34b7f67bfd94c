package com.bratenor.domain.history.broadcastevents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welbefen.database.DataModule
import welbefen.database.entity.simchanger.SimChangerBroadcastReceiverEntity

/**
 * Reads the stored SIM-change broadcast events; the callback runs on an IO thread.
 */
class GetSimChangeBroadcastEventsUseCase {

    abstract class GetSimEventsCallback {
        abstract fun onSuccessResponse(response: List<SimChangerBroadcastReceiverEntity>)
    }

    operator fun invoke(callback: GetSimEventsCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            callback.onSuccessResponse(DataModule.getDataModuleInstance().databaseInstance.simChangerDao.read())
        }
    }
}
