/*
 * Shows a full-screen dialog whose WebView loads a URL taken from the arguments bundle that
 * newInstance fills. It closes itself when the page navigates to the callback deep link. onCreate
 * applies the fullscreen style before the dialog exists, and onCreateView inflates the layout.
 * onViewCreated then installs the WebViewClient, enables JavaScript and DOM and database storage,
 * and loads the URL.
 */
package com.bratenor.ui.main.dialogs

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.dalberio.R

internal class WebViewFragment : DialogFragment() {

    companion object {

        const val FRAGMENT_KEY = "web_view_fragment"
        private const val DEEP_LINK_SCHEME = "wayfree"
        private const val DEEP_LINK_AUTHOTITY = "callback"
        private const val URL = "url"

        /**
         * Keeping the URL in arguments rather than a field lets it survive the system recreating
         * the fragment.
         */
        fun newInstance(url: String): WebViewFragment {
            val args = bundleOf(
                URL to url
            )
            return WebViewFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.web_view_fragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, which is why it runs
        // in onCreate rather than later.
        setStyle(
            STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(view.findViewById<WebView>(R.id.web_view)) {
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Matches when the scheme equals DEEP_LINK_SCHEME and the authority merely
                    // contains DEEP_LINK_AUTHOTITY, so longer authorities match too. Returning
                    // true keeps the WebView from loading that link.
                    return if (request?.url?.scheme == DEEP_LINK_SCHEME &&
                        request.url?.authority?.contains(DEEP_LINK_AUTHOTITY) == true
                    ) {
                        try {
                            dismiss()
                            true
                        } catch (e: ActivityNotFoundException) {
                            dismiss()
                            false
                        }
                    } else {
                        // Every other URL gets the default client behaviour, so the WebView loads
                        // it in place.
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.setSupportMultipleWindows(true)
            val url = arguments?.getString(URL)  ?: ""
            loadUrl(url)
        }
    }
}
