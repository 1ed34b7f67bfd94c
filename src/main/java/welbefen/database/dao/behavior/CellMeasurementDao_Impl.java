package welbefen.database.dao.behavior;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bratenor.hessian.THesResult;
import com.bratenor.types.TConnMode;
import com.bratenor.types.hes.TCellSubTech;
import com.bratenor.types.hes.TCellTech;
import com.bratenor.types.hes.TConnFilter;
import com.bratenor.types.hes.TInetState;
import com.bratenor.types.hes.TSessType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import wefi.cl.CellData;
import wefi.cl.CellSubTechData;
import wefi.cl.CnrScan;
import wefi.cl.LocationAndAccuracy;
import wefi.cl.OsVersion;
import wefi.cl.SessionData;
import wefi.cl.WimaxData;
import welbefen.database.converter.CellDataConvertor;
import welbefen.database.converter.CellSubTechDataMapConvertor;
import welbefen.database.converter.CnrScanArrayConvertor;
import welbefen.database.converter.LocationAndAccuracyConvertor;
import welbefen.database.converter.OsVersionConvertor;
import welbefen.database.converter.SessionDataConvertor;
import welbefen.database.converter.WimaxDataConvertor;
import welbefen.database.entity.behavior.CellMeasurementEntity;
import welbefen.database.enums.BehaviorProcessedStatus;

