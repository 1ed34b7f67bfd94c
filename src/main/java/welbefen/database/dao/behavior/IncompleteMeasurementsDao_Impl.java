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
import com.bratenor.behave.LayerTwoConn;
import com.bratenor.behave.TWeFiState;
import com.bratenor.hessian.THesResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.converter.LayerTwoConnConvertor;
import welbefen.database.entity.behavior.IncompleteMeasurementsEntity;
import welbefen.database.enums.BehaviorProcessedStatus;

/**
 * Room access to the stored behaviour-manager state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IncompleteMeasurementsDao_Impl implements IncompleteMeasurementsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<IncompleteMeasurementsEntity> __insertionAdapterOfIncompleteMeasurementsEntity;

  private final LayerTwoConnConvertor __layerTwoConnConvertor = new LayerTwoConnConvertor();

  private final EntityDeletionOrUpdateAdapter<IncompleteMeasurementsEntity> __deletionAdapterOfIncompleteMeasurementsEntity;

  private final EntityDeletionOrUpdateAdapter<IncompleteMeasurementsEntity> __updateAdapterOfIncompleteMeasurementsEntity;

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

  public IncompleteMeasurementsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIncompleteMeasurementsEntity = new EntityInsertionAdapter<IncompleteMeasurementsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `IncompleteMeasurements` (`id`,`weFiConnnectingStart`,`apStart`,`cellSession`,`wimaxSession`,`wifiSession`,`weFiOwnTraffic`,`weFiState`,`cellDecisionCounter`,`weFiStartsConnectingAfterCellDecision`,`weFiShutDown`,`read`,`processed`,`sent`,`deleted`,`tempEntry`,`lastAction`,`idInIdTable`,`exceptionMessage`,`hessianResult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncompleteMeasurementsEntity value) {
        __bindIncompleteMeasurementsEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfIncompleteMeasurementsEntity = new EntityDeletionOrUpdateAdapter<IncompleteMeasurementsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `IncompleteMeasurements` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncompleteMeasurementsEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIncompleteMeasurementsEntity = new EntityDeletionOrUpdateAdapter<IncompleteMeasurementsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `IncompleteMeasurements` SET `id` = ?,`weFiConnnectingStart` = ?,`apStart` = ?,`cellSession` = ?,`wimaxSession` = ?,`wifiSession` = ?,`weFiOwnTraffic` = ?,`weFiState` = ?,`cellDecisionCounter` = ?,`weFiStartsConnectingAfterCellDecision` = ?,`weFiShutDown` = ?,`read` = ?,`processed` = ?,`sent` = ?,`deleted` = ?,`tempEntry` = ?,`lastAction` = ?,`idInIdTable` = ?,`exceptionMessage` = ?,`hessianResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, IncompleteMeasurementsEntity value) {
        __bindIncompleteMeasurementsEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET read = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET read = ?, lastAction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkProcessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET processed = ?, lastAction = ?, exceptionMessage = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET sent = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET deleted = 1, lastAction = ? WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET tempEntry = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIdInIdTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET idInIdTable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncompleteMeasurements WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncompleteMeasurements";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncompleteMeasurements WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncompleteMeasurements WHERE processed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWaitingBeforeTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET processed = ?, lastAction = ? WHERE tempEntry = 0 AND lastAction < ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE IncompleteMeasurements SET deleted = 1, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM IncompleteMeasurements";
        return _query;
      }
    };
  }

  @Override
  public Long create(final IncompleteMeasurementsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfIncompleteMeasurementsEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> create(final List<IncompleteMeasurementsEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfIncompleteMeasurementsEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final IncompleteMeasurementsEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfIncompleteMeasurementsEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final IncompleteMeasurementsEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfIncompleteMeasurementsEntity.handle(item);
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
    final String _sql = "SELECT COUNT(*) FROM IncompleteMeasurements WHERE tempEntry = 1";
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
    final String _sql = "SELECT COUNT(*) FROM IncompleteMeasurements WHERE tempEntry = 0";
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
  public List<IncompleteMeasurementsEntity> read() {
    final String _sql = "SELECT * FROM IncompleteMeasurements ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IncompleteMeasurementsEntity> _result = new ArrayList<IncompleteMeasurementsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncompleteMeasurementsEntity _item;
        _item = __entityCursorConverter_IncompleteMeasurementsEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IncompleteMeasurementsEntity read(final long id) {
    final String _sql = "SELECT * FROM IncompleteMeasurements WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final IncompleteMeasurementsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_IncompleteMeasurementsEntity(_cursor);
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
  public IncompleteMeasurementsEntity readTemp() {
    final String _sql = "SELECT * FROM IncompleteMeasurements WHERE tempEntry = 1 ORDER BY id DESC LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final IncompleteMeasurementsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_IncompleteMeasurementsEntity(_cursor);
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
  public List<IncompleteMeasurementsEntity> readDescending() {
    final String _sql = "SELECT * FROM IncompleteMeasurements ORDER BY id DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<IncompleteMeasurementsEntity> _result = new ArrayList<IncompleteMeasurementsEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final IncompleteMeasurementsEntity _item;
        _item = __entityCursorConverter_IncompleteMeasurementsEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public IncompleteMeasurementsEntity readNewest() {
    final String _sql = "SELECT * FROM IncompleteMeasurements ORDER BY id DESC LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final IncompleteMeasurementsEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_IncompleteMeasurementsEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  private void __bindIncompleteMeasurementsEntity(SupportSQLiteStatement stmt, IncompleteMeasurementsEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getWeFiConnnectingStart());
    stmt.bindLong(3, value.getApStart());
    final String _tmp;
    _tmp = __layerTwoConnConvertor.fromLayerTwoConn(value.getCellSession());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = __layerTwoConnConvertor.fromLayerTwoConn(value.getWimaxSession());
    if (_tmp_1 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = __layerTwoConnConvertor.fromLayerTwoConn(value.getWifiSession());
    if (_tmp_2 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = __layerTwoConnConvertor.fromLayerTwoConn(value.getWeFiOwnTraffic());
    if (_tmp_3 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_3);
    }
    if (value.getWeFiState() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, __TWeFiState_enumToString(value.getWeFiState()));
    }
    stmt.bindLong(9, value.getCellDecisionCounter());
    final int _tmp_4;
    _tmp_4 = value.getWeFiStartsConnectingAfterCellDecision() ? 1 : 0;
    stmt.bindLong(10, _tmp_4);
    final int _tmp_5;
    _tmp_5 = value.getWeFiShutDown() ? 1 : 0;
    stmt.bindLong(11, _tmp_5);
    final int _tmp_6;
    _tmp_6 = value.getRead() ? 1 : 0;
    stmt.bindLong(12, _tmp_6);
    if (value.getProcessed() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, __BehaviorProcessedStatus_enumToString(value.getProcessed()));
    }
    final int _tmp_7;
    _tmp_7 = value.getSent() ? 1 : 0;
    stmt.bindLong(14, _tmp_7);
    final int _tmp_8;
    _tmp_8 = value.getDeleted() ? 1 : 0;
    stmt.bindLong(15, _tmp_8);
    final int _tmp_9;
    _tmp_9 = value.getTempEntry() ? 1 : 0;
    stmt.bindLong(16, _tmp_9);
    stmt.bindLong(17, value.getLastAction());
    stmt.bindLong(18, value.getIdInIdTable());
    if (value.getExceptionMessage() == null) {
      stmt.bindNull(19);
    } else {
      stmt.bindString(19, value.getExceptionMessage());
    }
    if (value.getHessianResult() == null) {
      stmt.bindNull(20);
    } else {
      stmt.bindString(20, __THesResult_enumToString(value.getHessianResult()));
    }
  }

  private IncompleteMeasurementsEntity __entityCursorConverter_IncompleteMeasurementsEntity(Cursor cursor) {
    final IncompleteMeasurementsEntity _item;
    _item = new IncompleteMeasurementsEntity();
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _item.setId(_tmpId);
    final long _tmpWeFiConnnectingStart;
    _tmpWeFiConnnectingStart = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "weFiConnnectingStart"));
    _item.setWeFiConnnectingStart(_tmpWeFiConnnectingStart);
    final long _tmpApStart;
    _tmpApStart = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "apStart"));
    _item.setApStart(_tmpApStart);
    final LayerTwoConn _tmpCellSession;
    final String _tmp;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cellSession"))) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellSession"));
    }
    _tmpCellSession = __layerTwoConnConvertor.toLayerTwoConn(_tmp);
    _item.setCellSession(_tmpCellSession);
    final LayerTwoConn _tmpWimaxSession;
    final String _tmp_1;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wimaxSession"))) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wimaxSession"));
    }
    _tmpWimaxSession = __layerTwoConnConvertor.toLayerTwoConn(_tmp_1);
    _item.setWimaxSession(_tmpWimaxSession);
    final LayerTwoConn _tmpWifiSession;
    final String _tmp_2;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wifiSession"))) {
      _tmp_2 = null;
    } else {
      _tmp_2 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wifiSession"));
    }
    _tmpWifiSession = __layerTwoConnConvertor.toLayerTwoConn(_tmp_2);
    _item.setWifiSession(_tmpWifiSession);
    final LayerTwoConn _tmpWeFiOwnTraffic;
    final String _tmp_3;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "weFiOwnTraffic"))) {
      _tmp_3 = null;
    } else {
      _tmp_3 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "weFiOwnTraffic"));
    }
    _tmpWeFiOwnTraffic = __layerTwoConnConvertor.toLayerTwoConn(_tmp_3);
    _item.setWeFiOwnTraffic(_tmpWeFiOwnTraffic);
    final TWeFiState _tmpWeFiState;
    _tmpWeFiState = __TWeFiState_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "weFiState")));
    _item.setWeFiState(_tmpWeFiState);
    final int _tmpCellDecisionCounter;
    _tmpCellDecisionCounter = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "cellDecisionCounter"));
    _item.setCellDecisionCounter(_tmpCellDecisionCounter);
    final boolean _tmpWeFiStartsConnectingAfterCellDecision;
    final int _tmp_4;
    _tmp_4 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "weFiStartsConnectingAfterCellDecision"));
    _tmpWeFiStartsConnectingAfterCellDecision = _tmp_4 != 0;
    _item.setWeFiStartsConnectingAfterCellDecision(_tmpWeFiStartsConnectingAfterCellDecision);
    final boolean _tmpWeFiShutDown;
    final int _tmp_5;
    _tmp_5 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "weFiShutDown"));
    _tmpWeFiShutDown = _tmp_5 != 0;
    _item.setWeFiShutDown(_tmpWeFiShutDown);
    final boolean _tmpRead;
    final int _tmp_6;
    _tmp_6 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "read"));
    _tmpRead = _tmp_6 != 0;
    _item.setRead(_tmpRead);
    final BehaviorProcessedStatus _tmpProcessed;
    _tmpProcessed = __BehaviorProcessedStatus_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "processed")));
    _item.setProcessed(_tmpProcessed);
    final boolean _tmpSent;
    final int _tmp_7;
    _tmp_7 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sent"));
    _tmpSent = _tmp_7 != 0;
    _item.setSent(_tmpSent);
    final boolean _tmpDeleted;
    final int _tmp_8;
    _tmp_8 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deleted"));
    _tmpDeleted = _tmp_8 != 0;
    _item.setDeleted(_tmpDeleted);
    final boolean _tmpTempEntry;
    final int _tmp_9;
    _tmp_9 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tempEntry"));
    _tmpTempEntry = _tmp_9 != 0;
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

  private String __TWeFiState_enumToString(final TWeFiState _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case EIdle: return "EIdle";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TWeFiState __TWeFiState_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "EIdle": return TWeFiState.EIdle;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
