/*
 * Builds and launches a share intent carrying recipients, subject, optional body and file
 * attachments. Attached URIs are granted read and write access for this app and for every activity
 * that resolves the intent. Then the intent is either sent straight to a mailto handler or offered
 * through a chooser. Failure to find a mail handler is swallowed, while the chooser path does not
 * catch.
 */
package com.bratenor.share

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

object SendEmailUseCase {
    @JvmOverloads
    fun invokeSendEmail(
        context: Context,
        emailTo: String,
        subject: String,
        mailBody: String? = null,
        onlyViaMail: Boolean = false,
        fileUris: List<Uri?> = mutableListOf(),
        ccList: Array<String> = arrayOf()
    ) {
        // SENDTO targets mail apps only, while SEND_MULTIPLE allows any app accepting several
        // streams.
        val intent = Intent(
            if (onlyViaMail) {
                Intent.ACTION_SENDTO
            } else {
                Intent.ACTION_SEND_MULTIPLE
            }
        ).apply {
            // Declares the attachments as gzip archives, which filters the apps that match.
            type = "application/x-gzip"
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailTo))
            // CC is added only when non-empty, so an empty array leaves the extra absent.
            if (ccList.isNotEmpty()) {
                putExtra(Intent.EXTRA_CC, ccList)
            }
            putExtra(Intent.EXTRA_SUBJECT, subject)
            mailBody?.let {
                putExtra(Intent.EXTRA_TEXT, it)
            }
            // Lets the receiving activity read and write the attached content URIs.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // read permission to the data
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION) // write permission to the data
        }
        // A null entry stops the loop through the break below, so it and every later URI are
        // neither attached nor granted.
        val uris = ArrayList<Uri>()
        for (fileUri in fileUris) {
            fileUri?.let {
                uris.add(it)

                context.grantUriPermission(
                    context.applicationContext.packageName,
                    it,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // The target app is not yet known, so each activity matching the intent gets the
                // grant individually.
                val resInfoList = context.packageManager.queryIntentActivities(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )

                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    context.grantUriPermission(
                        packageName,
                        it,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }
            } ?: break
        }
        // Attached even when empty, giving an empty stream list.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (onlyViaMail) {
            try {
                // Setting data also clears the MIME type set earlier, leaving the mailto scheme to
                // select handlers.
                intent.data = Uri.parse("mailto:")
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // cannot send email for some reason
            }
        } else {
            // The chooser is a separate intent, so it needs its own NEW_TASK flag.
            Intent.createChooser(intent, "Send mail...").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }

        }
    }
}
