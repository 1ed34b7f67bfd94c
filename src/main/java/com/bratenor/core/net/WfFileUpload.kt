/*
 * Uploads one file as a binary HTTP POST and reports the result both to the caller's callback and
 * to a BehaviorFileUploadStatusItf. Each call allocates a fresh HTTP client for the given
 * connection type and sends the file's base name in a "Filename" header. Before posting, it marks
 * the file SENDING in UxtStorageRoom. A wrapper callback forwards the result to the caller first,
 * then calls OnComplete with a message and a success flag. Exceptions thrown while the request is
 * being set up or issued take the same failure path.
 */
package com.bratenor.core.net

import android.util.Log
import com.bratenor.behave.BehaviorFileUploadProviderItf
import com.bratenor.behave.BehaviorFileUploadStatusItf
import com.bratenor.cross.factories.urlc.WfHttpCallback
import com.bratenor.cross.factories.urlc.WfHttpResponse
import com.bratenor.file.WeFiFileUtils
import com.bratenor.net.TWfHttpResult
import com.bratenor.net.WfHttpClientItf
import com.bratenor.net.WfHttpDataReceiverItf
import com.bratenor.net.WfHttpDataSupplierItf
import com.bratenor.net.WfNetGlobals
import com.bratenor.net.fgate.TFloodgation
import com.bratenor.net.util.WfHttpFileSupplier
import com.bratenor.types.hes.TConnType
import welbefen.database.enums.UxtProcessedStatus
import uxt.UxtStorageRoom

class WfFileUpload private constructor(
) : BehaviorFileUploadProviderItf {
    /**
     * The same tag with "Upload" appended is used for one extra log line.
     */
    internal val TAG = "WfFileUpload"
    override fun BehaviorFileUploadProvider_UploadFile(
        filePath: String,
        url: String,
        connType: TConnType,
        uploadStatus: BehaviorFileUploadStatusItf,
        wfHttpCallback: WfHttpCallback
    ) {
        Log.d(
            TAG, "BehaviorFileUploadProvider_UploadFile " +
                    "filePath = $filePath url = $url connType $connType"
        )
        // A new client is allocated for every upload, so uploads do not share request properties
        // or an active state.
        val httpClient: WfHttpClientItf =
            WfNetGlobals.AllocateHttpClient(
                connType,
                TFloodgation.FGN_REPORT_AND_STOP_ON_LIMIT, true
            )

        // Receives the response body; it is built from uploadStatus and handed to the POST as its
        // data receiver.
        val wfHttpResult: WfFileUploadResult = WfFileUploadResult.Create(uploadStatus)
        val fileName: String = WeFiFileUtils.FileNameFromPath(filePath)

        // Only the base name goes in the header; the full path is used for the status change and
        // in callbacks.
        httpClient.setRequestProperty("Filename", fileName)

        // Success and failure both go to the caller first, then to uploadStatus with filePath, so
        // the status sink always gets the full path and not the callback's filename.
        val localWfHttpCallback = object : WfHttpCallback {
            override fun onSuccess(filename: String) {
                super.onSuccess(filename)
                wfHttpCallback.onSuccess(filename)
                Log.e(TAG, "BehaviorFileUploadProvider_UploadFile onSuccess")
                uploadStatus.BehaviorFileUploadStatus_OnComplete(filePath, "HttpClient.UploadFile success", true)
            }

            override fun onFailure(filename: String, wfHttpResponse: WfHttpResponse) {
                super.onFailure(filename, wfHttpResponse)
                wfHttpCallback.onFailure(filename, wfHttpResponse)
                Log.e(TAG, "BehaviorFileUploadProvider_UploadFile onFailure wfHttpResponse: $wfHttpResponse")
                // The message is taken from the exception carried in the response, so the failure
                // text reads as "HttpClient.UploadFile exception: " followed by that message.
                uploadStatus.BehaviorFileUploadStatus_OnComplete(filePath, "HttpClient.UploadFile exception: ${wfHttpResponse.exception.message}", false)
            }
        }

        // Errors from creating the file supplier, changing the status or issuing the POST are
        // caught and turned into a WF_HTTP_GENERAL_ERROR failure, so the caller and uploadStatus
        // still hear about them.
        try {
            val wfFileSupplier: WfHttpDataSupplierItf = WfHttpFileSupplier.CreateItf(filePath)
            Log.d(TAG, "Http sending call for file: $fileName")
            Log.d(TAG + "Upload", "Http sending call for file: $fileName")

            // Set Sending status
            UxtStorageRoom.changeFileStatus(
                filename = filePath,
                newStatus = UxtProcessedStatus.SENDING,
                timestamp = System.currentTimeMillis()
            )

            // The POST carries no platform data and no context; filePath is passed through so the
            // callback receives it as its filename.
            httpClient.issueHttpPost(
                url,
                "binary/octet-stream",
                wfFileSupplier,
                wfHttpResult as WfHttpDataReceiverItf,
                FILE_UPLOAD_TIMEOUT_MILLI,
                null,
                null,
                localWfHttpCallback,
                filePath
            )
            Log.d(TAG, "Http call sent for file: $fileName")
        } catch (e: Exception) {
            Log.d(TAG, "Http call exception: ${e.message}")
            Log.d(TAG, "BehaviorFileUploadProvider_UploadFile failed ${e.message}")
            localWfHttpCallback.onFailure(
                filePath,
                WfHttpResponse(e, TWfHttpResult.WF_HTTP_GENERAL_ERROR)
            )
        }
    }

    companion object {
        /**
         * 240000 ms is a four-minute upload timeout.
         */
        private const val FILE_UPLOAD_TIMEOUT_MILLI = 240000

        @JvmStatic
        fun Create(): WfFileUpload {
            return WfFileUpload()
        }
    }
}
