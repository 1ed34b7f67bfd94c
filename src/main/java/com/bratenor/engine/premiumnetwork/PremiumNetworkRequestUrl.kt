/*
 * Builds the premium network endpoint for a device on top of the RequestBaseNewBe base address and
 * returns it as a string, URI or URL.
 */
package com.bratenor.engine.premiumnetwork

import android.content.Context

import com.bratenor.engine.profiles.RequestBaseNewBe

import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class PremiumNetworkRequestUrl(context: Context, deviceID: String) :
    RequestBaseNewBe(context) {
    init {
        // baseUrl + net/api/profileSettings/premnet/{deviceid}
        setEndPoint(base + "net/api/profileSettings/premnet/" + deviceID)
    }
    fun asString(): String {
        return endPoint
    }
    @Throws(URISyntaxException::class)
    fun asURI(): URI {
        return URI(endPoint)
    }
    @Throws(MalformedURLException::class)
    fun asURL(): URL? {
        // An empty endpoint yields null instead of throwing; other malformed text still throws
        // MalformedURLException.
        return if(endPoint == "") null else URL(endPoint)
    }
}
