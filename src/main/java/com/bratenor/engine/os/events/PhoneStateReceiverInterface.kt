package com.bratenor.engine.os.events

/**
 * A phone-state listener the OS layer registers with the telephony manager.
 */
interface PhoneStateReceiverInterface {
    fun listen(): Boolean

    fun unListen(): Boolean
}
