package com.bratenor.engine.device.simInfo

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.bratenor.engine.device.encryption.EncHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welbefen.database.DataModule
import welbefen.database.entity.simchanger.SimInfoEntity

class GetSimInfoUseCase {

    interface GetSimActionsCallback {
        fun onSuccessResponse(response: List<SimInfoEntity>)
    }

     operator fun invoke(context: Context, callback: GetSimActionsCallback){
        // A fresh IO scope on each call, tied to no lifecycle; the callback runs on an IO thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)

         coroutineScope.launch {

             val uri = Uri.parse("content://com.android.settings.sim.myprovider/device")
             try {
                 val cursor: Cursor? =context.getContentResolver().query(
                     uri,
                     arrayOf("_id", "device"),
                     null,
                     null,
                     null
                 )
                 var deviceInfoString = ""
                 if (cursor != null) {
                     // Only the first row's "device" column is read. On an empty cursor getString
                     // throws, so the insert is skipped.
                     cursor.moveToFirst()
                     deviceInfoString = cursor.getString(1)
                 }
                 val sdn = EncHelper()
                 var decryptedDeviceInfoString = ""
                 try {
                     decryptedDeviceInfoString = sdn.decryptMsg(deviceInfoString)
                 } catch (t: Throwable) {
                     // The raw value is still stored when decryption fails.
                     decryptedDeviceInfoString = "Can not decrypt"
                 }
                 DataModule.getDataModuleInstance().databaseInstance.simInfoDao.create(SimInfoEntity(deviceInfoString, decryptedDeviceInfoString))
                 if (cursor != null) {
                     cursor.close()
                 }
             } catch (e: Exception) {
                e.printStackTrace()
             }
             // This runs even after a failure, so the callback always receives every stored row,
             // including earlier ones.
             callback.onSuccessResponse(DataModule.getDataModuleInstance().databaseInstance.simInfoDao.read())
        }
    }
}
