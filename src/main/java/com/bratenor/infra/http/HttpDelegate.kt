/*
 * Each instance builds its own Volley request queue from the application context.
 */
package com.bratenor.infra.http

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.bratenor.infra.SingleWeFiApp

class HttpDelegate
{
    val volleyQueue: RequestQueue = Volley.newRequestQueue( SingleWeFiApp.getInstance().App().applicationContext )
}
