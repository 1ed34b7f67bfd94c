/*
 * Adds database hooks to a storage item, with defaults that return null or do nothing, so
 * implementers override only the ones they need.
 */
package com.bratenor.behave

import welbefen.database.dao.WeFiBaseDao
import welbefen.database.entity.behavior.BehaviorBaseEntity

interface StorageItemDatabaseItf : StorageItemItf {
    fun getDao() : WeFiBaseDao<BehaviorBaseEntity>? {
        return null
    }

    fun preSave(baseEntity: BehaviorBaseEntity) {

    }

    fun postSave(id: Long, baseEntity: BehaviorBaseEntity) {

    }

    fun toEntity(behaviorBaseEntity: BehaviorBaseEntity) {

    }

    fun fromEntity(behaviorBaseEntity: BehaviorBaseEntity) {

    }

    fun newFromEntity(behaviorBaseEntity: BehaviorBaseEntity): MsrBase?{
        return null
    }

    fun toDatabase(isClosed: Boolean) {
        // The flag is inverted here, so an item that is not closed is passed as true.
        BehaviorStorageRoom.toDatabase(this, !isClosed)
    }
}
