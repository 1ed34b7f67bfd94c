/*
 * Keeps the behavior manager's running state (the last cell, WiMax and WiFi sessions, the
 * own-traffic session, WeFi state, a decision counter and flags) so it can be saved and restored
 * across runs. LoadCommonFromPreviousRun restores the newest stored record or resets to defaults,
 * and StoreSelf replaces stored records with the current state. The same fields map to a database
 * entity through toEntity and fromEntity, and to a fixed binary layout through ToFile and
 * FromFile. Separate helpers store or clear temporary per-connection-type measurements in their
 * own repositories.
 */
package com.bratenor.behave;

import com.bratenor.file.WfBinFileReader;
import com.bratenor.file.WfBinFileWriter;
import com.bratenor.logger.WfLog;
import com.bratenor.types.hes.TConnType;
import com.bratenor.util.lang.xcpt.WfException;

import java.io.IOException;

import welbefen.database.entity.behavior.BehaviorBaseEntity;
import welbefen.database.entity.behavior.IncompleteMeasurementsEntity;
import welbefen.repository.behavior.CellMeasurementRepositoryImpl;
import welbefen.repository.behavior.IncompleteMeasurementsRepositoryImpl;
import welbefen.repository.behavior.NoConnMeasurementRepositoryImpl;
import welbefen.repository.behavior.WifiMeasurementRepositoryImpl;
import welbefen.repository.behavior.WimaxMeasurementRepositoryImpl;

//##############################################################################
//#
//#    Incomplete measurements class
//#
//##############################################################################
public class IncompleteMeasurements extends BehaviorBase {

    //--------------------------------------------------------------------
    //    Module wide statics
    //--------------------------------------------------------------------
    private static final String module = "BehaviorMgr";
    /**
     * Flag values for toDatabase: every temporary measurement store passes NO_SUB_SESSION_THRPT,
     * and only StoreSelf passes SUB_SESSION_THRPT.
     */
    private static final boolean NO_SUB_SESSION_THRPT = false;
    private static final boolean SUB_SESSION_THRPT = true;

    //--------------------------------------------------------------------
    //    Facilities of Behavior Management (Common)
    //--------------------------------------------------------------------
    public LayerTwoConn mCellSession;           // last Cell virtual session (closed or running)
    public LayerTwoConn mWimaxSession;          // last Wimax virtual session (closed or running)
    public LayerTwoConn mWiFiSession;           // last WiFi virtual session (closed or running)
    public LayerTwoConn mWeFiOwnTraffic;        // accumulate WeFi own traffic (scans, auth, etc.)
    public long mWeFiConnnectingStart;          // While WeFi manager connects an AP, this field will hold connection start timestamp
    /**
     * Like mWeFiConnnectingStart, Reset sets it to 0, and it is saved and restored with the rest
     * of the state.
     */
    public long mApStart;

    //--------------------------------------------------------------------
    //    WiFi sub-session related
    //--------------------------------------------------------------------
    public boolean mWeFiShutDown;
    public TWeFiState mWeFiState = TWeFiState.EIdle; // Behavior Manager WeFi state
    public int mCellDecisionCounter;              // a counter for Cell mobility decisions
    public boolean mWeFiStartsConnectingAfterCellDecision; // WeFi was already decided and moving to connecting state

    //--------------------------------------------------------------------
    //    Creator
    //--------------------------------------------------------------------
    public static IncompleteMeasurements Create(final  String loggerName) {
        // Two-step creation: the constructor resets every field, then Construct calls
        // WfMeasureFileMgr.Create; callers must use Create since the constructor is private.
        IncompleteMeasurements ic = new IncompleteMeasurements(loggerName);
        ic.Construct();
        return ic;
    }

    //--------------------------------------------------------------------
    //    Construction helpers
    //--------------------------------------------------------------------
    private void Construct() {
        WfMeasureFileMgr.Create();
    }

    private IncompleteMeasurements(final  String loggerName) {
        Reset();
    }

    /**
     * Restores defaults for every field: both timestamps 0, four new session objects, idle state,
     * zero counter and both flags false; used at construction and by ClearCommon.
     */
    private void Reset () {
        mWeFiConnnectingStart = 0;
        mApStart = 0;

        // Only the cell session is created with true as the first argument; WiMax, WiFi and own
        // traffic get false.
        mCellSession = LayerTwoConn.Create(true, "Cell");
        mWimaxSession = LayerTwoConn.Create(false, "Wimax");
        mWiFiSession = LayerTwoConn.Create(false, "Wifi");
        mWeFiOwnTraffic = LayerTwoConn.Create(false, "WeFi");

        mWeFiState = TWeFiState.EIdle;
        mCellDecisionCounter = 0;
        mWeFiStartsConnectingAfterCellDecision = false; // WeFi was already decided and moving to connecting state
        mWeFiShutDown = false;
    }

