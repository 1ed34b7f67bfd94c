/*
 * Explains to the user why a permission group is used, choosing a description string and an image
 * from the group name in the launching intent. Phone, storage and location each get their own text
 * and picture. Any other group logs an error and falls back to the default text and the storage
 * picture. The got-it button simply finishes the activity.
 */
package com.bratenor.ui.main.privacydashboard

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalberio.R

class PrivacyDashboardActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On releases older than Android 12 (API 31), the activity is told to finish.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            finish()
        }

        setContentView(R.layout.privacy_dashboard_layout)

        val gotItButton: FrameLayout = findViewById<FrameLayout>(R.id.gotYou)
        gotItButton.setOnClickListener {
            finish()
        }

        // The key is the platform's Intent.EXTRA_PERMISSION_GROUP_NAME value.
        val permGroupName = intent.getStringExtra("android.intent.extra.PERMISSION_GROUP_NAME")
        if (permGroupName == null) {
            finish()
        }

        val descTextView: TextView = findViewById<TextView>(R.id.description)
        // A null group name also lands in the else branch here, giving the default text.
        descTextView.text = when (permGroupName) {
            Manifest.permission_group.PHONE -> {
                getString(R.string.privacyDashboardPhonePerm)
            }
            Manifest.permission_group.STORAGE -> {
                getString(R.string.privacyDashboardStoragePerm)
            }
            Manifest.permission_group.LOCATION -> {
                getString(R.string.privacyDashboardLocationPerm)
            }
            else -> {
                Log.e("PrivacyDashboard", "Unsupported group name")
                getString(R.string.privacyDashboardDefault)
            }
        }

        val imageView: ImageView = findViewById<ImageView>(R.id.image)
        imageView.setImageResource(
            when (permGroupName) {
                Manifest.permission_group.PHONE -> {
                    R.drawable.phone_permission_popup
                }
                Manifest.permission_group.STORAGE -> {
                    R.drawable.whitelist_popup
                }
                Manifest.permission_group.LOCATION -> {
                    R.drawable.location_permission_popup
                }
                else -> {
                    Log.e("PrivacyDashboard", "Unsupported group name")
                    // Unknown groups reuse the storage picture, so both branches show the same
                    // image.
                    R.drawable.whitelist_popup
                }
            }
        )
    }
}
