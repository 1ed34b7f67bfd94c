/*
 * Writes text into a "files" folder under the app cache and returns a FileProvider URI for sharing
 * such a file, so both functions must use that same folder.
 */
package com.bratenor.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

object SaveFileUseCase
{
    fun invokeWrite(context: Context, filename: String, text: String)
    {
        val path = File(context.cacheDir, "files")

        if (!path.exists())
        {
            path.mkdir()
        }

        val file = File(path, filename)

        if (file.exists())
        {
            file.delete()
        }

        val stream = FileOutputStream(file)
        val outputStreamWriter = OutputStreamWriter(stream)

        // use closes the writer, and with it the stream, even if write throws.
        outputStreamWriter.use { it.write(text) }
    }

    fun invokeGetFileForShare(applicationName: String, context: Context, filename: String): Uri
    {
        val path = File(context.cacheDir, "files")
        val newFile = File(path, filename)

        // The authority is applicationName plus ".provider"; getUriForFile throws if the file lies
        // outside the provider's configured paths.
        return FileProvider.getUriForFile(context, "$applicationName.provider", newFile)
    }
}