    //--------------------------------------------------------------------
    //    Behavior Management - Temporary stored measurements (WiFi)
    //--------------------------------------------------------------------
    public void ClearTempWiFi() {
        // Deletes only the temporary WiFi rows; the other ClearTemp methods do the same for their
        // own repository.
        WifiMeasurementRepositoryImpl.INSTANCE.deleteTemps();
    }

    //--------------------------------------------------------------------
    //    Behavior Management - Temporary stored measurements (Cell)
    //--------------------------------------------------------------------
    public void ClearTempCell() {
        CellMeasurementRepositoryImpl.INSTANCE.deleteTemps();
    }

    //--------------------------------------------------------------------
    //    Behavior Management - Temporary stored measurements (WiMax)
    //--------------------------------------------------------------------
    public void ClearTempWimax() {
        WimaxMeasurementRepositoryImpl.INSTANCE.deleteTemps();
    }

    //--------------------------------------------------------------------
    //    Behavior Management - Temporary stored measurements (None)
    //--------------------------------------------------------------------
    public void ClearTempNoConn() {
        NoConnMeasurementRepositoryImpl.INSTANCE.deleteTemps();
    }

    //--------------------------------------
    //    Behavior Management - Common
    //--------------------------------------
    private void ClearCommon() {
        // The stored record is deleted and memory reset together, so neither keeps the old state.
        IncompleteMeasurementsRepositoryImpl.INSTANCE.delete();
        Reset();
    }

    /**
     * Restores from the newest stored record; when none is found, it calls the repository delete
     * and falls back to Reset defaults, so memory and storage start empty together.
     */
    public void LoadCommonFromPreviousRun() {
        IncompleteMeasurementsEntity ic = IncompleteMeasurementsRepositoryImpl.INSTANCE.readNewest();
        if (ic != null) {

                fromEntity(ic);
        } else {
            ClearCommon();
        }
    }   

    public void StoreTempWiFi(final  WifiMeasurement msr) {
        // Temporary stores all pass the sub-session flag off.
        msr.toDatabase(NO_SUB_SESSION_THRPT);
    }   

    public void StoreTempCell(final  CellMeasurement msr) {
        msr.toDatabase(NO_SUB_SESSION_THRPT);
    }   

    public void StoreTempWimax(final  WimaxMeasurement msr) {
        msr.toDatabase(NO_SUB_SESSION_THRPT);
    }

    /**
     * Accepts any connection measurement and stores it like the typed methods above; the result is
     * always 0.
     */
    public int StoreTempByConnType(final  ConnMeasurement msr) {
        msr.toDatabase(NO_SUB_SESSION_THRPT);
        return 0;
    }

    public void StoreTempNoConn(final  NoConnMeasurement msr) {
        msr.toDatabase(NO_SUB_SESSION_THRPT);
    }

    /**
     * Deletes every earlier record before writing, and writes with the sub-session flag on, unlike
     * the temporary stores.
     */
    public void StoreSelf() {
        IncompleteMeasurementsRepositoryImpl.INSTANCE.deleteAll();
        (this).toDatabase(SUB_SESSION_THRPT);
    }

    @Override
    public void toEntity(final  BehaviorBaseEntity entity) {
        // The cast requires an IncompleteMeasurementsEntity; any other entity type throws
        // ClassCastException.
        IncompleteMeasurementsEntity incompleteMeasurementsEntity = (IncompleteMeasurementsEntity) entity;
        incompleteMeasurementsEntity.setWeFiConnnectingStart(mWeFiConnnectingStart);
        incompleteMeasurementsEntity.setApStart(mApStart);
        incompleteMeasurementsEntity.setCellSession(mCellSession);
        incompleteMeasurementsEntity.setWimaxSession(mWimaxSession);
        incompleteMeasurementsEntity.setWifiSession(mWiFiSession);
        incompleteMeasurementsEntity.setWeFiOwnTraffic(mWeFiOwnTraffic);
        incompleteMeasurementsEntity.setWeFiState(mWeFiState);
        incompleteMeasurementsEntity.setCellDecisionCounter(mCellDecisionCounter);
        incompleteMeasurementsEntity.setWeFiStartsConnectingAfterCellDecision(mWeFiStartsConnectingAfterCellDecision);
        incompleteMeasurementsEntity.setWeFiShutDown(mWeFiShutDown);
    }

