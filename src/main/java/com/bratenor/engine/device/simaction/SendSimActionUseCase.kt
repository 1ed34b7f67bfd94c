/*
 * Sends a SIM and Wi-Fi setting change to a settings content provider and then records it in the
 * local database. The work runs on an IO coroutine: fields of a SimAction are copied into an
 * AlongDeviceConfig, Gson serializes it to JSON, EncHelper encrypts the JSON, and the result is
 * written into the provider's `wifi` column of the row with `_id` 5. The caller gets no result
 * back. Any exception is only logged, and when one occurs no database record is made.
 */
package com.bratenor.engine.device.simaction

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.util.Log

import com.google.gson.Gson
import com.bratenor.engine.device.encryption.EncHelper
import com.bratenor.engine.device.simaction.config.AlongDeviceConfig
import com.bratenor.engine.device.simaction.config.AlongSimsDefaultConfig
import com.bratenor.engine.device.simaction.config.AlongWifiConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import welbefen.database.DataModule
import welbefen.database.entity.simchanger.SimChangerActionEntity

class SendSimActionUseCase {

    /**
     * Returns as soon as the coroutine is launched. The scope is created fresh on each call and is
     * not tied to any lifecycle, so nothing here cancels the work.
     */
    operator fun invoke(simAction: SimAction, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            Log.d("SendSimActionUseCase", "sim action = $simAction")
            val uri = Uri.parse("content://com.android.settings.sim.myprovider/wifi")
            try {
                val wifiDataEnabled = simAction.isWifiDataEnabled
                val voiceSIM = simAction.voiceSim
                val dataSIM = simAction.dataSim
                val isSimDataEnabledEffect = simAction.isSimDataEnabled
                // The ints from SimAction go into `Data` and `Voice` unchanged, and the two flags
                // go into the Wi-Fi and SIM sections separately.
                val map = AlongDeviceConfig().apply {
                    Wifi = AlongWifiConfig().apply {
                        isDataEnabled = wifiDataEnabled
                    }
                    SIMsDefualtConfig = AlongSimsDefaultConfig().apply {
                        Data = dataSIM
                        Voice = voiceSIM
                        isDataEnabled = isSimDataEnabledEffect
                    }
                }
                val gson = Gson()
                val jsonString: String = gson.toJson(map)
                val encHelper = EncHelper()
                val encryptedMsg = encHelper.encryptMsg(jsonString)

                val cursor =
                    context.contentResolver.query(uri, arrayOf("_id", "wifi"), null, null, null)
                try {
                // Inserts only when the query returns a cursor with zero rows. A null cursor, or
                // one with rows, takes the update branch. For example, a provider that already
                // holds one row gets an update of `_id=5`.
                if (cursor != null && cursor.count == 0) {
                    val contentValues = ContentValues().apply {
                        put("wifi", encryptedMsg)
                        // The fixed id 5 is the same row that the update branch selects, so later
                        // calls overwrite this row.
                        put("_id", 5)
                    }
                    context.contentResolver.insert( uri, contentValues)
                } else {
                    val contentValues = ContentValues().apply {
                        put("wifi", encryptedMsg)
                    }

                    val selection2 = "_id=?"
                    val selectionArgs2 = arrayOf("5")

                    context.contentResolver.update(uri, contentValues, selection2, selectionArgs2)
                }
                } finally {
                    // Closes the cursor even if the insert or update throws; the exception still
                    // reaches the outer catch.
                    cursor?.close()
                }

            } catch (e: Exception) {
                Log.e("SendSimActionUseCase", "sim action failed", e)
                // Leaving here skips the database write below.
                return@launch
            }
            // This runs only when the try block completes, so the action is recorded only after the
            // provider write succeeded.
            val simActionDao = DataModule.getDataModuleInstance().databaseInstance.simActionDao
            // The record stores the plain SimAction fields plus the literal string "encrypted" as
            // the last argument.
            simActionDao.create(
                SimChangerActionEntity(
                    simAction.isWifiDataEnabled,
                    simAction.isSimDataEnabled,
                    simAction.dataSim,
                    simAction.voiceSim,
                    "encrypted"
                )
            )
        }
    }

    data class SimAction(
        val isWifiDataEnabled: Boolean,
        val isSimDataEnabled: Boolean,
        val dataSim: Int,
        val voiceSim: Int,
    )
}