/**
 * Room access to CellMeasurement rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CellMeasurementDao_Impl implements CellMeasurementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CellMeasurementEntity> __insertionAdapterOfCellMeasurementEntity;

  private final CellDataConvertor __cellDataConvertor = new CellDataConvertor();

  private final CellSubTechDataMapConvertor __cellSubTechDataMapConvertor = new CellSubTechDataMapConvertor();

  private final CnrScanArrayConvertor __cnrScanArrayConvertor = new CnrScanArrayConvertor();

  private final LocationAndAccuracyConvertor __locationAndAccuracyConvertor = new LocationAndAccuracyConvertor();

  private final OsVersionConvertor __osVersionConvertor = new OsVersionConvertor();

  private final SessionDataConvertor __sessionDataConvertor = new SessionDataConvertor();

  private final WimaxDataConvertor __wimaxDataConvertor = new WimaxDataConvertor();

  private final EntityDeletionOrUpdateAdapter<CellMeasurementEntity> __deletionAdapterOfCellMeasurementEntity;

  private final EntityDeletionOrUpdateAdapter<CellMeasurementEntity> __updateAdapterOfCellMeasurementEntity;

  private final SharedSQLiteStatement __preparedStmtOfMarkRead;

  private final SharedSQLiteStatement __preparedStmtOfMarkRead_1;

  private final SharedSQLiteStatement __preparedStmtOfMarkProcessed;

  private final SharedSQLiteStatement __preparedStmtOfMarkSent;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedTemps;

  private final SharedSQLiteStatement __preparedStmtOfMarkNotTemp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateIdInIdTable;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTemps;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  private final SharedSQLiteStatement __preparedStmtOfMarkWaitingBeforeTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTime;

  private final SharedSQLiteStatement __preparedStmtOfMarkProcessedByTime;

  private final SharedSQLiteStatement __preparedStmtOfRecordHessianResult;

  public CellMeasurementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCellMeasurementEntity = new EntityInsertionAdapter<CellMeasurementEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `CellMeasurement` (`id`,`cellSubTech`,`cellSubTechDataMap`,`cellTech`,`cellTechChanged`,`mobileHs`,`telephonyDisplayInfo`,`avgLinkSpeed`,`avgRssi`,`bw`,`capexTrafficCost`,`connectedGrade`,`curRssi`,`deviceSupports5g`,`disconnectReason`,`endAbsRx`,`endAbsTx`,`exitBer`,`exitEcio`,`exitLinkSpeed`,`ignoreThis`,`incRx`,`incTx`,`latency`,`maxBer`,`maxLinkSpeed`,`maxRssi`,`maxRxThrpt`,`maxRxThrptBytes`,`maxTxThrpt`,`maxTxThrptBytes`,`mCapex`,`minEcio`,`minLinkSpeed`,`minRssi`,`mOpex`,`mvalidRssiFound`,`mVirtual`,`negDeltaRx`,`negDeltaTx`,`opexTrafficCost`,`opnNetworkId`,`posDeltaRx`,`posDeltaTx`,`rx`,`startAbsRx`,`startAbsTx`,`startBer`,`startEcio`,`startLinkSpeed`,`startRssi`,`thrptTimeMilli`,`tx`,`usedApi`,`wAvgLatency`,`wAvgRxThrpt`,`wAvgTxThrpt`,`wefiEngRx`,`wefiEngTx`,`wefiRx`,`wefiTx`,`apList`,`batteryChargingDuration`,`batteryChargingStartTime`,`batteryPercentBegin`,`batteryPercentEnd`,`bgFetchCount`,`candidatesWiFi`,`cellData`,`connectionId`,`connFilter`,`connMode`,`crashState`,`crTmLcl`,`crTmSrvr`,`crTmUtc`,`distance`,`duration`,`group`,`groups`,`hostedAppPkgName`,`hostedAppVersion`,`location`,`locationForDistanceCalculation`,`locChangeCount`,`mMeasurementName`,`osVersion`,`parentConnId`,`permsBitFlag`,`provId`,`sessionData`,`sessType`,`wefiVersion`,`wifiAround`,`wifiState`,`wimaxData`,`tInetState`,`activeMode`,`createExtraVirtualSessions`,`bestCandidateType`,`bestCandidateGradeCnr`,`read`,`processed`,`sent`,`deleted`,`tempEntry`,`lastAction`,`idInIdTable`,`exceptionMessage`,`hessianResult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CellMeasurementEntity value) {
        __bindCellMeasurementEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfCellMeasurementEntity = new EntityDeletionOrUpdateAdapter<CellMeasurementEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CellMeasurement` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CellMeasurementEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCellMeasurementEntity = new EntityDeletionOrUpdateAdapter<CellMeasurementEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CellMeasurement` SET `id` = ?,`cellSubTech` = ?,`cellSubTechDataMap` = ?,`cellTech` = ?,`cellTechChanged` = ?,`mobileHs` = ?,`telephonyDisplayInfo` = ?,`avgLinkSpeed` = ?,`avgRssi` = ?,`bw` = ?,`capexTrafficCost` = ?,`connectedGrade` = ?,`curRssi` = ?,`deviceSupports5g` = ?,`disconnectReason` = ?,`endAbsRx` = ?,`endAbsTx` = ?,`exitBer` = ?,`exitEcio` = ?,`exitLinkSpeed` = ?,`ignoreThis` = ?,`incRx` = ?,`incTx` = ?,`latency` = ?,`maxBer` = ?,`maxLinkSpeed` = ?,`maxRssi` = ?,`maxRxThrpt` = ?,`maxRxThrptBytes` = ?,`maxTxThrpt` = ?,`maxTxThrptBytes` = ?,`mCapex` = ?,`minEcio` = ?,`minLinkSpeed` = ?,`minRssi` = ?,`mOpex` = ?,`mvalidRssiFound` = ?,`mVirtual` = ?,`negDeltaRx` = ?,`negDeltaTx` = ?,`opexTrafficCost` = ?,`opnNetworkId` = ?,`posDeltaRx` = ?,`posDeltaTx` = ?,`rx` = ?,`startAbsRx` = ?,`startAbsTx` = ?,`startBer` = ?,`startEcio` = ?,`startLinkSpeed` = ?,`startRssi` = ?,`thrptTimeMilli` = ?,`tx` = ?,`usedApi` = ?,`wAvgLatency` = ?,`wAvgRxThrpt` = ?,`wAvgTxThrpt` = ?,`wefiEngRx` = ?,`wefiEngTx` = ?,`wefiRx` = ?,`wefiTx` = ?,`apList` = ?,`batteryChargingDuration` = ?,`batteryChargingStartTime` = ?,`batteryPercentBegin` = ?,`batteryPercentEnd` = ?,`bgFetchCount` = ?,`candidatesWiFi` = ?,`cellData` = ?,`connectionId` = ?,`connFilter` = ?,`connMode` = ?,`crashState` = ?,`crTmLcl` = ?,`crTmSrvr` = ?,`crTmUtc` = ?,`distance` = ?,`duration` = ?,`group` = ?,`groups` = ?,`hostedAppPkgName` = ?,`hostedAppVersion` = ?,`location` = ?,`locationForDistanceCalculation` = ?,`locChangeCount` = ?,`mMeasurementName` = ?,`osVersion` = ?,`parentConnId` = ?,`permsBitFlag` = ?,`provId` = ?,`sessionData` = ?,`sessType` = ?,`wefiVersion` = ?,`wifiAround` = ?,`wifiState` = ?,`wimaxData` = ?,`tInetState` = ?,`activeMode` = ?,`createExtraVirtualSessions` = ?,`bestCandidateType` = ?,`bestCandidateGradeCnr` = ?,`read` = ?,`processed` = ?,`sent` = ?,`deleted` = ?,`tempEntry` = ?,`lastAction` = ?,`idInIdTable` = ?,`exceptionMessage` = ?,`hessianResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CellMeasurementEntity value) {
        __bindCellMeasurementEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(111, value.getId());
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET read = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET read = ?, lastAction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkProcessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET processed = ?, lastAction = ?, exceptionMessage = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET sent = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET deleted = 1, lastAction = ? WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET tempEntry = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIdInIdTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET idInIdTable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CellMeasurement WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CellMeasurement";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CellMeasurement WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CellMeasurement WHERE processed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWaitingBeforeTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET processed = ?, lastAction = ? WHERE tempEntry = 0 AND lastAction < ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET deleted = 1, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CellMeasurement";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CellMeasurement WHERE crTmLcl = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkProcessedByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET processed = ?, lastAction = ?, exceptionMessage = ? WHERE crTmLcl = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecordHessianResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CellMeasurement SET hessianResult = ?, lastAction = ?, exceptionMessage = ? WHERE crTmLcl = ?";
        return _query;
      }
    };
  }

  @Override
  public Long create(final CellMeasurementEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfCellMeasurementEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> create(final List<CellMeasurementEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfCellMeasurementEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final CellMeasurementEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfCellMeasurementEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final CellMeasurementEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfCellMeasurementEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRead(final long id, final boolean read, final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead.acquire();
    int _argIndex = 1;
    final int _tmpRead = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmpRead);
    _argIndex++;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex++;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRead.release(_stmt);
    }
  }

  @Override
  public void markRead(final boolean read, final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRead_1.acquire();
    int _argIndex = 1;
    final int _tmpRead = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmpRead);
    _argIndex++;
    _stmt.bindLong(_argIndex, timeStamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkRead_1.release(_stmt);
    }
  }

  @Override
  public void markProcessed(final long id, final BehaviorProcessedStatus processed, final long timeStamp, final String exceptionMessage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkProcessed.acquire();
    int _argIndex = 1;
    if (processed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __BehaviorProcessedStatus_enumToString(processed));
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex++;
    if (exceptionMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exceptionMessage);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkProcessed.release(_stmt);
    }
  }

  @Override
  public void markSent(final long id, final boolean sent, final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSent.acquire();
    int _argIndex = 1;
    final int _tmpSent = sent ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmpSent);
    _argIndex++;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex++;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkSent.release(_stmt);
    }
  }

  @Override
  public void markDeletedTemps(final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedTemps.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeletedTemps.release(_stmt);
    }
  }

  @Override
  public void markNotTemp(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkNotTemp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkNotTemp.release(_stmt);
    }
  }

  @Override
  public void updateIdInIdTable(final long id, final long idInIdTable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateIdInIdTable.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, idInIdTable);
    _argIndex++;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateIdInIdTable.release(_stmt);
    }
  }

  @Override
  public void deleteTemps() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTemps.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTemps.release(_stmt);
    }
  }

  @Override
  public Integer delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }

  @Override
  public void delete(final BehaviorProcessedStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __BehaviorProcessedStatus_enumToString(status));
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_2.release(_stmt);
    }
  }

  @Override
  public int countTemps() {
    final String _sql = "SELECT COUNT(*) FROM CellMeasurement WHERE tempEntry = 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countNonTemps() {
    final String _sql = "SELECT COUNT(*) FROM CellMeasurement WHERE tempEntry = 0";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CellMeasurementEntity> read() {
    final String _sql = "SELECT * FROM CellMeasurement ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CellMeasurementEntity> _result = new ArrayList<CellMeasurementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CellMeasurementEntity _item;
        _item = __entityCursorConverter_CellMeasurementEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CellMeasurementEntity read(final long id) {
    final String _sql = "SELECT * FROM CellMeasurement WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CellMeasurementEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_CellMeasurementEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Re-queues the stored (not temporary) rows last touched before maxTimestamp.
  @Override
  public void markWaitingBeforeTimestamp(final long maxTimestamp, final long newTimestamp, final BehaviorProcessedStatus newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkWaitingBeforeTimestamp.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __BehaviorProcessedStatus_enumToString(newStatus));
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, newTimestamp);
    _argIndex++;
    _stmt.bindLong(_argIndex, maxTimestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkWaitingBeforeTimestamp.release(_stmt);
    }
  }

  @Override
  public void markDeleted(final long id, final long timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex++;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CellMeasurementEntity readTemp() {
    final String _sql = "SELECT * FROM CellMeasurement WHERE tempEntry = 1 ORDER BY id DESC LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final CellMeasurementEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_CellMeasurementEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CellMeasurementEntity> readDescending() {
    final String _sql = "SELECT * FROM CellMeasurement ORDER BY id DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CellMeasurementEntity> _result = new ArrayList<CellMeasurementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CellMeasurementEntity _item;
        _item = __entityCursorConverter_CellMeasurementEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByTime(final long crTmLc) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, crTmLc);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByTime.release(_stmt);
    }
  }

  @Override
  public void markProcessedByTime(final long crTmLc, final BehaviorProcessedStatus processed, final long timeStamp, final String exceptionMessage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkProcessedByTime.acquire();
    int _argIndex = 1;
    if (processed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __BehaviorProcessedStatus_enumToString(processed));
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex++;
    if (exceptionMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exceptionMessage);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, crTmLc);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkProcessedByTime.release(_stmt);
    }
  }

  @Override
  public void recordHessianResult(final long crTmLc, final THesResult hessianResult, final long timeStamp, final String exceptionMessage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRecordHessianResult.acquire();
    int _argIndex = 1;
    if (hessianResult == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __THesResult_enumToString(hessianResult));
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, timeStamp);
    _argIndex++;
    if (exceptionMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, exceptionMessage);
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, crTmLc);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRecordHessianResult.release(_stmt);
    }
  }


  private void __bindCellMeasurementEntity(SupportSQLiteStatement stmt, CellMeasurementEntity value) {
    stmt.bindLong(1, value.getId());
    if (value.getCellSubTech() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, __TCellSubTech_enumToString(value.getCellSubTech()));
    }
    final String _tmp;
    _tmp = __cellSubTechDataMapConvertor.mapToJsonString(value.getCellSubTechDataMap());
    if (_tmp == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, _tmp);
    }
    if (value.getCellTech() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, __TCellTech_enumToString(value.getCellTech()));
    }
    stmt.bindLong(5, value.getCellTechChanged());
    stmt.bindLong(6, value.getMobileHs());
    stmt.bindLong(7, value.getTelephonyDisplayInfo());
    stmt.bindLong(8, value.getAvgLinkSpeed());
    stmt.bindLong(9, value.getAvgRssi());
    stmt.bindLong(10, value.getBw());
    stmt.bindDouble(11, value.getCapexTrafficCost());
    stmt.bindLong(12, value.getConnectedGrade());
    stmt.bindLong(13, value.getCurRssi());
    final int _tmp_1;
    _tmp_1 = value.getDeviceSupports5g() ? 1 : 0;
    stmt.bindLong(14, _tmp_1);
    stmt.bindLong(15, value.getDisconnectReason());
    stmt.bindLong(16, value.getEndAbsRx());
    stmt.bindLong(17, value.getEndAbsTx());
    stmt.bindLong(18, value.getExitBer());
    stmt.bindLong(19, value.getExitEcio());
    stmt.bindLong(20, value.getExitLinkSpeed());
    final int _tmp_2;
    _tmp_2 = value.getIgnoreThis() ? 1 : 0;
    stmt.bindLong(21, _tmp_2);
    stmt.bindLong(22, value.getIncRx());
    stmt.bindLong(23, value.getIncTx());
    stmt.bindLong(24, value.getLatency());
    stmt.bindLong(25, value.getMaxBer());
    stmt.bindLong(26, value.getMaxLinkSpeed());
    stmt.bindLong(27, value.getMaxRssi());
    stmt.bindLong(28, value.getMaxRxThrpt());
    stmt.bindLong(29, value.getMaxRxThrptBytes());
    stmt.bindLong(30, value.getMaxTxThrpt());
    stmt.bindLong(31, value.getMaxTxThrptBytes());
    stmt.bindDouble(32, value.getMCapex());
    stmt.bindLong(33, value.getMinEcio());
    stmt.bindLong(34, value.getMinLinkSpeed());
    stmt.bindLong(35, value.getMinRssi());
    stmt.bindDouble(36, value.getMOpex());
    final int _tmp_3;
    _tmp_3 = value.getMvalidRssiFound() ? 1 : 0;
    stmt.bindLong(37, _tmp_3);
    final int _tmp_4;
    _tmp_4 = value.getMVirtual() ? 1 : 0;
    stmt.bindLong(38, _tmp_4);
    stmt.bindLong(39, value.getNegDeltaRx());
    stmt.bindLong(40, value.getNegDeltaTx());
    stmt.bindDouble(41, value.getOpexTrafficCost());
    stmt.bindLong(42, value.getOpnNetworkId());
    stmt.bindLong(43, value.getPosDeltaRx());
    stmt.bindLong(44, value.getPosDeltaTx());
    stmt.bindLong(45, value.getRx());
    stmt.bindLong(46, value.getStartAbsRx());
    stmt.bindLong(47, value.getStartAbsTx());
    stmt.bindLong(48, value.getStartBer());
    stmt.bindLong(49, value.getStartEcio());
    stmt.bindLong(50, value.getStartLinkSpeed());
    stmt.bindLong(51, value.getStartRssi());
    stmt.bindLong(52, value.getThrptTimeMilli());
    stmt.bindLong(53, value.getTx());
    stmt.bindLong(54, value.getUsedApi());
    stmt.bindLong(55, value.getWAvgLatency());
    stmt.bindLong(56, value.getWAvgRxThrpt());
    stmt.bindLong(57, value.getWAvgTxThrpt());
    stmt.bindLong(58, value.getWefiEngRx());
    stmt.bindLong(59, value.getWefiEngTx());
    stmt.bindLong(60, value.getWefiRx());
    stmt.bindLong(61, value.getWefiTx());
    final String _tmp_5;
    _tmp_5 = __cnrScanArrayConvertor.listToJsonString(value.getApList());
    if (_tmp_5 == null) {
      stmt.bindNull(62);
    } else {
      stmt.bindString(62, _tmp_5);
    }
    stmt.bindLong(63, value.getBatteryChargingDuration());
    stmt.bindLong(64, value.getBatteryChargingStartTime());
    stmt.bindLong(65, value.getBatteryPercentBegin());
    stmt.bindLong(66, value.getBatteryPercentEnd());
    stmt.bindLong(67, value.getBgFetchCount());
    stmt.bindLong(68, value.getCandidatesWiFi());
    final String _tmp_6;
    _tmp_6 = __cellDataConvertor.fromCellData(value.getCellData());
    if (_tmp_6 == null) {
      stmt.bindNull(69);
    } else {
      stmt.bindString(69, _tmp_6);
    }
    stmt.bindLong(70, value.getConnectionId());
    if (value.getConnFilter() == null) {
      stmt.bindNull(71);
    } else {
      stmt.bindString(71, __TConnFilter_enumToString(value.getConnFilter()));
    }
    if (value.getConnMode() == null) {
      stmt.bindNull(72);
    } else {
      stmt.bindString(72, __TConnMode_enumToString(value.getConnMode()));
    }
    if (value.getCrashState() == null) {
      stmt.bindNull(73);
    } else {
      stmt.bindString(73, value.getCrashState());
    }
    stmt.bindLong(74, value.getCrTmLcl());
    stmt.bindLong(75, value.getCrTmSrvr());
    stmt.bindLong(76, value.getCrTmUtc());
    stmt.bindLong(77, value.getDistance());
    stmt.bindLong(78, value.getDuration());
    stmt.bindLong(79, value.getGroup());
    if (value.getGroups() == null) {
      stmt.bindNull(80);
    } else {
      stmt.bindString(80, value.getGroups());
    }
    if (value.getHostedAppPkgName() == null) {
      stmt.bindNull(81);
    } else {
      stmt.bindString(81, value.getHostedAppPkgName());
    }
    stmt.bindLong(82, value.getHostedAppVersion());
    final String _tmp_7;
    _tmp_7 = __locationAndAccuracyConvertor.fromLocationAndAccuracy(value.getLocation());
    if (_tmp_7 == null) {
      stmt.bindNull(83);
    } else {
      stmt.bindString(83, _tmp_7);
    }
    final String _tmp_8;
    _tmp_8 = __locationAndAccuracyConvertor.fromLocationAndAccuracy(value.getLocationForDistanceCalculation());
    if (_tmp_8 == null) {
      stmt.bindNull(84);
    } else {
      stmt.bindString(84, _tmp_8);
    }
    stmt.bindLong(85, value.getLocChangeCount());
    if (value.getMMeasurementName() == null) {
      stmt.bindNull(86);
    } else {
      stmt.bindString(86, value.getMMeasurementName());
    }
    final String _tmp_9;
    _tmp_9 = __osVersionConvertor.fromOsVersion(value.getOsVersion());
    if (_tmp_9 == null) {
      stmt.bindNull(87);
    } else {
      stmt.bindString(87, _tmp_9);
    }
    stmt.bindLong(88, value.getParentConnId());
    stmt.bindLong(89, value.getPermsBitFlag());
    stmt.bindLong(90, value.getProvId());
    final String _tmp_10;
    _tmp_10 = __sessionDataConvertor.fromSessionData(value.getSessionData());
    if (_tmp_10 == null) {
      stmt.bindNull(91);
    } else {
      stmt.bindString(91, _tmp_10);
    }
    if (value.getSessType() == null) {
      stmt.bindNull(92);
    } else {
      stmt.bindString(92, __TSessType_enumToString(value.getSessType()));
    }
    stmt.bindLong(93, value.getWefiVersion());
    if (value.getWifiAround() == null) {
      stmt.bindNull(94);
    } else {
      stmt.bindString(94, value.getWifiAround());
    }
    if (value.getWifiState() == null) {
      stmt.bindNull(95);
    } else {
      stmt.bindString(95, value.getWifiState());
    }
    final String _tmp_11;
    _tmp_11 = __wimaxDataConvertor.fromWimaxData(value.getWimaxData());
    if (_tmp_11 == null) {
      stmt.bindNull(96);
    } else {
      stmt.bindString(96, _tmp_11);
    }
    if (value.getTInetState() == null) {
      stmt.bindNull(97);
    } else {
      stmt.bindString(97, __TInetState_enumToString(value.getTInetState()));
    }
    if (value.getActiveMode() == null) {
      stmt.bindNull(98);
    } else {
      stmt.bindString(98, value.getActiveMode());
    }
    final int _tmp_12;
    _tmp_12 = value.getCreateExtraVirtualSessions() ? 1 : 0;
    stmt.bindLong(99, _tmp_12);
    if (value.getBestCandidateType() == null) {
      stmt.bindNull(100);
    } else {
      stmt.bindString(100, value.getBestCandidateType());
    }
    if (value.getBestCandidateGradeCnr() == null) {
      stmt.bindNull(101);
    } else {
      stmt.bindString(101, value.getBestCandidateGradeCnr());
    }
    final int _tmp_13;
    _tmp_13 = value.getRead() ? 1 : 0;
    stmt.bindLong(102, _tmp_13);
    if (value.getProcessed() == null) {
      stmt.bindNull(103);
    } else {
      stmt.bindString(103, __BehaviorProcessedStatus_enumToString(value.getProcessed()));
    }
    final int _tmp_14;
    _tmp_14 = value.getSent() ? 1 : 0;
    stmt.bindLong(104, _tmp_14);
    final int _tmp_15;
    _tmp_15 = value.getDeleted() ? 1 : 0;
    stmt.bindLong(105, _tmp_15);
    final int _tmp_16;
    _tmp_16 = value.getTempEntry() ? 1 : 0;
    stmt.bindLong(106, _tmp_16);
    stmt.bindLong(107, value.getLastAction());
    stmt.bindLong(108, value.getIdInIdTable());
    if (value.getExceptionMessage() == null) {
      stmt.bindNull(109);
    } else {
      stmt.bindString(109, value.getExceptionMessage());
    }
    if (value.getHessianResult() == null) {
      stmt.bindNull(110);
    } else {
      stmt.bindString(110, __THesResult_enumToString(value.getHessianResult()));
    }
  }

  private CellMeasurementEntity __entityCursorConverter_CellMeasurementEntity(Cursor cursor) {
    final CellMeasurementEntity _item;
    _item = new CellMeasurementEntity();
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _item.setId(_tmpId);
    final TCellSubTech _tmpCellSubTech;
    _tmpCellSubTech = __TCellSubTech_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellSubTech")));
    _item.setCellSubTech(_tmpCellSubTech);
    final Map<Integer, CellSubTechData> _tmpCellSubTechDataMap;
    final String _tmp;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cellSubTechDataMap"))) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellSubTechDataMap"));
    }
    _tmpCellSubTechDataMap = __cellSubTechDataMapConvertor.jsonStringToMap(_tmp);
    _item.setCellSubTechDataMap(_tmpCellSubTechDataMap);
    final TCellTech _tmpCellTech;
    _tmpCellTech = __TCellTech_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellTech")));
    _item.setCellTech(_tmpCellTech);
    final int _tmpCellTechChanged;
    _tmpCellTechChanged = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "cellTechChanged"));
    _item.setCellTechChanged(_tmpCellTechChanged);
    final byte _tmpMobileHs;
    _tmpMobileHs = (byte) cursor.getShort(CursorUtil.getColumnIndexOrThrow(cursor, "mobileHs"));
    _item.setMobileHs(_tmpMobileHs);
    final int _tmpTelephonyDisplayInfo;
    _tmpTelephonyDisplayInfo = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "telephonyDisplayInfo"));
    _item.setTelephonyDisplayInfo(_tmpTelephonyDisplayInfo);
    final long _tmpAvgLinkSpeed;
    _tmpAvgLinkSpeed = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "avgLinkSpeed"));
    _item.setAvgLinkSpeed(_tmpAvgLinkSpeed);
    final long _tmpAvgRssi;
    _tmpAvgRssi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "avgRssi"));
    _item.setAvgRssi(_tmpAvgRssi);
    final long _tmpBw;
    _tmpBw = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "bw"));
    _item.setBw(_tmpBw);
    final double _tmpCapexTrafficCost;
    _tmpCapexTrafficCost = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "capexTrafficCost"));
    _item.setCapexTrafficCost(_tmpCapexTrafficCost);
    final long _tmpConnectedGrade;
    _tmpConnectedGrade = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "connectedGrade"));
    _item.setConnectedGrade(_tmpConnectedGrade);
    final long _tmpCurRssi;
    _tmpCurRssi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "curRssi"));
    _item.setCurRssi(_tmpCurRssi);
    final boolean _tmpDeviceSupports5g;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deviceSupports5g"));
    _tmpDeviceSupports5g = _tmp_1 != 0;
    _item.setDeviceSupports5g(_tmpDeviceSupports5g);
    final long _tmpDisconnectReason;
    _tmpDisconnectReason = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "disconnectReason"));
    _item.setDisconnectReason(_tmpDisconnectReason);
    final long _tmpEndAbsRx;
    _tmpEndAbsRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endAbsRx"));
    _item.setEndAbsRx(_tmpEndAbsRx);
    final long _tmpEndAbsTx;
    _tmpEndAbsTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "endAbsTx"));
    _item.setEndAbsTx(_tmpEndAbsTx);
    final long _tmpExitBer;
    _tmpExitBer = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "exitBer"));
    _item.setExitBer(_tmpExitBer);
    final long _tmpExitEcio;
    _tmpExitEcio = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "exitEcio"));
    _item.setExitEcio(_tmpExitEcio);
    final long _tmpExitLinkSpeed;
    _tmpExitLinkSpeed = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "exitLinkSpeed"));
    _item.setExitLinkSpeed(_tmpExitLinkSpeed);
    final boolean _tmpIgnoreThis;
    final int _tmp_2;
    _tmp_2 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ignoreThis"));
    _tmpIgnoreThis = _tmp_2 != 0;
    _item.setIgnoreThis(_tmpIgnoreThis);
    final long _tmpIncRx;
    _tmpIncRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "incRx"));
    _item.setIncRx(_tmpIncRx);
    final long _tmpIncTx;
    _tmpIncTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "incTx"));
    _item.setIncTx(_tmpIncTx);
    final long _tmpLatency;
    _tmpLatency = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "latency"));
    _item.setLatency(_tmpLatency);
    final long _tmpMaxBer;
    _tmpMaxBer = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxBer"));
    _item.setMaxBer(_tmpMaxBer);
    final long _tmpMaxLinkSpeed;
    _tmpMaxLinkSpeed = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxLinkSpeed"));
    _item.setMaxLinkSpeed(_tmpMaxLinkSpeed);
    final long _tmpMaxRssi;
    _tmpMaxRssi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxRssi"));
    _item.setMaxRssi(_tmpMaxRssi);
    final long _tmpMaxRxThrpt;
    _tmpMaxRxThrpt = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxRxThrpt"));
    _item.setMaxRxThrpt(_tmpMaxRxThrpt);
    final long _tmpMaxRxThrptBytes;
    _tmpMaxRxThrptBytes = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxRxThrptBytes"));
    _item.setMaxRxThrptBytes(_tmpMaxRxThrptBytes);
    final long _tmpMaxTxThrpt;
    _tmpMaxTxThrpt = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxTxThrpt"));
    _item.setMaxTxThrpt(_tmpMaxTxThrpt);
    final long _tmpMaxTxThrptBytes;
    _tmpMaxTxThrptBytes = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "maxTxThrptBytes"));
    _item.setMaxTxThrptBytes(_tmpMaxTxThrptBytes);
    final double _tmpMCapex;
    _tmpMCapex = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "mCapex"));
    _item.setMCapex(_tmpMCapex);
    final long _tmpMinEcio;
    _tmpMinEcio = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "minEcio"));
    _item.setMinEcio(_tmpMinEcio);
    final long _tmpMinLinkSpeed;
    _tmpMinLinkSpeed = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "minLinkSpeed"));
    _item.setMinLinkSpeed(_tmpMinLinkSpeed);
    final long _tmpMinRssi;
    _tmpMinRssi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "minRssi"));
    _item.setMinRssi(_tmpMinRssi);
    final double _tmpMOpex;
    _tmpMOpex = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "mOpex"));
    _item.setMOpex(_tmpMOpex);
    final boolean _tmpMvalidRssiFound;
    final int _tmp_3;
    _tmp_3 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mvalidRssiFound"));
    _tmpMvalidRssiFound = _tmp_3 != 0;
    _item.setMvalidRssiFound(_tmpMvalidRssiFound);
    final boolean _tmpMVirtual;
    final int _tmp_4;
    _tmp_4 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mVirtual"));
    _tmpMVirtual = _tmp_4 != 0;
    _item.setMVirtual(_tmpMVirtual);
    final long _tmpNegDeltaRx;
    _tmpNegDeltaRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "negDeltaRx"));
    _item.setNegDeltaRx(_tmpNegDeltaRx);
    final long _tmpNegDeltaTx;
    _tmpNegDeltaTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "negDeltaTx"));
    _item.setNegDeltaTx(_tmpNegDeltaTx);
    final double _tmpOpexTrafficCost;
    _tmpOpexTrafficCost = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "opexTrafficCost"));
    _item.setOpexTrafficCost(_tmpOpexTrafficCost);
    final long _tmpOpnNetworkId;
    _tmpOpnNetworkId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "opnNetworkId"));
    _item.setOpnNetworkId(_tmpOpnNetworkId);
    final long _tmpPosDeltaRx;
    _tmpPosDeltaRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "posDeltaRx"));
    _item.setPosDeltaRx(_tmpPosDeltaRx);
    final long _tmpPosDeltaTx;
    _tmpPosDeltaTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "posDeltaTx"));
    _item.setPosDeltaTx(_tmpPosDeltaTx);
    final long _tmpRx;
    _tmpRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "rx"));
    _item.setRx(_tmpRx);
    final long _tmpStartAbsRx;
    _tmpStartAbsRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startAbsRx"));
    _item.setStartAbsRx(_tmpStartAbsRx);
    final long _tmpStartAbsTx;
    _tmpStartAbsTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startAbsTx"));
    _item.setStartAbsTx(_tmpStartAbsTx);
    final long _tmpStartBer;
    _tmpStartBer = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startBer"));
    _item.setStartBer(_tmpStartBer);
    final long _tmpStartEcio;
    _tmpStartEcio = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startEcio"));
    _item.setStartEcio(_tmpStartEcio);
    final long _tmpStartLinkSpeed;
    _tmpStartLinkSpeed = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startLinkSpeed"));
    _item.setStartLinkSpeed(_tmpStartLinkSpeed);
    final long _tmpStartRssi;
    _tmpStartRssi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startRssi"));
    _item.setStartRssi(_tmpStartRssi);
    final long _tmpThrptTimeMilli;
    _tmpThrptTimeMilli = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "thrptTimeMilli"));
    _item.setThrptTimeMilli(_tmpThrptTimeMilli);
    final long _tmpTx;
    _tmpTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "tx"));
    _item.setTx(_tmpTx);
    final long _tmpUsedApi;
    _tmpUsedApi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "usedApi"));
    _item.setUsedApi(_tmpUsedApi);
    final long _tmpWAvgLatency;
    _tmpWAvgLatency = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wAvgLatency"));
    _item.setWAvgLatency(_tmpWAvgLatency);
    final long _tmpWAvgRxThrpt;
    _tmpWAvgRxThrpt = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wAvgRxThrpt"));
    _item.setWAvgRxThrpt(_tmpWAvgRxThrpt);
    final long _tmpWAvgTxThrpt;
    _tmpWAvgTxThrpt = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wAvgTxThrpt"));
    _item.setWAvgTxThrpt(_tmpWAvgTxThrpt);
    final long _tmpWefiEngRx;
    _tmpWefiEngRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wefiEngRx"));
    _item.setWefiEngRx(_tmpWefiEngRx);
    final long _tmpWefiEngTx;
    _tmpWefiEngTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wefiEngTx"));
    _item.setWefiEngTx(_tmpWefiEngTx);
    final long _tmpWefiRx;
    _tmpWefiRx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wefiRx"));
    _item.setWefiRx(_tmpWefiRx);
    final long _tmpWefiTx;
    _tmpWefiTx = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wefiTx"));
    _item.setWefiTx(_tmpWefiTx);
    final List<CnrScan> _tmpApList;
    final String _tmp_5;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "apList"))) {
      _tmp_5 = null;
    } else {
      _tmp_5 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apList"));
    }
    _tmpApList = __cnrScanArrayConvertor.jsonStringToList(_tmp_5);
    _item.setApList(_tmpApList);
    final long _tmpBatteryChargingDuration;
    _tmpBatteryChargingDuration = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "batteryChargingDuration"));
    _item.setBatteryChargingDuration(_tmpBatteryChargingDuration);
    final long _tmpBatteryChargingStartTime;
    _tmpBatteryChargingStartTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "batteryChargingStartTime"));
    _item.setBatteryChargingStartTime(_tmpBatteryChargingStartTime);
    final long _tmpBatteryPercentBegin;
    _tmpBatteryPercentBegin = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentBegin"));
    _item.setBatteryPercentBegin(_tmpBatteryPercentBegin);
    final long _tmpBatteryPercentEnd;
    _tmpBatteryPercentEnd = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "batteryPercentEnd"));
    _item.setBatteryPercentEnd(_tmpBatteryPercentEnd);
    final long _tmpBgFetchCount;
    _tmpBgFetchCount = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "bgFetchCount"));
    _item.setBgFetchCount(_tmpBgFetchCount);
    final long _tmpCandidatesWiFi;
    _tmpCandidatesWiFi = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "candidatesWiFi"));
    _item.setCandidatesWiFi(_tmpCandidatesWiFi);
    final CellData _tmpCellData;
    final String _tmp_6;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cellData"))) {
      _tmp_6 = null;
    } else {
      _tmp_6 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellData"));
    }
    _tmpCellData = __cellDataConvertor.toCellData(_tmp_6);
    _item.setCellData(_tmpCellData);
    final long _tmpConnectionId;
    _tmpConnectionId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "connectionId"));
    _item.setConnectionId(_tmpConnectionId);
    final TConnFilter _tmpConnFilter;
    _tmpConnFilter = __TConnFilter_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "connFilter")));
    _item.setConnFilter(_tmpConnFilter);
    final TConnMode _tmpConnMode;
    _tmpConnMode = __TConnMode_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "connMode")));
    _item.setConnMode(_tmpConnMode);
    final String _tmpCrashState;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "crashState"))) {
      _tmpCrashState = null;
    } else {
      _tmpCrashState = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "crashState"));
    }
    _item.setCrashState(_tmpCrashState);
    final long _tmpCrTmLcl;
    _tmpCrTmLcl = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "crTmLcl"));
    _item.setCrTmLcl(_tmpCrTmLcl);
    final long _tmpCrTmSrvr;
    _tmpCrTmSrvr = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "crTmSrvr"));
    _item.setCrTmSrvr(_tmpCrTmSrvr);
    final long _tmpCrTmUtc;
    _tmpCrTmUtc = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "crTmUtc"));
    _item.setCrTmUtc(_tmpCrTmUtc);
    final long _tmpDistance;
    _tmpDistance = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "distance"));
    _item.setDistance(_tmpDistance);
    final long _tmpDuration;
    _tmpDuration = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "duration"));
    _item.setDuration(_tmpDuration);
    final long _tmpGroup;
    _tmpGroup = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "group"));
    _item.setGroup(_tmpGroup);
    final String _tmpGroups;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "groups"))) {
      _tmpGroups = null;
    } else {
      _tmpGroups = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "groups"));
    }
    _item.setGroups(_tmpGroups);
    final String _tmpHostedAppPkgName;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "hostedAppPkgName"))) {
      _tmpHostedAppPkgName = null;
    } else {
      _tmpHostedAppPkgName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "hostedAppPkgName"));
    }
    _item.setHostedAppPkgName(_tmpHostedAppPkgName);
    final long _tmpHostedAppVersion;
    _tmpHostedAppVersion = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "hostedAppVersion"));
    _item.setHostedAppVersion(_tmpHostedAppVersion);
    final LocationAndAccuracy _tmpLocation;
    final String _tmp_7;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "location"))) {
      _tmp_7 = null;
    } else {
      _tmp_7 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "location"));
    }
    _tmpLocation = __locationAndAccuracyConvertor.toLocationAndAccuracy(_tmp_7);
    _item.setLocation(_tmpLocation);
    final LocationAndAccuracy _tmpLocationForDistanceCalculation;
    final String _tmp_8;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "locationForDistanceCalculation"))) {
      _tmp_8 = null;
    } else {
      _tmp_8 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "locationForDistanceCalculation"));
    }
    _tmpLocationForDistanceCalculation = __locationAndAccuracyConvertor.toLocationAndAccuracy(_tmp_8);
    _item.setLocationForDistanceCalculation(_tmpLocationForDistanceCalculation);
    final long _tmpLocChangeCount;
    _tmpLocChangeCount = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "locChangeCount"));
    _item.setLocChangeCount(_tmpLocChangeCount);
    final String _tmpMMeasurementName;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "mMeasurementName"))) {
      _tmpMMeasurementName = null;
    } else {
      _tmpMMeasurementName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mMeasurementName"));
    }
    _item.setMMeasurementName(_tmpMMeasurementName);
    final OsVersion _tmpOsVersion;
    final String _tmp_9;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "osVersion"))) {
      _tmp_9 = null;
    } else {
      _tmp_9 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "osVersion"));
    }
    _tmpOsVersion = __osVersionConvertor.toOsVersion(_tmp_9);
    _item.setOsVersion(_tmpOsVersion);
    final long _tmpParentConnId;
    _tmpParentConnId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "parentConnId"));
    _item.setParentConnId(_tmpParentConnId);
    final long _tmpPermsBitFlag;
    _tmpPermsBitFlag = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "permsBitFlag"));
    _item.setPermsBitFlag(_tmpPermsBitFlag);
    final long _tmpProvId;
    _tmpProvId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "provId"));
    _item.setProvId(_tmpProvId);
    final SessionData _tmpSessionData;
    final String _tmp_10;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "sessionData"))) {
      _tmp_10 = null;
    } else {
      _tmp_10 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sessionData"));
    }
    _tmpSessionData = __sessionDataConvertor.toSessionData(_tmp_10);
    _item.setSessionData(_tmpSessionData);
    final TSessType _tmpSessType;
    _tmpSessType = __TSessType_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sessType")));
    _item.setSessType(_tmpSessType);
    final long _tmpWefiVersion;
    _tmpWefiVersion = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "wefiVersion"));
    _item.setWefiVersion(_tmpWefiVersion);
    final String _tmpWifiAround;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wifiAround"))) {
      _tmpWifiAround = null;
    } else {
      _tmpWifiAround = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wifiAround"));
    }
    _item.setWifiAround(_tmpWifiAround);
    final String _tmpWifiState;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wifiState"))) {
      _tmpWifiState = null;
    } else {
      _tmpWifiState = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wifiState"));
    }
    _item.setWifiState(_tmpWifiState);
    final WimaxData _tmpWimaxData;
    final String _tmp_11;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wimaxData"))) {
      _tmp_11 = null;
    } else {
      _tmp_11 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wimaxData"));
    }
    _tmpWimaxData = __wimaxDataConvertor.toWimaxData(_tmp_11);
    _item.setWimaxData(_tmpWimaxData);
    final TInetState _tmpTInetState;
    _tmpTInetState = __TInetState_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tInetState")));
    _item.setTInetState(_tmpTInetState);
    final String _tmpActiveMode;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "activeMode"))) {
      _tmpActiveMode = null;
    } else {
      _tmpActiveMode = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "activeMode"));
    }
    _item.setActiveMode(_tmpActiveMode);
    final boolean _tmpCreateExtraVirtualSessions;
    final int _tmp_12;
    _tmp_12 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "createExtraVirtualSessions"));
    _tmpCreateExtraVirtualSessions = _tmp_12 != 0;
    _item.setCreateExtraVirtualSessions(_tmpCreateExtraVirtualSessions);
    final String _tmpBestCandidateType;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "bestCandidateType"))) {
      _tmpBestCandidateType = null;
    } else {
      _tmpBestCandidateType = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bestCandidateType"));
    }
    _item.setBestCandidateType(_tmpBestCandidateType);
    final String _tmpBestCandidateGradeCnr;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "bestCandidateGradeCnr"))) {
      _tmpBestCandidateGradeCnr = null;
    } else {
      _tmpBestCandidateGradeCnr = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "bestCandidateGradeCnr"));
    }
    _item.setBestCandidateGradeCnr(_tmpBestCandidateGradeCnr);
    final boolean _tmpRead;
    final int _tmp_13;
    _tmp_13 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "read"));
    _tmpRead = _tmp_13 != 0;
    _item.setRead(_tmpRead);
    final BehaviorProcessedStatus _tmpProcessed;
    _tmpProcessed = __BehaviorProcessedStatus_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "processed")));
    _item.setProcessed(_tmpProcessed);
    final boolean _tmpSent;
    final int _tmp_14;
    _tmp_14 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sent"));
    _tmpSent = _tmp_14 != 0;
    _item.setSent(_tmpSent);
    final boolean _tmpDeleted;
    final int _tmp_15;
    _tmp_15 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deleted"));
    _tmpDeleted = _tmp_15 != 0;
    _item.setDeleted(_tmpDeleted);
    final boolean _tmpTempEntry;
    final int _tmp_16;
    _tmp_16 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tempEntry"));
    _tmpTempEntry = _tmp_16 != 0;
    _item.setTempEntry(_tmpTempEntry);
    final long _tmpLastAction;
    _tmpLastAction = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastAction"));
    _item.setLastAction(_tmpLastAction);
    final long _tmpIdInIdTable;
    _tmpIdInIdTable = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "idInIdTable"));
    _item.setIdInIdTable(_tmpIdInIdTable);
    final String _tmpExceptionMessage;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "exceptionMessage"))) {
      _tmpExceptionMessage = null;
    } else {
      _tmpExceptionMessage = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "exceptionMessage"));
    }
    _item.setExceptionMessage(_tmpExceptionMessage);
    final THesResult _tmpHessianResult;
    _tmpHessianResult = __THesResult_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "hessianResult")));
    _item.setHessianResult(_tmpHessianResult);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __BehaviorProcessedStatus_enumToString(final BehaviorProcessedStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WAITING: return "WAITING";
      case INVALIDINETSTATE: return "INVALIDINETSTATE";
      case READSUCCESSED: return "READSUCCESSED";
      case READ: return "READ";
      case SENDSUCCEEDED: return "SENDSUCCEEDED";
      case SENDING: return "SENDING";
      case SENDFAILED: return "SENDFAILED";
      case HESSIANSUCCESS: return "HESSIANSUCCESS";
      case HESSIANERROR: return "HESSIANERROR";
      case READFAILED: return "READFAILED";
      case TEMPORARY: return "TEMPORARY";
      case IGNORED: return "IGNORED";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private BehaviorProcessedStatus __BehaviorProcessedStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WAITING": return BehaviorProcessedStatus.WAITING;
      case "INVALIDINETSTATE": return BehaviorProcessedStatus.INVALIDINETSTATE;
      case "READSUCCESSED": return BehaviorProcessedStatus.READSUCCESSED;
      case "READ": return BehaviorProcessedStatus.READ;
      case "SENDSUCCEEDED": return BehaviorProcessedStatus.SENDSUCCEEDED;
      case "SENDING": return BehaviorProcessedStatus.SENDING;
      case "SENDFAILED": return BehaviorProcessedStatus.SENDFAILED;
      case "HESSIANSUCCESS": return BehaviorProcessedStatus.HESSIANSUCCESS;
      case "HESSIANERROR": return BehaviorProcessedStatus.HESSIANERROR;
      case "READFAILED": return BehaviorProcessedStatus.READFAILED;
      case "TEMPORARY": return BehaviorProcessedStatus.TEMPORARY;
      case "IGNORED": return BehaviorProcessedStatus.IGNORED;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __TCellSubTech_enumToString(final TCellSubTech _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CST_UNKNOWN: return "CST_UNKNOWN";
      case CST_EDGE: return "CST_EDGE";
      case CST_CDMA: return "CST_CDMA";
      case CST_EVDO_A: return "CST_EVDO_A";
      case CST_EVDO_B: return "CST_EVDO_B";
      case CST_LTE: return "CST_LTE";
      case CST_TD_SCDMA: return "CST_TD_SCDMA";
      case CST_IWLAN: return "CST_IWLAN";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TCellSubTech __TCellSubTech_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CST_UNKNOWN": return TCellSubTech.CST_UNKNOWN;
      case "CST_EDGE": return TCellSubTech.CST_EDGE;
      case "CST_CDMA": return TCellSubTech.CST_CDMA;
      case "CST_EVDO_A": return TCellSubTech.CST_EVDO_A;
      case "CST_EVDO_B": return TCellSubTech.CST_EVDO_B;
      case "CST_LTE": return TCellSubTech.CST_LTE;
      case "CST_TD_SCDMA": return TCellSubTech.CST_TD_SCDMA;
      case "CST_IWLAN": return TCellSubTech.CST_IWLAN;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __TCellTech_enumToString(final TCellTech _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CTC_UNKNOWN: return "CTC_UNKNOWN";
      case CTC_GSM: return "CTC_GSM";
      case CTC_CDMA: return "CTC_CDMA";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TCellTech __TCellTech_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CTC_UNKNOWN": return TCellTech.CTC_UNKNOWN;
      case "CTC_GSM": return TCellTech.CTC_GSM;
      case "CTC_CDMA": return TCellTech.CTC_CDMA;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __TConnFilter_enumToString(final TConnFilter _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case CFR_NONE: return "CFR_NONE";
      case CFR_WESPOT: return "CFR_WESPOT";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TConnFilter __TConnFilter_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "CFR_NONE": return TConnFilter.CFR_NONE;
      case "CFR_WESPOT": return TConnFilter.CFR_WESPOT;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __TConnMode_enumToString(final TConnMode _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WCM_AUTO_MODE: return "WCM_AUTO_MODE";
      case WCM_MANUAL_MODE: return "WCM_MANUAL_MODE";
      case WCM_MONITOR_MODE: return "WCM_MONITOR_MODE";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TConnMode __TConnMode_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WCM_AUTO_MODE": return TConnMode.WCM_AUTO_MODE;
      case "WCM_MANUAL_MODE": return TConnMode.WCM_MANUAL_MODE;
      case "WCM_MONITOR_MODE": return TConnMode.WCM_MONITOR_MODE;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __THesResult_enumToString(final THesResult _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WF_HES_OK: return "WF_HES_OK";
      case WF_HES_TIMEOUT: return "WF_HES_TIMEOUT";
      case WF_HES_ERROR: return "WF_HES_ERROR";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private THesResult __THesResult_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WF_HES_OK": return THesResult.WF_HES_OK;
      case "WF_HES_TIMEOUT": return THesResult.WF_HES_TIMEOUT;
      case "WF_HES_ERROR": return THesResult.WF_HES_ERROR;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __TInetState_enumToString(final TInetState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case INS_UNKNOWN: return "INS_UNKNOWN";
      case INS_INET_AVAILABLE: return "INS_INET_AVAILABLE";
      case INS_INET_AVAILABLE_CAPTIVE_BY_USER: return "INS_INET_AVAILABLE_CAPTIVE_BY_USER";
      case INS_INET_AVAILABLE_CAPTIVE_BY_WEFI: return "INS_INET_AVAILABLE_CAPTIVE_BY_WEFI";
      case INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI: return "INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI";
      case INS_INET_UNAVAILABLE_NO_CAPTIVE: return "INS_INET_UNAVAILABLE_NO_CAPTIVE";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TInetState __TInetState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "INS_UNKNOWN": return TInetState.INS_UNKNOWN;
      case "INS_INET_AVAILABLE": return TInetState.INS_INET_AVAILABLE;
      case "INS_INET_AVAILABLE_CAPTIVE_BY_USER": return TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_USER;
      case "INS_INET_AVAILABLE_CAPTIVE_BY_WEFI": return TInetState.INS_INET_AVAILABLE_CAPTIVE_BY_WEFI;
      case "INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI": return TInetState.INS_INET_UNAVAILABLE_CAPTIVE_BY_WEFI;
      case "INS_INET_UNAVAILABLE_NO_CAPTIVE": return TInetState.INS_INET_UNAVAILABLE_NO_CAPTIVE;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __TSessType_enumToString(final TSessType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case TST_RUNNING: return "TST_RUNNING";
      case TST_NOT_RUNNING: return "TST_NOT_RUNNING";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TSessType __TSessType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "TST_RUNNING": return TSessType.TST_RUNNING;
      case "TST_NOT_RUNNING": return TSessType.TST_NOT_RUNNING;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
