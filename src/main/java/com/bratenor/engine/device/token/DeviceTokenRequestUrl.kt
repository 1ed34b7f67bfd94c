/*
 * Builds the token endpoint by appending `device/api/tokens` to the inherited base and exposes it
 * as a string, a URL or a URI.
 */
package com.bratenor.engine.device.token

import android.content.Context

import com.bratenor.engine.profiles.RequestBaseNewBe

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class DeviceTokenRequestUrl(context: Context) :
    RequestBaseNewBe(context) {
    init {
        setEndPoint(base + "device/api/tokens")
    }

    fun asString(): String = endPoint

    @Throws(MalformedURLException::class)
    fun asURL(): URL? {
        var url: URL? = null
        // Returns null for an empty endpoint instead of throwing. asURI has no such check.
        if (endPoint != "")
            url = URL(endPoint)
        return url
    }

    @Throws(URISyntaxException::class)
    fun asURI(): URI {
        return URI(endPoint)
    }
}
