package com.bratenor.engine.device.encryption

import android.content.Context
import android.util.Base64
import com.bratenor.engine.sdk.callback.SaveEncryptionKeyRunnable
import com.bratenor.infra.SingleWeFiApp
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encrypts and decrypts the messages exchanged with the companion SIM provider: AES-GCM under the
 * SHA-256 of the shared secret the SDK client stored (prefs AES_STORE_PREFS / AES_SECRET); the
 * message is Base64 of the 12-byte IV followed by the cipher text. Without a stored secret both
 * directions throw IllegalStateException.
 */
class EncHelper {
    private val key: SecretKeySpec by lazy {
        val secret = SingleWeFiApp.getInstance().App().getSharedPreferences(STORE_PREF_NAME, Context.MODE_PRIVATE)
            .getString(AES_SECRET, null) ?: throw IllegalStateException("no shared secret stored")
        SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray(Charsets.UTF_8)), "AES")
    }

    fun encryptMsg(message: String): String {
        val iv = ByteArray(IV_LENGTH).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        return Base64.encodeToString(iv + cipher.doFinal(message.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun decryptMsg(message: String): String {
        val bytes = Base64.decode(message, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_LENGTH))
        return String(cipher.doFinal(bytes, IV_LENGTH, bytes.size - IV_LENGTH), Charsets.UTF_8)
    }

    companion object {
        // where SaveEncryptionKeyRunnable stores the SDK client's secret
        const val STORE_PREF_NAME = SaveEncryptionKeyRunnable.STORE_PREF_NAME
        const val AES_SECRET = SaveEncryptionKeyRunnable.AES_SECRET
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_LENGTH = 12
        private const val TAG_BITS = 128
    }
}
