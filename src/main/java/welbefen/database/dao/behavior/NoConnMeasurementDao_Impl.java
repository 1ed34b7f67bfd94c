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
import com.bratenor.types.hes.TConnFilter;
import com.bratenor.types.hes.TSessType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import wefi.cl.CellData;
import wefi.cl.CnrScan;
import wefi.cl.LocationAndAccuracy;
import wefi.cl.OsVersion;
import wefi.cl.SessionData;
import wefi.cl.WimaxData;
import welbefen.database.converter.CellDataConvertor;
import welbefen.database.converter.CnrScanArrayConvertor;
import welbefen.database.converter.LocationAndAccuracyConvertor;
import welbefen.database.converter.OsVersionConvertor;
import welbefen.database.converter.SessionDataConvertor;
import welbefen.database.converter.WimaxDataConvertor;
import welbefen.database.entity.behavior.NoConnMeasurementEntity;
import welbefen.database.enums.BehaviorProcessedStatus;

/**
 * Room access to NoConnMeasurement rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NoConnMeasurementDao_Impl implements NoConnMeasurementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NoConnMeasurementEntity> __insertionAdapterOfNoConnMeasurementEntity;

  private final CellDataConvertor __cellDataConvertor = new CellDataConvertor();

  private final CnrScanArrayConvertor __cnrScanArrayConvertor = new CnrScanArrayConvertor();

  private final LocationAndAccuracyConvertor __locationAndAccuracyConvertor = new LocationAndAccuracyConvertor();

  private final OsVersionConvertor __osVersionConvertor = new OsVersionConvertor();

  private final SessionDataConvertor __sessionDataConvertor = new SessionDataConvertor();

  private final WimaxDataConvertor __wimaxDataConvertor = new WimaxDataConvertor();

  private final EntityDeletionOrUpdateAdapter<NoConnMeasurementEntity> __deletionAdapterOfNoConnMeasurementEntity;

  private final EntityDeletionOrUpdateAdapter<NoConnMeasurementEntity> __updateAdapterOfNoConnMeasurementEntity;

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

  public NoConnMeasurementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNoConnMeasurementEntity = new EntityInsertionAdapter<NoConnMeasurementEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NoConnMeasurement` (`id`,`lastTimestamp`,`avgLinkSpeed`,`avgRssi`,`bw`,`capexTrafficCost`,`connectedGrade`,`curRssi`,`deviceSupports5g`,`disconnectReason`,`endAbsRx`,`endAbsTx`,`exitBer`,`exitEcio`,`exitLinkSpeed`,`ignoreThis`,`incRx`,`incTx`,`latency`,`maxBer`,`maxLinkSpeed`,`maxRssi`,`maxRxThrpt`,`maxRxThrptBytes`,`maxTxThrpt`,`maxTxThrptBytes`,`mCapex`,`minEcio`,`minLinkSpeed`,`minRssi`,`mOpex`,`mvalidRssiFound`,`mVirtual`,`negDeltaRx`,`negDeltaTx`,`opexTrafficCost`,`opnNetworkId`,`posDeltaRx`,`posDeltaTx`,`rx`,`startAbsRx`,`startAbsTx`,`startBer`,`startEcio`,`startLinkSpeed`,`startRssi`,`thrptTimeMilli`,`tx`,`usedApi`,`wAvgLatency`,`wAvgRxThrpt`,`wAvgTxThrpt`,`wefiEngRx`,`wefiEngTx`,`wefiRx`,`wefiTx`,`apList`,`batteryChargingDuration`,`batteryChargingStartTime`,`batteryPercentBegin`,`batteryPercentEnd`,`bgFetchCount`,`candidatesWiFi`,`cellData`,`connectionId`,`connFilter`,`connMode`,`crashState`,`crTmLcl`,`crTmSrvr`,`crTmUtc`,`distance`,`duration`,`group`,`groups`,`hostedAppPkgName`,`hostedAppVersion`,`location`,`locationForDistanceCalculation`,`locChangeCount`,`mMeasurementName`,`osVersion`,`parentConnId`,`permsBitFlag`,`provId`,`sessionData`,`sessType`,`wefiVersion`,`wifiAround`,`wifiState`,`wimaxData`,`read`,`processed`,`sent`,`deleted`,`tempEntry`,`lastAction`,`idInIdTable`,`exceptionMessage`,`hessianResult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoConnMeasurementEntity value) {
        __bindNoConnMeasurementEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfNoConnMeasurementEntity = new EntityDeletionOrUpdateAdapter<NoConnMeasurementEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NoConnMeasurement` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoConnMeasurementEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNoConnMeasurementEntity = new EntityDeletionOrUpdateAdapter<NoConnMeasurementEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NoConnMeasurement` SET `id` = ?,`lastTimestamp` = ?,`avgLinkSpeed` = ?,`avgRssi` = ?,`bw` = ?,`capexTrafficCost` = ?,`connectedGrade` = ?,`curRssi` = ?,`deviceSupports5g` = ?,`disconnectReason` = ?,`endAbsRx` = ?,`endAbsTx` = ?,`exitBer` = ?,`exitEcio` = ?,`exitLinkSpeed` = ?,`ignoreThis` = ?,`incRx` = ?,`incTx` = ?,`latency` = ?,`maxBer` = ?,`maxLinkSpeed` = ?,`maxRssi` = ?,`maxRxThrpt` = ?,`maxRxThrptBytes` = ?,`maxTxThrpt` = ?,`maxTxThrptBytes` = ?,`mCapex` = ?,`minEcio` = ?,`minLinkSpeed` = ?,`minRssi` = ?,`mOpex` = ?,`mvalidRssiFound` = ?,`mVirtual` = ?,`negDeltaRx` = ?,`negDeltaTx` = ?,`opexTrafficCost` = ?,`opnNetworkId` = ?,`posDeltaRx` = ?,`posDeltaTx` = ?,`rx` = ?,`startAbsRx` = ?,`startAbsTx` = ?,`startBer` = ?,`startEcio` = ?,`startLinkSpeed` = ?,`startRssi` = ?,`thrptTimeMilli` = ?,`tx` = ?,`usedApi` = ?,`wAvgLatency` = ?,`wAvgRxThrpt` = ?,`wAvgTxThrpt` = ?,`wefiEngRx` = ?,`wefiEngTx` = ?,`wefiRx` = ?,`wefiTx` = ?,`apList` = ?,`batteryChargingDuration` = ?,`batteryChargingStartTime` = ?,`batteryPercentBegin` = ?,`batteryPercentEnd` = ?,`bgFetchCount` = ?,`candidatesWiFi` = ?,`cellData` = ?,`connectionId` = ?,`connFilter` = ?,`connMode` = ?,`crashState` = ?,`crTmLcl` = ?,`crTmSrvr` = ?,`crTmUtc` = ?,`distance` = ?,`duration` = ?,`group` = ?,`groups` = ?,`hostedAppPkgName` = ?,`hostedAppVersion` = ?,`location` = ?,`locationForDistanceCalculation` = ?,`locChangeCount` = ?,`mMeasurementName` = ?,`osVersion` = ?,`parentConnId` = ?,`permsBitFlag` = ?,`provId` = ?,`sessionData` = ?,`sessType` = ?,`wefiVersion` = ?,`wifiAround` = ?,`wifiState` = ?,`wimaxData` = ?,`read` = ?,`processed` = ?,`sent` = ?,`deleted` = ?,`tempEntry` = ?,`lastAction` = ?,`idInIdTable` = ?,`exceptionMessage` = ?,`hessianResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NoConnMeasurementEntity value) {
        __bindNoConnMeasurementEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(101, value.getId());
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET read = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET read = ?, lastAction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkProcessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET processed = ?, lastAction = ?, exceptionMessage = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET sent = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET deleted = 1, lastAction = ? WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET tempEntry = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIdInIdTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET idInIdTable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoConnMeasurement WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoConnMeasurement";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoConnMeasurement WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoConnMeasurement WHERE processed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWaitingBeforeTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET processed = ?, lastAction = ? WHERE tempEntry = 0 AND lastAction < ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET deleted = 1, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoConnMeasurement";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM NoConnMeasurement WHERE crTmLcl = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkProcessedByTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET processed = ?, lastAction = ?, exceptionMessage = ? WHERE crTmLcl = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecordHessianResult = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE NoConnMeasurement SET hessianResult = ?, lastAction = ?, exceptionMessage = ? WHERE crTmLcl = ?";
        return _query;
      }
    };
  }

  @Override
  public Long create(final NoConnMeasurementEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfNoConnMeasurementEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> create(final List<NoConnMeasurementEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfNoConnMeasurementEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final NoConnMeasurementEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNoConnMeasurementEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final NoConnMeasurementEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfNoConnMeasurementEntity.handle(item);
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
    final String _sql = "SELECT COUNT(*) FROM NoConnMeasurement WHERE tempEntry = 1";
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
    final String _sql = "SELECT COUNT(*) FROM NoConnMeasurement WHERE tempEntry = 0";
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
  public List<NoConnMeasurementEntity> read() {
    final String _sql = "SELECT * FROM NoConnMeasurement ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NoConnMeasurementEntity> _result = new ArrayList<NoConnMeasurementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoConnMeasurementEntity _item;
        _item = __entityCursorConverter_NoConnMeasurementEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NoConnMeasurementEntity read(final long id) {
    final String _sql = "SELECT * FROM NoConnMeasurement WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NoConnMeasurementEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_NoConnMeasurementEntity(_cursor);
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
  public NoConnMeasurementEntity readTemp() {
    final String _sql = "SELECT * FROM NoConnMeasurement WHERE tempEntry = 1 ORDER BY id DESC LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final NoConnMeasurementEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_NoConnMeasurementEntity(_cursor);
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
  public List<NoConnMeasurementEntity> readDescending() {
    final String _sql = "SELECT * FROM NoConnMeasurement ORDER BY id DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<NoConnMeasurementEntity> _result = new ArrayList<NoConnMeasurementEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NoConnMeasurementEntity _item;
        _item = __entityCursorConverter_NoConnMeasurementEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByTime(final long crTmLcl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, crTmLcl);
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
  public void markProcessedByTime(final long crTmLcl, final BehaviorProcessedStatus processed, final long timeStamp, final String exceptionMessage) {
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
    _stmt.bindLong(_argIndex, crTmLcl);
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
  public void recordHessianResult(final long crTmLcl, final THesResult hessianResult, final long timeStamp, final String exceptionMessage) {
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
    _stmt.bindLong(_argIndex, crTmLcl);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRecordHessianResult.release(_stmt);
    }
  }


  private void __bindNoConnMeasurementEntity(SupportSQLiteStatement stmt, NoConnMeasurementEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getLastTimestamp());
    stmt.bindLong(3, value.getAvgLinkSpeed());
    stmt.bindLong(4, value.getAvgRssi());
    stmt.bindLong(5, value.getBw());
    stmt.bindDouble(6, value.getCapexTrafficCost());
    stmt.bindLong(7, value.getConnectedGrade());
    stmt.bindLong(8, value.getCurRssi());
    final int _tmp;
    _tmp = value.getDeviceSupports5g() ? 1 : 0;
    stmt.bindLong(9, _tmp);
    stmt.bindLong(10, value.getDisconnectReason());
    stmt.bindLong(11, value.getEndAbsRx());
    stmt.bindLong(12, value.getEndAbsTx());
    stmt.bindLong(13, value.getExitBer());
    stmt.bindLong(14, value.getExitEcio());
    stmt.bindLong(15, value.getExitLinkSpeed());
    final int _tmp_1;
    _tmp_1 = value.getIgnoreThis() ? 1 : 0;
    stmt.bindLong(16, _tmp_1);
    stmt.bindLong(17, value.getIncRx());
    stmt.bindLong(18, value.getIncTx());
    stmt.bindLong(19, value.getLatency());
    stmt.bindLong(20, value.getMaxBer());
    stmt.bindLong(21, value.getMaxLinkSpeed());
    stmt.bindLong(22, value.getMaxRssi());
    stmt.bindLong(23, value.getMaxRxThrpt());
    stmt.bindLong(24, value.getMaxRxThrptBytes());
    stmt.bindLong(25, value.getMaxTxThrpt());
    stmt.bindLong(26, value.getMaxTxThrptBytes());
    stmt.bindDouble(27, value.getMCapex());
    stmt.bindLong(28, value.getMinEcio());
    stmt.bindLong(29, value.getMinLinkSpeed());
    stmt.bindLong(30, value.getMinRssi());
    stmt.bindDouble(31, value.getMOpex());
    final int _tmp_2;
    _tmp_2 = value.getMvalidRssiFound() ? 1 : 0;
    stmt.bindLong(32, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.getMVirtual() ? 1 : 0;
    stmt.bindLong(33, _tmp_3);
    stmt.bindLong(34, value.getNegDeltaRx());
    stmt.bindLong(35, value.getNegDeltaTx());
    stmt.bindDouble(36, value.getOpexTrafficCost());
    stmt.bindLong(37, value.getOpnNetworkId());
    stmt.bindLong(38, value.getPosDeltaRx());
    stmt.bindLong(39, value.getPosDeltaTx());
    stmt.bindLong(40, value.getRx());
    stmt.bindLong(41, value.getStartAbsRx());
    stmt.bindLong(42, value.getStartAbsTx());
    stmt.bindLong(43, value.getStartBer());
    stmt.bindLong(44, value.getStartEcio());
    stmt.bindLong(45, value.getStartLinkSpeed());
    stmt.bindLong(46, value.getStartRssi());
    stmt.bindLong(47, value.getThrptTimeMilli());
    stmt.bindLong(48, value.getTx());
    stmt.bindLong(49, value.getUsedApi());
    stmt.bindLong(50, value.getWAvgLatency());
    stmt.bindLong(51, value.getWAvgRxThrpt());
    stmt.bindLong(52, value.getWAvgTxThrpt());
    stmt.bindLong(53, value.getWefiEngRx());
    stmt.bindLong(54, value.getWefiEngTx());
    stmt.bindLong(55, value.getWefiRx());
    stmt.bindLong(56, value.getWefiTx());
    final String _tmp_4;
    _tmp_4 = __cnrScanArrayConvertor.listToJsonString(value.getApList());
    if (_tmp_4 == null) {
      stmt.bindNull(57);
    } else {
      stmt.bindString(57, _tmp_4);
    }
    stmt.bindLong(58, value.getBatteryChargingDuration());
    stmt.bindLong(59, value.getBatteryChargingStartTime());
    stmt.bindLong(60, value.getBatteryPercentBegin());
    stmt.bindLong(61, value.getBatteryPercentEnd());
    stmt.bindLong(62, value.getBgFetchCount());
    stmt.bindLong(63, value.getCandidatesWiFi());
    final String _tmp_5;
    _tmp_5 = __cellDataConvertor.fromCellData(value.getCellData());
    if (_tmp_5 == null) {
      stmt.bindNull(64);
    } else {
      stmt.bindString(64, _tmp_5);
    }
    stmt.bindLong(65, value.getConnectionId());
    if (value.getConnFilter() == null) {
      stmt.bindNull(66);
    } else {
      stmt.bindString(66, __TConnFilter_enumToString(value.getConnFilter()));
    }
    if (value.getConnMode() == null) {
      stmt.bindNull(67);
    } else {
      stmt.bindString(67, __TConnMode_enumToString(value.getConnMode()));
    }
    if (value.getCrashState() == null) {
      stmt.bindNull(68);
    } else {
      stmt.bindString(68, value.getCrashState());
    }
    stmt.bindLong(69, value.getCrTmLcl());
    stmt.bindLong(70, value.getCrTmSrvr());
    stmt.bindLong(71, value.getCrTmUtc());
    stmt.bindLong(72, value.getDistance());
    stmt.bindLong(73, value.getDuration());
    stmt.bindLong(74, value.getGroup());
    if (value.getGroups() == null) {
      stmt.bindNull(75);
    } else {
      stmt.bindString(75, value.getGroups());
    }
    if (value.getHostedAppPkgName() == null) {
      stmt.bindNull(76);
    } else {
      stmt.bindString(76, value.getHostedAppPkgName());
    }
    stmt.bindLong(77, value.getHostedAppVersion());
    final String _tmp_6;
    _tmp_6 = __locationAndAccuracyConvertor.fromLocationAndAccuracy(value.getLocation());
    if (_tmp_6 == null) {
      stmt.bindNull(78);
    } else {
      stmt.bindString(78, _tmp_6);
    }
    final String _tmp_7;
    _tmp_7 = __locationAndAccuracyConvertor.fromLocationAndAccuracy(value.getLocationForDistanceCalculation());
    if (_tmp_7 == null) {
      stmt.bindNull(79);
    } else {
      stmt.bindString(79, _tmp_7);
    }
    stmt.bindLong(80, value.getLocChangeCount());
    if (value.getMMeasurementName() == null) {
      stmt.bindNull(81);
    } else {
      stmt.bindString(81, value.getMMeasurementName());
    }
    final String _tmp_8;
    _tmp_8 = __osVersionConvertor.fromOsVersion(value.getOsVersion());
    if (_tmp_8 == null) {
      stmt.bindNull(82);
    } else {
      stmt.bindString(82, _tmp_8);
    }
    stmt.bindLong(83, value.getParentConnId());
    stmt.bindLong(84, value.getPermsBitFlag());
    stmt.bindLong(85, value.getProvId());
    final String _tmp_9;
    _tmp_9 = __sessionDataConvertor.fromSessionData(value.getSessionData());
    if (_tmp_9 == null) {
      stmt.bindNull(86);
    } else {
      stmt.bindString(86, _tmp_9);
    }
    if (value.getSessType() == null) {
      stmt.bindNull(87);
    } else {
      stmt.bindString(87, __TSessType_enumToString(value.getSessType()));
    }
    stmt.bindLong(88, value.getWefiVersion());
    if (value.getWifiAround() == null) {
      stmt.bindNull(89);
    } else {
      stmt.bindString(89, value.getWifiAround());
    }
    if (value.getWifiState() == null) {
      stmt.bindNull(90);
    } else {
      stmt.bindString(90, value.getWifiState());
    }
    final String _tmp_10;
    _tmp_10 = __wimaxDataConvertor.fromWimaxData(value.getWimaxData());
    if (_tmp_10 == null) {
      stmt.bindNull(91);
    } else {
      stmt.bindString(91, _tmp_10);
    }
    final int _tmp_11;
    _tmp_11 = value.getRead() ? 1 : 0;
    stmt.bindLong(92, _tmp_11);
    if (value.getProcessed() == null) {
      stmt.bindNull(93);
    } else {
      stmt.bindString(93, __BehaviorProcessedStatus_enumToString(value.getProcessed()));
    }
    final int _tmp_12;
    _tmp_12 = value.getSent() ? 1 : 0;
    stmt.bindLong(94, _tmp_12);
    final int _tmp_13;
    _tmp_13 = value.getDeleted() ? 1 : 0;
    stmt.bindLong(95, _tmp_13);
    final int _tmp_14;
    _tmp_14 = value.getTempEntry() ? 1 : 0;
    stmt.bindLong(96, _tmp_14);
    stmt.bindLong(97, value.getLastAction());
    stmt.bindLong(98, value.getIdInIdTable());
    if (value.getExceptionMessage() == null) {
      stmt.bindNull(99);
    } else {
      stmt.bindString(99, value.getExceptionMessage());
    }
    if (value.getHessianResult() == null) {
      stmt.bindNull(100);
    } else {
      stmt.bindString(100, __THesResult_enumToString(value.getHessianResult()));
    }
  }

  private NoConnMeasurementEntity __entityCursorConverter_NoConnMeasurementEntity(Cursor cursor) {
    final NoConnMeasurementEntity _item;
    _item = new NoConnMeasurementEntity();
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _item.setId(_tmpId);
    final long _tmpLastTimestamp;
    _tmpLastTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastTimestamp"));
    _item.setLastTimestamp(_tmpLastTimestamp);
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
    final int _tmp;
    _tmp = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deviceSupports5g"));
    _tmpDeviceSupports5g = _tmp != 0;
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
    final int _tmp_1;
    _tmp_1 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "ignoreThis"));
    _tmpIgnoreThis = _tmp_1 != 0;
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
    final int _tmp_2;
    _tmp_2 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mvalidRssiFound"));
    _tmpMvalidRssiFound = _tmp_2 != 0;
    _item.setMvalidRssiFound(_tmpMvalidRssiFound);
    final boolean _tmpMVirtual;
    final int _tmp_3;
    _tmp_3 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mVirtual"));
    _tmpMVirtual = _tmp_3 != 0;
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
    final String _tmp_4;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "apList"))) {
      _tmp_4 = null;
    } else {
      _tmp_4 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "apList"));
    }
    _tmpApList = __cnrScanArrayConvertor.jsonStringToList(_tmp_4);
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
    final String _tmp_5;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cellData"))) {
      _tmp_5 = null;
    } else {
      _tmp_5 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellData"));
    }
    _tmpCellData = __cellDataConvertor.toCellData(_tmp_5);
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
    final String _tmp_6;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "location"))) {
      _tmp_6 = null;
    } else {
      _tmp_6 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "location"));
    }
    _tmpLocation = __locationAndAccuracyConvertor.toLocationAndAccuracy(_tmp_6);
    _item.setLocation(_tmpLocation);
    final LocationAndAccuracy _tmpLocationForDistanceCalculation;
    final String _tmp_7;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "locationForDistanceCalculation"))) {
      _tmp_7 = null;
    } else {
      _tmp_7 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "locationForDistanceCalculation"));
    }
    _tmpLocationForDistanceCalculation = __locationAndAccuracyConvertor.toLocationAndAccuracy(_tmp_7);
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
    final String _tmp_8;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "osVersion"))) {
      _tmp_8 = null;
    } else {
      _tmp_8 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "osVersion"));
    }
    _tmpOsVersion = __osVersionConvertor.toOsVersion(_tmp_8);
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
    final String _tmp_9;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "sessionData"))) {
      _tmp_9 = null;
    } else {
      _tmp_9 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sessionData"));
    }
    _tmpSessionData = __sessionDataConvertor.toSessionData(_tmp_9);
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
    final String _tmp_10;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wimaxData"))) {
      _tmp_10 = null;
    } else {
      _tmp_10 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wimaxData"));
    }
    _tmpWimaxData = __wimaxDataConvertor.toWimaxData(_tmp_10);
    _item.setWimaxData(_tmpWimaxData);
    final boolean _tmpRead;
    final int _tmp_11;
    _tmp_11 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "read"));
    _tmpRead = _tmp_11 != 0;
    _item.setRead(_tmpRead);
    final BehaviorProcessedStatus _tmpProcessed;
    _tmpProcessed = __BehaviorProcessedStatus_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "processed")));
    _item.setProcessed(_tmpProcessed);
    final boolean _tmpSent;
    final int _tmp_12;
    _tmp_12 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sent"));
    _tmpSent = _tmp_12 != 0;
    _item.setSent(_tmpSent);
    final boolean _tmpDeleted;
    final int _tmp_13;
    _tmp_13 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deleted"));
    _tmpDeleted = _tmp_13 != 0;
    _item.setDeleted(_tmpDeleted);
    final boolean _tmpTempEntry;
    final int _tmp_14;
    _tmp_14 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tempEntry"));
    _tmpTempEntry = _tmp_14 != 0;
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
