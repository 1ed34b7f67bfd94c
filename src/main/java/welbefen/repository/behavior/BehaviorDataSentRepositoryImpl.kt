/*
 * Tracks, per action time, when behaviour records were saved and when they were sent. insertWrite
 * stores or refreshes a row for a wifi action, reusing an existing row's id and saved time and
 * clearing its sent time. Later, upsertList stamps the rows for a request's wifi sessions and
 * events with one shared send time. Both paths pass the action time to the DAO as the lookup key,
 * and the DAO is fetched from the database instance on each call.
 */
package welbefen.repository.behavior

import android.util.Log
import welbefen.database.DataModule
import welbefen.database.dao.behavior.BehaviorDataSentDao
import welbefen.database.entity.behavior.BehaviorDataSentEntity
import welbefen.repository.base.WeFiBaseRepositoryImpl
import wefi.cl.ReqBehaviorV10

class BehaviorDataSentRepositoryImpl :
    WeFiBaseRepositoryImpl<BehaviorDataSentEntity, BehaviorDataSentDao>(),
    BehaviorDataSentRepository {

    /**
     * One shared instance is held by the companion, while the constructor stays public.
     */
    companion object {
        val instance = BehaviorDataSentRepositoryImpl()
    }

    override fun getDao(): BehaviorDataSentDao {
        return DataModule.getDataModuleInstance().databaseInstance.getBehaviorDataSentDao()
    }

    // Records the send time of every wifi session (sent as 1) and event (sent as 2) in the request
    fun upsertList(behaviorV10: ReqBehaviorV10) {

        // Read once, so every row updated by this call gets the same send time.
        val nowTime = System.currentTimeMillis()

        // A null session list is skipped; each session's local creation time is the key passed to
        // the DAO.
        behaviorV10.wifiSessions?.forEach {
            val entity = BehaviorDataSentEntity(
                actionTime = it.crTmLcl,
                ssid = it.ssid,
                sentTime = nowTime,
                sentAs = 1,
                lng = it.location.longt,
                lat = it.location.lat,
                inetState = it.inetState.toInt(),
                connectionMode = it.connectionMode
            )
            // Only the action time, send time and sent-as code reach the DAO, and the other fields
            // built above appear only in the log line. Neither !! can throw, because both values
            // were just set.
            getDao().updateSentTime(
                actionTime = entity.actionTime,
                sentTime = entity.sentTime!!,
                sentAs = entity.sentAs!!,
            )
            Log.e("Hessian", "BehaviorDataSentDao - Added $entity")
        }

        // Handled like the sessions, but keyed by the event's local time and marked with code 2.
        behaviorV10.eventList?.forEach {
            val entity = BehaviorDataSentEntity(
                actionTime = it.evTmLcl,
                ssid = it.ssid,
                sentTime = nowTime,
                sentAs = 2,
            )
            getDao().updateSentTime(
                actionTime = entity.actionTime,
                sentTime = entity.sentTime!!,
                sentAs = entity.sentAs!!,
            )
            Log.e("Hessian", "BehaviorDataSentDao - Added $entity")
        }
    }

    fun insertWrite(
        ssid: String,
        actionTime: Long,
        inetState: Int,
        netTech: Int,
        connectionMode: Int,
        longitude: Double?,
        latitude: Double?
    ) {
        getDao().getId(actionTime)
        // An existing row for this action time lends its id and first saved time, so the upsert
        // below writes over that row and keeps when it was first saved. With no such row, id 0 and
        // the current time are used.
        val oldEntity = getDao().getOld(actionTime)

        // Sent time is written as null, so a rewritten row reads as not yet sent until upsertList
        // stamps it again.
        upsert(
            BehaviorDataSentEntity(
                id = oldEntity?.id ?: 0,
                actionTime = actionTime,
                ssid = ssid,
                savedTime = oldEntity?.savedTime ?: System.currentTimeMillis(),
                sentTime = null,
                inetState = inetState,
                netTechnology = netTech,
                connectionMode = connectionMode,
                lng = longitude,
                lat = latitude,
            )
        )

    }


    override fun read(): List<BehaviorDataSentEntity> {
        return getDao().read()
    }

    fun readInverse(): List<BehaviorDataSentEntity> {
        return getDao().readInverse()
    }

    fun deleteAll() {
        getDao().deleteAll()
    }

}
