package com.bratenor.engine.incomingEvents

/**
 * Stored by name through toString(). Unknown appears only before the first transition.
 */
enum class ConnectionType{
    Cell,
    WiFi,
    Unknown,
    None,
    WiFiNoInt    // wifi exists but without internet
}
