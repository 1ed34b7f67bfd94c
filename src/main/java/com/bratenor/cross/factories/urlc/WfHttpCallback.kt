/*
 * Result callback for file HTTP requests; both methods default to no-ops.
 */
package com.bratenor.cross.factories.urlc

interface WfHttpCallback {
    fun onSuccess(filename: String) {}

    fun onFailure(filename: String, wfHttpResponse: WfHttpResponse){}
}
