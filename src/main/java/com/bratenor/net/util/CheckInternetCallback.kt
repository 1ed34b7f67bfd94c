/*
 * Receives the outcome of a public-address probe, paired with the previously seen address.
 */
package com.bratenor.net.util

import com.android.volley.VolleyError

interface CheckInternetCallback {
    fun hasInternet(newIpAddress: String, previousIpAddress: String)
    fun noInternet(error: VolleyError, previousIpAddress: String)
    /**
     * Has an empty default body, so implementers may ignore failures before the request is made.
     */
    fun exception(exception: Exception, previousIpAddress: String) {}
}
