package com.bratenor.engine.profiles.accesspoints

/** The kinds of network a partition profile describes. */
enum class ConnectionType { OPEN_CONNECTION, PROTECTED_CONNECTION, C8021X_CONNECTION, PASSPOINT_CONNECTION }

/**
 * A network profile fetched from the backend. netId is the id the system gave the network when it
 * was added as a configured network; -1 until then (or when it was added as a suggestion).
 */
open class BaseConnection(val connectionType: ConnectionType, val name: String) {
    var netId: Int = -1

    override fun toString(): String = "$connectionType($name)"
}
