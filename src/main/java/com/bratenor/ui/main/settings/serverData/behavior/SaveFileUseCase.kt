/*
 * Writes either text or an HSSF workbook to a named file in a "files" folder under the app cache,
 * and builds a FileProvider content Uri for a file in that folder. Both writers delete any file of
 * the same name first and then write it fresh. The Uri method only maps the path, so a write must
 * happen first for the Uri to reach any content.
 */
package com.bratenor.ui.main.settings.serverData.behavior

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStreamWriter

import org.apache.poi.hssf.usermodel.HSSFWorkbook

class SaveFileUseCase {
    @Throws(IOException::class)
    fun invokeWrite(context: Context, filename: String, text: String) {
        val fileDir = File(context.cacheDir, "files")
        // The result of mkdir is not checked; if the folder cannot be made, opening the output
        // stream fails with an IOException.
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }
        val filePath = File(fileDir, filename)
        if (filePath.exists()) filePath.delete()
        OutputStreamWriter(FileOutputStream(filePath)).use { it.write(text) }
    }

    @Throws(IOException::class)
    fun invokeWrite(context: Context, filename: String, hssfWorkbook: HSSFWorkbook) {
        val fileDir = File(context.cacheDir, "files")
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }
        val filePath = File(fileDir, filename)
        if (filePath.exists()) filePath.delete()
        val stream = FileOutputStream(filePath)
        OutputStreamWriter(stream).use {
            // The workbook writes straight to the file stream, not through the writer. Closing the
            // writer then closes that stream, also when the write fails.
            hssfWorkbook.write(stream)
            it.flush()
        }
    }

    /**
     * getUriForFile throws IllegalArgumentException when no provider has the authority
     * "<applicationName>.provider" or when its paths do not cover this file.
     */
    fun invokeGetFileForShare(applicationName: String, context: Context, filename: String): Uri {
        val fileDir = File(context.cacheDir, "files")
        val filePath = File(fileDir, filename)
        return FileProvider.getUriForFile(
            context,
            "$applicationName.provider", filePath
        )
    }
}
