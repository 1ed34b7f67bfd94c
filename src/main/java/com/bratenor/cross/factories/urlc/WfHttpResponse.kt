/*
 * Pairs a failure exception with the HTTP result code sent to callbacks.
 */
package com.bratenor.cross.factories.urlc

import com.bratenor.net.TWfHttpResult

data class WfHttpResponse(
    val exception: Exception,
    val tWfHttpResult: TWfHttpResult
)
