/*
 * Keeps one lazily created Volley RequestQueue in a companion field and hands the same queue to
 * every caller. Only the context passed on the first call is used to build it.
 */
package com.bratenor.engine.requests

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class VolleyHelper {
    companion object {
        private var requestQueue: RequestQueue? = null

        fun getVolleyQueue(context: Context): RequestQueue {
            if (requestQueue == null)
                // instantiate single Queue instance for whole application.
                requestQueue = Volley.newRequestQueue(context)

            return requestQueue!!
        }
    }
}
