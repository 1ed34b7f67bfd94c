/*
 * Builds the Passpoint profile endpoint for one device by appending the path and device id to the
 * inherited base address.
 */
package unnamed

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

class PasspointRequestUrl(context: Context, deviceID: String) :
    RequestBaseNewBe(context) {
    init {
        endPoint = this.base + "net/api/profileSettings/passpoint/" + deviceID
    }

    fun asString() = endPoint

    @Throws(URISyntaxException::class)
    fun asURI(): URI {
        return URI(endPoint)
    }

    @Throws(MalformedURLException::class)
    fun asURL(): URL? {
        // An empty endpoint gives null instead of a URL.
        return if (endPoint == "") null else URL(endPoint)
    }
}
