package com.bratenor.engine.beakon

import android.content.Context
import android.util.Log
import com.bratenor.engine.profiles.RequestBaseNewBe
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Sends the beacons SDK clients left (AddBeaconRunnable) to the backend: each one is POSTed to
 * "<backend>device/api/beacons" as {"filename": "<filenamePrefix>_<time>.txt", "content": ...}.
 * A send that does not succeed throws, so the caller keeps the beacon for a later try.
 */
class BeakonSender private constructor() {

    data class Beakon(val content: String, val filenamePrefix: String)

    companion object {
        private const val TAG = "BeakonSender"
        private const val PATH = "device/api/beacons"
        private const val TIMEOUT_MS = 30_000

        val instance: BeakonSender by lazy { BeakonSender() }
    }

    /**
     * Blocks until the backend answered; call it off the main thread.
     */
    @Throws(IOException::class)
    fun sendBeakon(context: Context, beakon: Beakon) {
        val base = RequestBaseNewBe(context).base
        if (base.isEmpty())
            throw IOException("no backend address set")
        val filename = "${beakon.filenamePrefix}_${System.currentTimeMillis()}.txt"
        val body = JSONObject().put("filename", filename).put("content", beakon.content)
            .toString().toByteArray(Charsets.UTF_8)
        val conn = URL(base + PATH).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = "POST"
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            conn.setFixedLengthStreamingMode(body.size)
            conn.outputStream.use { it.write(body) }
            val code = conn.responseCode
            Log.d(TAG, "sendBeakon $filename -> $code")
            if (code !in 200..299)
                throw IOException("beacon $filename refused: HTTP $code")
            conn.inputStream.use { it.readBytes() }
        } finally {
            conn.disconnect()
        }
    }
}
