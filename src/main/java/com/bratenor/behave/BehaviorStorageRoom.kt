/*
 * Stores behavior measurements in per-type Room repositories and later reads them back as Hessian
 * session objects for upload. toDatabase turns a measurement into an entity through EntityFactory
 * and RepositoryFactory and saves it. readMeasurementsFromDatabase first requeues wifi rows with
 * an invalid inet state. It then walks six repositories with one shared readMeasurement, which
 * drops stale rows, marks the rest as read and converts them. After an upload, recordHessianResult
 * or updateStatus writes the outcome back onto every entry carried in the ReqBehaviorV10 message.
 */
package com.bratenor.behave

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.bratenor.Util
import com.bratenor.hessian.THesResult
import com.bratenor.infra.SingleWeFiApp
import com.bratenor.infra.prefs.WeFiConfig
import com.bratenor.types.hes.TInetState
import com.bratenor.util.infra.TextUtil
import com.bratenor.util.infra.WeFiUtil
import dtct.InetStateHistory
import welbefen.database.RepositoryFactory
import welbefen.database.entity.behavior.BehaviorBaseEntity
import welbefen.database.entity.behavior.CellMeasurementEntity
import welbefen.database.entity.behavior.EntityFactory
import welbefen.database.entity.behavior.NoConnMeasurementEntity
import welbefen.database.entity.behavior.WifiMeasurementEntity
import welbefen.database.entity.behavior.WimaxMeasurementEntity
import welbefen.database.enums.BehaviorProcessedStatus
import welbefen.repository.base.BehaviorBaseRepository
import welbefen.repository.behavior.CellMeasurementRepositoryImpl
import welbefen.repository.behavior.DeviceTagReportRepositoryImpl
import welbefen.repository.behavior.EventRepositoryImpl
import welbefen.repository.behavior.NoConnMeasurementRepositoryImpl
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl
import welbefen.repository.behavior.WimaxMeasurementRepositoryImpl
import wefi.cl.CellSession
import wefi.cl.DeviceTag
import wefi.cl.EventReq
import wefi.cl.NoConnSession
import wefi.cl.ReqBehaviorV10
import wefi.cl.WifiSession
import wefi.cl.WimaxSession

object BehaviorStorageRoom {
    private val TAG = "BehaviorStorageRoom"
    /**
     * 14 days in milliseconds: 14 × 86,400,000 = 1,209,600,000, compared in shouldBeSent against
     * the time since an entity's lastAction.
     */
    private val MAX_RETRY_TIME = (14L * 86400000)

    /**
     * The cast to MutableList<Any> lets one readMeasurement fill all six typed lists, and each
     * list receives only what ToHessian returns for its own type. fixWifiInetState must run first
     * so that wifi rows it resets to WAITING are picked up by this same call.
     */
    @Suppress("UNCHECKED_CAST")
    fun readMeasurementsFromDatabase(
        wifiMsrList: MutableList<WifiSession>,
        cellSessList: MutableList<CellSession>,
        wimaxSessList: MutableList<WimaxSession>,
        noConnSessList: MutableList<NoConnSession>,
        eventList: MutableList<EventReq>,
        tagList: MutableList<DeviceTag>,
        adjuster: SessionAdjuster
    )
    {
        fixWifiInetState()

        readMeasurement(WifiMeasurementRepositoryImpl,          MeasurementType.WIFI,      adjuster, wifiMsrList as MutableList<Any>)
        readMeasurement(CellMeasurementRepositoryImpl,          MeasurementType.CELL,      adjuster, cellSessList as MutableList<Any>)
        readMeasurement(WimaxMeasurementRepositoryImpl,         MeasurementType.WIMAX,     adjuster, wimaxSessList as MutableList<Any>)
        readMeasurement(NoConnMeasurementRepositoryImpl,        MeasurementType.NO_CONN,   adjuster, noConnSessList as MutableList<Any>)
        readMeasurement(EventRepositoryImpl,                    MeasurementType.EVENT,     adjuster, eventList as MutableList<Any>)
        readMeasurement(DeviceTagReportRepositoryImpl,          MeasurementType.DEVICE_TAG,adjuster, tagList as MutableList<Any>)

        Log.d(TAG, "readMeasurementsFromDatabase wifi entries: ${wifiMsrList.size}")
    }

