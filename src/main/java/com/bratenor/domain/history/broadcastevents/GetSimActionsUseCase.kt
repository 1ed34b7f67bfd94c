package com.bratenor.domain.history.broadcastevents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welbefen.database.DataModule
import welbefen.database.entity.simchanger.SimChangerActionEntity

/**
 * Reads the stored SIM commands (SendSimActionUseCase writes one per command the companion provider accepted); the callback
 * runs on an IO thread.
 */
class GetSimActionsUseCase {

    interface GetSimActionsCallback {
        fun onSuccessResponse(list: List<SimChangerActionEntity>)
    }

    operator fun invoke(callback: GetSimActionsCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            callback.onSuccessResponse(DataModule.getDataModuleInstance().databaseInstance.simActionDao.read())
        }
    }
}
