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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.entity.behavior.BehaviorDataSentEntity;

/**
 * Room access to the record of saved and sent behaviour data.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BehaviorDataSentDao_Impl implements BehaviorDataSentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BehaviorDataSentEntity> __insertionAdapterOfBehaviorDataSentEntity;

  private final EntityDeletionOrUpdateAdapter<BehaviorDataSentEntity> __deletionAdapterOfBehaviorDataSentEntity;

  private final EntityDeletionOrUpdateAdapter<BehaviorDataSentEntity> __updateAdapterOfBehaviorDataSentEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSentTime;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BehaviorDataSentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBehaviorDataSentEntity = new EntityInsertionAdapter<BehaviorDataSentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BehaviorDataSent` (`id`,`actionTime`,`ssid`,`savedTime`,`sentTime`,`sentAs`,`inetState`,`netTechnology`,`connectionMode`,`lng`,`lat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorDataSentEntity value) {
        __bindBehaviorDataSentEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfBehaviorDataSentEntity = new EntityDeletionOrUpdateAdapter<BehaviorDataSentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BehaviorDataSent` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorDataSentEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBehaviorDataSentEntity = new EntityDeletionOrUpdateAdapter<BehaviorDataSentEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BehaviorDataSent` SET `id` = ?,`actionTime` = ?,`ssid` = ?,`savedTime` = ?,`sentTime` = ?,`sentAs` = ?,`inetState` = ?,`netTechnology` = ?,`connectionMode` = ?,`lng` = ?,`lat` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorDataSentEntity value) {
        __bindBehaviorDataSentEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfUpdateSentTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE BehaviorDataSent SET sentTime = ?, sentAs = ? WHERE actionTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM BehaviorDataSent";
        return _query;
      }
    };
  }

  @Override
  public Long create(final BehaviorDataSentEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfBehaviorDataSentEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final BehaviorDataSentEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBehaviorDataSentEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final BehaviorDataSentEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBehaviorDataSentEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BehaviorDataSentEntity getOld(final long actionTime) {
    final String _sql = "SELECT * FROM BehaviorDataSent WHERE actionTime = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, actionTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BehaviorDataSentEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_BehaviorDataSentEntity(_cursor);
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
  public int getId(final long actionTime) {
    final String _sql = "SELECT id FROM BehaviorDataSent WHERE actionTime = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, actionTime);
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
  public void updateSentTime(final long actionTime, final long sentTime, final int sentAs) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSentTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, sentTime);
    _argIndex++;
    _stmt.bindLong(_argIndex, sentAs);
    _argIndex++;
    _stmt.bindLong(_argIndex, actionTime);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSentTime.release(_stmt);
    }
  }

  @Override
  public List<BehaviorDataSentEntity> read() {
    final String _sql = "SELECT * FROM BehaviorDataSent ORDER BY actionTime";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BehaviorDataSentEntity> _result = new ArrayList<BehaviorDataSentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorDataSentEntity _item;
        _item = __entityCursorConverter_BehaviorDataSentEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BehaviorDataSentEntity> readInverse() {
    final String _sql = "SELECT * FROM BehaviorDataSent ORDER BY actionTime DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BehaviorDataSentEntity> _result = new ArrayList<BehaviorDataSentEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BehaviorDataSentEntity _item;
        _item = __entityCursorConverter_BehaviorDataSentEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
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


  private void __bindBehaviorDataSentEntity(SupportSQLiteStatement stmt, BehaviorDataSentEntity value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getActionTime());
    if (value.getSsid() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSsid());
    }
    stmt.bindLong(4, value.getSavedTime());
    if (value.getSentTime() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindLong(5, value.getSentTime());
    }
    if (value.getSentAs() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindLong(6, value.getSentAs());
    }
    stmt.bindLong(7, value.getInetState());
    stmt.bindLong(8, value.getNetTechnology());
    stmt.bindLong(9, value.getConnectionMode());
    if (value.getLng() == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindDouble(10, value.getLng());
    }
    if (value.getLat() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindDouble(11, value.getLat());
    }
  }

  private BehaviorDataSentEntity __entityCursorConverter_BehaviorDataSentEntity(Cursor cursor) {
    final BehaviorDataSentEntity _item;
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final long _tmpActionTime;
    _tmpActionTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "actionTime"));
    final String _tmpSsid;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"))) {
      _tmpSsid = null;
    } else {
      _tmpSsid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"));
    }
    final long _tmpSavedTime;
    _tmpSavedTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "savedTime"));
    final Long _tmpSentTime;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "sentTime"))) {
      _tmpSentTime = null;
    } else {
      _tmpSentTime = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "sentTime"));
    }
    final Integer _tmpSentAs;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "sentAs"))) {
      _tmpSentAs = null;
    } else {
      _tmpSentAs = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "sentAs"));
    }
    final int _tmpInetState;
    _tmpInetState = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "inetState"));
    final int _tmpNetTechnology;
    _tmpNetTechnology = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "netTechnology"));
    final int _tmpConnectionMode;
    _tmpConnectionMode = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "connectionMode"));
    final Double _tmpLng;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "lng"))) {
      _tmpLng = null;
    } else {
      _tmpLng = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lng"));
    }
    final Double _tmpLat;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "lat"))) {
      _tmpLat = null;
    } else {
      _tmpLat = cursor.getDouble(CursorUtil.getColumnIndexOrThrow(cursor, "lat"));
    }
    _item = new BehaviorDataSentEntity(_tmpId,_tmpActionTime,_tmpSsid,_tmpSavedTime,_tmpSentTime,_tmpSentAs,_tmpInetState,_tmpNetTechnology,_tmpConnectionMode,_tmpLng,_tmpLat);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
