/*
 * Marks whether each stored Connection row starts or ends a link.
 */
package com.bratenor.engine.incomingEvents

enum class ConnectionActionType {
    None,
    Start,
    End
}
