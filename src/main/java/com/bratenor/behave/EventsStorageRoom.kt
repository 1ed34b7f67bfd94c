/*
 * Stores incoming event records through their repositories, but only when the app's behavior-data
 * save mode allows saving. Old-style events and new connection events each have their own store
 * method.
 */
package com.bratenor.behave

import com.bratenor.infra.SingleWeFiApp
import welbefen.database.entity.incomingEvents.Connection
import welbefen.database.entity.incomingEvents.OldEvents
import welbefen.repository.incomingEvents.ConnectionsRepositoryImpl
import welbefen.repository.incomingEvents.OldEventsRepositoryImpl

object EventsStorageRoom {

    // Saves old events to Room database
    fun storeOldEvent(oldEvent: OldEvents) {
        // When shouldSave() is false the event is dropped and nothing is written or queued.
        if(SingleWeFiApp.getInstance().behaviorDataSaveMode.shouldSave()) {
            OldEventsRepositoryImpl.create(oldEvent)
        }
    }

    // Saves new events to Room database
    fun storeNewEvent(connection: Connection) {
        if(SingleWeFiApp.getInstance().behaviorDataSaveMode.shouldSave()) {
            ConnectionsRepositoryImpl.create(connection)
        }
    }
}