    /**
     * Loads every wifi row and saves back only those whose status was INVALIDINETSTATE.
     */
    private fun fixWifiInetState() {

        var wifiEntities = WifiMeasurementRepositoryImpl.read()

        // re-evaluate the inet state of records marked as having an invalid one and queue them again
        wifiEntities = wifiEntities.filter {wifiEntity -> wifiEntity.processed == BehaviorProcessedStatus.INVALIDINETSTATE }
        wifiEntities.forEach {wifiEntity ->
            wifiEntity.processed = BehaviorProcessedStatus.WAITING
            // The SSID is passed to fixInetState without its surrounding double quotes, and a null
            // stored state is treated as INS_UNKNOWN.
            var unQuotesStr = TextUtil.removeDoubleQuotes(wifiEntity.ssid.toString());
            wifiEntity.tInetState = InetStateHistory.fixInetState(unQuotesStr, wifiEntity.tInetState ?: TInetState.INS_UNKNOWN)
            WifiMeasurementRepositoryImpl.update(wifiEntity)
        }
    }

    private fun readMeasurement(
        repo : BehaviorBaseRepository<*>,
        measType: MeasurementType,
        adjuster: SessionAdjuster? = null,
        list : MutableList<Any>)
    {
        // Clearing first means the caller's list holds only rows read by this call, and is left
        // empty when nothing qualifies.
        list.clear()
        // The filter has side effects, because shouldBeSent deletes expired rows while the list is
        // being filtered.
        repo.read()
            .filter{ entity -> shouldBeSent(repo, entity as BehaviorBaseEntity)  }
            .forEach{ wifiEntity ->
                val entity = wifiEntity as BehaviorBaseEntity
                // The row is marked READSUCCESSED before conversion, so a later read skips it
                // unless its status is set back to WAITING or to a status whose isFail is true.
                repo.markProcessedByTime(entity, BehaviorProcessedStatus.READSUCCESSED, "")
                val msr = MeasurementFactory.create(measType);
                msr.fromEntity(entity)
                // Only MsrBase measurements go through the adjuster; other types and calls with a
                // null adjuster add the converted value unchanged.
                if (msr is MsrBase && adjuster != null) {
                    adjuster.Adjust((msr as MsrBase))
                }
                // ToHessian must return non-null here; a null makes the !! throw and ends this
                // read.
                list.add(msr.ToHessian()!!)
            }
    }

    /**
     * Example: a lastAction 15 days ago gives 1,296,000,000 ms, which is more than 1,209,600,000,
     * so the row is deleted and false is returned. At exactly 14 days the row survives, because
     * the comparison is strict.
     */
    private fun shouldBeSent (repo: BehaviorBaseRepository<*>, entity : BehaviorBaseEntity) : Boolean{
        // more than 14 days old.. remove from database
        val timeSinceLAstAction = System.currentTimeMillis() - entity.lastAction
        if ( timeSinceLAstAction > MAX_RETRY_TIME)
        {
            repo.delete(entity.id)
            return false
        }

        val entityIsReadyForProcessing = entity.processed == BehaviorProcessedStatus.WAITING
        val entityFailedPreviously = entity.processed.isFail
        // A row that has not expired is sent again only when it is WAITING or its status counts as
        // failed.
        val should = entityIsReadyForProcessing || entityFailedPreviously
        return should
    }


    /**
     * If a temp row exists, its fields overwrite the given measurement. Otherwise the argument is
     * returned untouched, and in both cases the same object is returned.
     */
    fun loadWifiFromPreviousSession(wifiMeasurement: WifiMeasurement): WifiMeasurement {
        val previousSessionWifiMeasurement: WifiMeasurementEntity? = WifiMeasurementRepositoryImpl.readTemp()
        if (previousSessionWifiMeasurement != null) {
            wifiMeasurement.fromEntity(previousSessionWifiMeasurement)
        }

        return wifiMeasurement
    }

    /**
     * Same as the wifi loader, using the cell temp row.
     */
    fun loadCellFromPreviousSession(cellMeasurement: CellMeasurement): CellMeasurement {
        val previousSesionCellMeasurement: CellMeasurementEntity? = CellMeasurementRepositoryImpl.readTemp()
        if (previousSesionCellMeasurement != null) {
            cellMeasurement.fromEntity(previousSesionCellMeasurement)
        }

        return cellMeasurement
    }

    /**
     * Same as the wifi loader, using the wimax temp row.
     */
    fun loadWimaxFromPreviousSession(wimaxMeasurement: WimaxMeasurement): WimaxMeasurement {
        val previousSessionWimaxMeasurement: WimaxMeasurementEntity? = WimaxMeasurementRepositoryImpl.readTemp()
        if (previousSessionWimaxMeasurement != null) {
            wimaxMeasurement.fromEntity(previousSessionWimaxMeasurement)
        }

        return wimaxMeasurement
    }


