/*
 * Wraps a read-only list of Passpoint access points in one value.
 */
package com.bratenor.engine.profiles.passpoint

import com.bratenor.engine.profiles.accesspoints.PasspointAP

data class Passpoints (
    val passpointAPS:   List<PasspointAP>

)