    @Override
    public void fromEntity(final  BehaviorBaseEntity entity) {
        // Same cast rule as toEntity; the session fields take whatever objects the entity returns
        // instead of those built by Reset.
        IncompleteMeasurementsEntity incompleteMeasurementsEntity = (IncompleteMeasurementsEntity)entity;
        mWeFiConnnectingStart = incompleteMeasurementsEntity.getWeFiConnnectingStart();
        mApStart = incompleteMeasurementsEntity.getApStart();
        mCellSession = incompleteMeasurementsEntity.getCellSession();
        mWimaxSession = incompleteMeasurementsEntity.getWimaxSession();
        mWiFiSession = incompleteMeasurementsEntity.getWifiSession();
        mWeFiOwnTraffic = incompleteMeasurementsEntity.getWeFiOwnTraffic();
        mWeFiState = incompleteMeasurementsEntity.getWeFiState();
        mCellDecisionCounter = incompleteMeasurementsEntity.getCellDecisionCounter();
        mWeFiStartsConnectingAfterCellDecision = incompleteMeasurementsEntity.getWeFiStartsConnectingAfterCellDecision();
        mWeFiShutDown = incompleteMeasurementsEntity.getWeFiShutDown();
    }

    //--------------------------------------------------------------------
    //    Behavior Management - Common
    //--------------------------------------------------------------------
    @Override
    public void ToFile(WfBinFileWriter out) throws IOException {
        // The write order is the file layout, and FromFile reads in the same order: two 64-bit
        // timestamps, the four sessions, the state as one byte, a 32-bit counter and two booleans.
        out.WriteInt64(mWeFiConnnectingStart);
        out.WriteInt64(mApStart);
        mCellSession.ToFile(out);
        mWimaxSession.ToFile(out);
        mWiFiSession.ToFile(out);
        mWeFiOwnTraffic.ToFile(out);
        // The state code is cast to a byte, so it must lie in -128 to 127 to read back unchanged;
        // for example 130 would be read as -126.
        out.WriteInt8((byte) mWeFiState.FromEnumToInt());
        out.WriteInt32(mCellDecisionCounter);
        out.WriteBoolean(mWeFiStartsConnectingAfterCellDecision);
        out.WriteBoolean(mWeFiShutDown);
    }

    @Override
    public void FromFile(WfBinFileReader in, long timeStampRebase) throws IOException {
        mWeFiConnnectingStart = in.ReadInt64();
        mApStart = in.ReadInt64();
        // Sessions are read into the existing objects, so all four must be non-null before
        // FromFile is called.
        mCellSession.FromFile(in);
        mWimaxSession.FromFile(in);
        mWiFiSession.FromFile(in);
        mWeFiOwnTraffic.FromFile(in);
        // The state byte is read in its stream position but converted only after the remaining
        // fields, so an unknown code raises IOException with the whole record consumed and the
        // other fields already overwritten.
        final byte stateByte = in.ReadInt8();
        mCellDecisionCounter = in.ReadInt32();
        mWeFiStartsConnectingAfterCellDecision = in.ReadBoolean();
        mWeFiShutDown = in.ReadBoolean();
        try {
            mWeFiState = TWeFiState.FromIntToEnum(stateByte);
        } catch (WfException e) {
            throw new IOException("Unsupported WeFi state found in file");
        }
    }

    /**
     * Maps a connection type to its session; any type other than WiFi, cell or WiMax logs an error
     * and returns null.
     */
    public LayerTwoConn SessionByConnType(final  TConnType connType) {
        LayerTwoConn session = null;
        switch (connType) {
            case CNT_WIFI:
                session = mWiFiSession;
                break;
            case CNT_CELL:
                session = mCellSession;
                break;
            case CNT_WIMAX:
                session = mWimaxSession;
                break;

            default:
                WfLog.Err(module, new StringBuilder("No session for connection type ").append(connType));
                break;
        }
        return session;
    }

    @Override
    public TStorageItemType getStorageItemType() {
        return TStorageItemType.SIT_INCOMPLETE_MEASUREMENTS;
    }

    @Override
    public int GetStorageItemType() {
        // The int form returns the fixed value -1, while getStorageItemType above returns
        // SIT_INCOMPLETE_MEASUREMENTS.
        return -1;
    }

}