    /**
     * Same as the wifi loader, using the no-connection temp row.
     */
    fun loadNoConnFromPreviousSession(noConnMeasurement: NoConnMeasurement): NoConnMeasurement {
        val previousSessionNoConnMeasurement: NoConnMeasurementEntity? = NoConnMeasurementRepositoryImpl.readTemp()
        if (previousSessionNoConnMeasurement != null) {
            noConnMeasurement.fromEntity(previousSessionNoConnMeasurement)
        }

        return noConnMeasurement
    }


    /**
     * Returns 0 without writing for temp entries or in dataless mode. Returns -1 when the
     * factories give no entity or repository, or when an exception occurs before create returns.
     * Otherwise returns the id of the new row.
     */
    fun toDatabase(msr : StorageItemDatabaseItf, tempEntry: Boolean) : Long
    {
        if (tempEntry)
            return 0

        if (WeFiConfig.isDataless) {
            Log.d(TAG,"toDatabase - isDataless so not saved")
            return 0
        }

        var entityId: Long = -1

        try {
            val dbBehaviourEntity = EntityFactory.createEntity(msr.storageItemType)
            @Suppress("UNCHECKED_CAST")
            val dbBehaviourRepo   = RepositoryFactory.getRepository(msr.storageItemType) as BehaviorBaseRepository<BehaviorBaseEntity>?

            if (dbBehaviourEntity != null && dbBehaviourRepo != null) {
                Log.d(TAG,"toDatabase - entity: ${dbBehaviourEntity!!::class.simpleName}")
                // The order is fixed: toEntity fills the entity, preSave runs before the insert,
                // temp rows of this type are deleted, then create inserts the row, and postSave
                // receives the new id.
                msr.toEntity(dbBehaviourEntity!!)
                msr.preSave(dbBehaviourEntity!!)
                dbBehaviourRepo.deleteTemps()
                entityId = dbBehaviourRepo.create(dbBehaviourEntity!!)
                msr.postSave(entityId, dbBehaviourEntity!!)

                // This is debug feedback only, shown for wifi and cell entities when the save
                // mode's shouldShow returns true.
                if (SingleWeFiApp.getInstance().getBehaviorDataSaveMode().shouldShow()) {
                    if (dbBehaviourEntity is WifiMeasurementEntity) {
                        Util.logdSplit("BehaviorStorageRoom", "", "toDatabase: tempEntry: $tempEntry   type: ${msr.storageItemType} ${WeFiUtil.getStackTraceStr(20, 0)}")
                        // The Toast is posted to the main looper so it is shown on the UI thread
                        // whatever thread called toDatabase.
                        Handler(Looper.getMainLooper()).post {
                            val ssid = (dbBehaviourEntity as WifiMeasurementEntity).ssid
                            val inetState = (dbBehaviourEntity as WifiMeasurementEntity).tInetState
                            Toast.makeText(SingleWeFiApp.getInstance().App().applicationContext, "Recording connection. ssid $ssid  inetstate: $inetState", Toast.LENGTH_LONG).show()
                        }
                    } else if (dbBehaviourEntity is CellMeasurementEntity) {
                        Util.logdSplit("BehaviorStorageRoom", "", "toDatabase: tempEntry: $tempEntry   type: ${msr.storageItemType} ${WeFiUtil.getStackTraceStr(20, 0)}")
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(SingleWeFiApp.getInstance().App().applicationContext, "Recording connection. cell", Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        } catch(ex:Exception) {
            // Exceptions are printed and swallowed. If create succeeded before a later step threw,
            // the real id is still returned.
            ex.printStackTrace()
        }
        return entityId
    }


    fun forceSend(id : Long) {
        // Applies to wifi rows only; resetting the row to WAITING makes the next
        // readMeasurementsFromDatabase include it.
        WifiMeasurementRepositoryImpl.update(WifiMeasurementRepositoryImpl.readSingle(id)?.apply { this.processed = BehaviorProcessedStatus.WAITING })
    }

    /**
     * For each session list in the message, stores the Hessian result and error text, with a null
     * error becoming an empty string. It then sets HESSIANSUCCESS when the result is WF_HES_OK and
     * HESSIANERROR otherwise. Null lists are skipped. Lists are handled in the order cell, device
     * tag, no-connection, event, wifi, wimax, so an exception leaves later lists unmarked.
     */
    fun recordHessianResult(messageV10: ReqBehaviorV10, tHesResult: THesResult, err: String?)
    {
        try {
            messageV10.cellSessions?.forEach      { cellSession ->   CellMeasurementRepositoryImpl.recordHessianResult(cellSession, tHesResult, err.orEmpty())
                CellMeasurementRepositoryImpl.markProcessedByTime(cellSession, if (tHesResult == THesResult.WF_HES_OK) BehaviorProcessedStatus.HESSIANSUCCESS else
                    BehaviorProcessedStatus.HESSIANERROR, err.orEmpty())}
            messageV10.deviceTags?.forEach        { deviceTag -> DeviceTagReportRepositoryImpl.recordHessianResult(deviceTag, tHesResult, err.orEmpty())
                DeviceTagReportRepositoryImpl.markProcessedByTime(deviceTag, if (tHesResult == THesResult.WF_HES_OK) BehaviorProcessedStatus.HESSIANSUCCESS else
                    BehaviorProcessedStatus.HESSIANERROR, err.orEmpty())}
            messageV10.noConnSessions?.forEach    { noConnSess -> NoConnMeasurementRepositoryImpl.recordHessianResult(noConnSess, tHesResult, err.orEmpty())
                NoConnMeasurementRepositoryImpl.markProcessedByTime(noConnSess, if (tHesResult == THesResult.WF_HES_OK) BehaviorProcessedStatus.HESSIANSUCCESS else
                    BehaviorProcessedStatus.HESSIANERROR, err.orEmpty())}
            messageV10.eventList?.forEach         { reqEventv10 ->   EventRepositoryImpl.recordHessianResult(reqEventv10, tHesResult, err.orEmpty())
                EventRepositoryImpl.markProcessedByTime(reqEventv10, if (tHesResult == THesResult.WF_HES_OK) BehaviorProcessedStatus.HESSIANSUCCESS else
                    BehaviorProcessedStatus.HESSIANERROR, err.orEmpty())}
            messageV10.wifiSessions?.forEach      { wifiSession -> WifiMeasurementRepositoryImpl.recordHessianResult(wifiSession, tHesResult, err.orEmpty())
                WifiMeasurementRepositoryImpl.markProcessedByTime(wifiSession, if (tHesResult == THesResult.WF_HES_OK) BehaviorProcessedStatus.HESSIANSUCCESS else
                    BehaviorProcessedStatus.HESSIANERROR, err.orEmpty())}
            messageV10.wimaxSessions?.forEach     { wimaxSession -> WimaxMeasurementRepositoryImpl.recordHessianResult(wimaxSession, tHesResult, err.orEmpty())
                WimaxMeasurementRepositoryImpl.markProcessedByTime(wimaxSession, if (tHesResult == THesResult.WF_HES_OK) BehaviorProcessedStatus.HESSIANSUCCESS else
                    BehaviorProcessedStatus.HESSIANERROR, err.orEmpty())}
        }catch (ex:Exception) {
            ex.printStackTrace()
        }
    }
    fun saveAllToDatabase() : Boolean {
        return true
    }


    /**
     * Forwards with an empty fail message.
     */
    fun updateStatus(messageV10: ReqBehaviorV10, behaviorProcessedStatus: BehaviorProcessedStatus) {
        updateStatus(messageV10, behaviorProcessedStatus, "")
    }

    /**
     * Sets one status on every entry of every list in the message without recording a Hessian
     * result, and null lists are skipped.
     */
    fun updateStatus(messageV10: ReqBehaviorV10, behaviorProcessedStatus: BehaviorProcessedStatus, failMessage: String = "") {
        messageV10.cellSessions?.forEach {     behaviorEntity ->   CellMeasurementRepositoryImpl.markProcessedByTime(behaviorEntity, behaviorProcessedStatus, failMessage)}
        messageV10.deviceTags?.forEach {       deviceTag ->        DeviceTagReportRepositoryImpl.markProcessedByTime(deviceTag,   behaviorProcessedStatus, failMessage)}
        messageV10.eventList?.forEach {        reqEventv10 ->      EventRepositoryImpl.markProcessedByTime(reqEventv10,   behaviorProcessedStatus, failMessage)}
        messageV10.noConnSessions?.forEach {   noConnSess ->       NoConnMeasurementRepositoryImpl.markProcessedByTime(noConnSess, behaviorProcessedStatus, failMessage)}
        messageV10.wifiSessions?.forEach {     wifiSess ->         WifiMeasurementRepositoryImpl.markProcessedByTime(wifiSess,   behaviorProcessedStatus, failMessage)}
        messageV10.wimaxSessions?.forEach {    wimaxSess ->        WimaxMeasurementRepositoryImpl.markProcessedByTime(wimaxSess,  behaviorProcessedStatus, failMessage)}
    }

    /**
     * Sums the non-temp row counts of all six repositories.
     */
    fun countNonTemps(): Int {
        return (CellMeasurementRepositoryImpl.countNonTemps() +
                DeviceTagReportRepositoryImpl.countNonTemps() +
                EventRepositoryImpl.countNonTemps() +
                NoConnMeasurementRepositoryImpl.countNonTemps() +
                WifiMeasurementRepositoryImpl.countNonTemps() +
                WimaxMeasurementRepositoryImpl.countNonTemps())
    }


}
