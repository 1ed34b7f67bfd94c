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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bratenor.behave.TStorageItemType;
import com.bratenor.hessian.THesResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.entity.behavior.BehaviorDataIdEntity;
import welbefen.database.enums.BehaviorProcessedStatus;

/**
 * Room access to the BehaviorDataId index rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BehaviorDataIdDao_Impl implements BehaviorDataIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BehaviorDataIdEntity> __insertionAdapterOfBehaviorDataIdEntity;

  private final EntityDeletionOrUpdateAdapter<BehaviorDataIdEntity> __deletionAdapterOfBehaviorDataIdEntity;

  private final EntityDeletionOrUpdateAdapter<BehaviorDataIdEntity> __updateAdapterOfBehaviorDataIdEntity;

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

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  public BehaviorDataIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBehaviorDataIdEntity = new EntityInsertionAdapter<BehaviorDataIdEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BehaviorDataId` (`id`,`type`,`read`,`processed`,`sent`,`deleted`,`tempEntry`,`lastAction`,`idInIdTable`,`exceptionMessage`,`hessianResult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorDataIdEntity value) {
        __bindBehaviorDataIdEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfBehaviorDataIdEntity = new EntityDeletionOrUpdateAdapter<BehaviorDataIdEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BehaviorDataId` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorDataIdEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBehaviorDataIdEntity = new EntityDeletionOrUpdateAdapter<BehaviorDataIdEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BehaviorDataId` SET `id` = ?,`type` = ?,`read` = ?,`processed` = ?,`sent` = ?,`deleted` = ?,`tempEntry` = ?,`lastAction` = ?,`idInIdTable` = ?,`exceptionMessage` = ?,`hessianResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorDataIdEntity value) {
        __bindBehaviorDataIdEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfMarkRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET read = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkRead_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET read = ?, lastAction = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkProcessed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET processed = ?, lastAction = ?, exceptionMessage = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET sent = ?, lastAction = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET deleted = 1, lastAction = ? WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkNotTemp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET tempEntry = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateIdInIdTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET idInIdTable = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTemps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BehaviorDataId WHERE tempEntry = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BehaviorDataId";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BehaviorDataId WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BehaviorDataId WHERE processed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkWaitingBeforeTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataId SET processed = ?, lastAction = ? WHERE tempEntry = 0 AND lastAction < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BehaviorDataId WHERE type = ?";
        return _query;
      }
    };
  }

  @Override
  public Long create(final BehaviorDataIdEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfBehaviorDataIdEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final BehaviorDataIdEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBehaviorDataIdEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final BehaviorDataIdEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBehaviorDataIdEntity.handle(item);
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
    final String _sql = "SELECT COUNT(*) FROM BehaviorDataId WHERE tempEntry = 1";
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
    final String _sql = "SELECT COUNT(*) FROM BehaviorDataId WHERE tempEntry = 0";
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
  public List<BehaviorDataIdEntity> read() {
    final String _sql = "SELECT * FROM BehaviorDataId ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BehaviorDataIdEntity> _result = new ArrayList<BehaviorDataIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorDataIdEntity _item;
        _item = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BehaviorDataIdEntity read(final long id) {
    final String _sql = "SELECT * FROM BehaviorDataId WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BehaviorDataIdEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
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
  public List<BehaviorDataIdEntity> getUnread() {
    final String _sql = "SELECT * FROM BehaviorDataId WHERE read = 0 ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BehaviorDataIdEntity> _result = new ArrayList<BehaviorDataIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorDataIdEntity _item;
        _item = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BehaviorDataIdEntity> getWaiting(final BehaviorProcessedStatus status, final boolean tempEntry) {
    final String _sql = "SELECT * FROM BehaviorDataId WHERE processed = ? AND tempEntry = ? ORDER BY id";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __BehaviorProcessedStatus_enumToString(status));
    }
    _argIndex++;
    final int _tmpTempEntry = tempEntry ? 1 : 0;
    _statement.bindLong(_argIndex, _tmpTempEntry);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BehaviorDataIdEntity> _result = new ArrayList<BehaviorDataIdEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorDataIdEntity _item;
        _item = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BehaviorDataIdEntity getTempsByType(final TStorageItemType type) {
    final String _sql = "SELECT * FROM BehaviorDataId WHERE type = ? AND tempEntry = 1 ORDER BY id DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __TStorageItemType_enumToString(type));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BehaviorDataIdEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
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
  public BehaviorDataIdEntity getNextByType(final TStorageItemType type) {
    final String _sql = "SELECT * FROM BehaviorDataId WHERE type = ? AND tempEntry = 0 AND read = 0 ORDER BY id LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __TStorageItemType_enumToString(type));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BehaviorDataIdEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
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
  public BehaviorDataIdEntity getNext() {
    final String _sql = "SELECT * FROM BehaviorDataId WHERE tempEntry = 0 AND read = 0 ORDER BY id LIMIT 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BehaviorDataIdEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_BehaviorDataIdEntity(_cursor);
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
  public int getUnreadCount(final TStorageItemType[] types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM BehaviorDataId WHERE read = 0 AND tempEntry = 0 AND type IN (");
    final int _inputSizeTypes = types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeTypes);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSizeTypes;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (TStorageItemType _item : types) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, __TStorageItemType_enumToString(_item));
      }
      _argIndex++;
    }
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
  public void deleteByIds(final List<Long> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM BehaviorDataId WHERE id IN (");
    final int _inputSizeIds = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeIds);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByType(final TStorageItemType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __TStorageItemType_enumToString(type));
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByType.release(_stmt);
    }
  }


  private void __bindBehaviorDataIdEntity(SupportSQLiteStatement stmt, BehaviorDataIdEntity value) {
    stmt.bindLong(1, value.getId());
    if (value.getType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, __TStorageItemType_enumToString(value.getType()));
    }
    final int _tmp;
    _tmp = value.getRead() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    if (value.getProcessed() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, __BehaviorProcessedStatus_enumToString(value.getProcessed()));
    }
    final int _tmp_1;
    _tmp_1 = value.getSent() ? 1 : 0;
    stmt.bindLong(5, _tmp_1);
    final int _tmp_2;
    _tmp_2 = value.getDeleted() ? 1 : 0;
    stmt.bindLong(6, _tmp_2);
    final int _tmp_3;
    _tmp_3 = value.getTempEntry() ? 1 : 0;
    stmt.bindLong(7, _tmp_3);
    stmt.bindLong(8, value.getLastAction());
    stmt.bindLong(9, value.getIdInIdTable());
    if (value.getExceptionMessage() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.getExceptionMessage());
    }
    if (value.getHessianResult() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, __THesResult_enumToString(value.getHessianResult()));
    }
  }

  private BehaviorDataIdEntity __entityCursorConverter_BehaviorDataIdEntity(Cursor cursor) {
    final BehaviorDataIdEntity _item;
    _item = new BehaviorDataIdEntity();
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _item.setId(_tmpId);
    final TStorageItemType _tmpType;
    _tmpType = __TStorageItemType_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
    _item.setType(_tmpType);
    final boolean _tmpRead;
    final int _tmp;
    _tmp = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "read"));
    _tmpRead = _tmp != 0;
    _item.setRead(_tmpRead);
    final BehaviorProcessedStatus _tmpProcessed;
    _tmpProcessed = __BehaviorProcessedStatus_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "processed")));
    _item.setProcessed(_tmpProcessed);
    final boolean _tmpSent;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sent"));
    _tmpSent = _tmp_1 != 0;
    _item.setSent(_tmpSent);
    final boolean _tmpDeleted;
    final int _tmp_2;
    _tmp_2 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "deleted"));
    _tmpDeleted = _tmp_2 != 0;
    _item.setDeleted(_tmpDeleted);
    final boolean _tmpTempEntry;
    final int _tmp_3;
    _tmp_3 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "tempEntry"));
    _tmpTempEntry = _tmp_3 != 0;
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

  private String __TStorageItemType_enumToString(final TStorageItemType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case SIT_UNKNOWN: return "SIT_UNKNOWN";
      case SIT_WIFI_MEASUREMENT: return "SIT_WIFI_MEASUREMENT";
      case SIT_CELL_MEASUREMENT: return "SIT_CELL_MEASUREMENT";
      case SIT_WIMAX_MEASUREMENT: return "SIT_WIMAX_MEASUREMENT";
      case SIT_NO_CONN_MEASUREMENT: return "SIT_NO_CONN_MEASUREMENT";
      case SIT_NO_RUNNING_MEASUREMENT: return "SIT_NO_RUNNING_MEASUREMENT";
      case SIT_EVENT: return "SIT_EVENT";
      case SIT_DEVICE_TAG: return "SIT_DEVICE_TAG";
      case SIT_INCOMPLETE_MEASUREMENTS: return "SIT_INCOMPLETE_MEASUREMENTS";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TStorageItemType __TStorageItemType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "SIT_UNKNOWN": return TStorageItemType.SIT_UNKNOWN;
      case "SIT_WIFI_MEASUREMENT": return TStorageItemType.SIT_WIFI_MEASUREMENT;
      case "SIT_CELL_MEASUREMENT": return TStorageItemType.SIT_CELL_MEASUREMENT;
      case "SIT_WIMAX_MEASUREMENT": return TStorageItemType.SIT_WIMAX_MEASUREMENT;
      case "SIT_NO_CONN_MEASUREMENT": return TStorageItemType.SIT_NO_CONN_MEASUREMENT;
      case "SIT_NO_RUNNING_MEASUREMENT": return TStorageItemType.SIT_NO_RUNNING_MEASUREMENT;
      case "SIT_EVENT": return TStorageItemType.SIT_EVENT;
      case "SIT_DEVICE_TAG": return TStorageItemType.SIT_DEVICE_TAG;
      case "SIT_INCOMPLETE_MEASUREMENTS": return TStorageItemType.SIT_INCOMPLETE_MEASUREMENTS;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
