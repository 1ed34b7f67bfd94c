package com.bratenor.domain.history.broadcastevents

import android.content.Context
import android.net.Uri
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import welbefen.database.DataModule
import welbefen.database.entity.simchanger.SimChangerActionEntity
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException

/**
 * Sends a SIM and data preference change as an encrypted settings content URI, then records the
 * same action in the local database.
 */
class SendSimActionUseCase {

    fun invoke(simAction: SimAction, context: Context) {
        // The provider query and the DAO insert both block, so they run on the IO dispatcher.
        // invoke returns before either finishes, and no scope is kept for the caller to cancel.
        CoroutineScope(Dispatchers.IO).launch {
            Log.d("SendSimActionUseCase", "sim action = $simAction")

            val encryptedMsg = encryptRequest(simAction)
            // The whole encrypted payload is carried as the last path segment of the URI.
            val uriFormat = String.format("content://com.android.settings/update/%s", Uri.encode(encryptedMsg));
            val uri = Uri.parse(uriFormat)

            try {
                // Only the query's effect is wanted. Any returned cursor is closed at once, and
                // any failure is swallowed so the action is still recorded below.
                context.contentResolver.query(uri, null, null, null, null)?.close()
            } catch (e: Exception) {}

            DataModule.getDataModuleInstance().getDatabaseInstance()
                .simActionDao.create(
                    SimChangerActionEntity(
                        simAction.isWifiDataEnabled,
                        simAction.isSimDataEnabled,
                        simAction.dataSim,
                        simAction.voiceSim,
                        encryptedMsg
                    )
                )
        }
    }

    data class SimAction(val isWifiDataEnabled: Boolean,
                         val isSimDataEnabled: Boolean,
                         val dataSim: Int,
                         val voiceSim: Int)

    fun encryptRequest(simAction: SimAction): String {
        /**
         * The payload shape is
         * {"Wifi":bool,"SIMsDefualtConfig":{"isDataEnabled":bool,"Data":int,"Voice":int}}. Key
         * spellings are part of the sent format, so renaming one changes the message.
         */
        val jsonObject = JSONObject().put("Wifi", simAction.isWifiDataEnabled)
        jsonObject.put("SIMsDefualtConfig", JSONObject()
            .put("isDataEnabled", simAction.isSimDataEnabled)
            .put("Data", simAction.dataSim)
            .put("Voice", simAction.voiceSim))
        return encrypt(jsonObject.toString());
    }

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Any declared exception is uncaught here and in invoke, so it ends the coroutine before the
     * query or the insert runs.
     */
    private fun encrypt(message: String): String {
        val secretKey = "YOUR_KEY_SEED".toByteArray()
        // string to byte array
        val messageByte = message.toByteArray()
        val keyGenerator = KeyGenerator.getInstance("AES")
        keyGenerator.init(SecureRandom(secretKey))
        val key = keyGenerator.generateKey()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val encryptedData = cipher.doFinal(messageByte)
        val iv = cipher.iv
        // byte array to string
        val encryptedMessage = String(encryptedData)
        return encryptedMessage;
    }
}
