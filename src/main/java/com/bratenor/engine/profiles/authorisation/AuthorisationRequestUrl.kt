package com.bratenor.engine.profiles.authorisation

import android.content.Context
import com.bratenor.engine.profiles.RequestBaseNewBe

/** base + "net/api/authorisations": the partition JWT for this client. */
class AuthorisationRequestUrl(context: Context) : RequestBaseNewBe(context) {
    init {
        endPoint = "${base}net/api/authorisations"
    }

    fun asString(): String = endPoint
}
