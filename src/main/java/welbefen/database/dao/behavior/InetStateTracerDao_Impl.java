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
import welbefen.database.entity.behavior.InetStateTraceEntity;

/**
 * Room access to the internet-state trace rows.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InetStateTracerDao_Impl implements InetStateTracerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InetStateTraceEntity> __insertionAdapterOfInetStateTraceEntity;

  private final EntityDeletionOrUpdateAdapter<InetStateTraceEntity> __deletionAdapterOfInetStateTraceEntity;

  private final EntityDeletionOrUpdateAdapter<InetStateTraceEntity> __updateAdapterOfInetStateTraceEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public InetStateTracerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInetStateTraceEntity = new EntityInsertionAdapter<InetStateTraceEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `InetStateTraceEntity` (`id`,`ssid`,`className`,`methodName`,`line`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InetStateTraceEntity value) {
        __bindInetStateTraceEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfInetStateTraceEntity = new EntityDeletionOrUpdateAdapter<InetStateTraceEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InetStateTraceEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InetStateTraceEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInetStateTraceEntity = new EntityDeletionOrUpdateAdapter<InetStateTraceEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `InetStateTraceEntity` SET `id` = ?,`ssid` = ?,`className` = ?,`methodName` = ?,`line` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InetStateTraceEntity value) {
        __bindInetStateTraceEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InetStateTraceEntity WHERE ssid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InetStateTraceEntity";
        return _query;
      }
    };
  }

  @Override
  public Long create(final InetStateTraceEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfInetStateTraceEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final InetStateTraceEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfInetStateTraceEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final InetStateTraceEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfInetStateTraceEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final List<? extends InetStateTraceEntity> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfInetStateTraceEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InetStateTraceEntity> read(final String ssid) {
    final String _sql = "SELECT * FROM InetStateTraceEntity WHERE ssid = ? ORDER BY id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (ssid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ssid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<InetStateTraceEntity> _result = new ArrayList<InetStateTraceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InetStateTraceEntity _item;
        _item = __entityCursorConverter_InetStateTraceEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InetStateTraceEntity> read() {
    final String _sql = "SELECT * FROM InetStateTraceEntity ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<InetStateTraceEntity> _result = new ArrayList<InetStateTraceEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InetStateTraceEntity _item;
        _item = __entityCursorConverter_InetStateTraceEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer delete(final String ssid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (ssid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ssid);
    }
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
  public Integer delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }


  private void __bindInetStateTraceEntity(SupportSQLiteStatement stmt, InetStateTraceEntity value) {
    stmt.bindLong(1, value.getId());
    if (value.getSsid() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getSsid());
    }
    if (value.getClassName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getClassName());
    }
    if (value.getMethodName() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getMethodName());
    }
    if (value.getLine() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLine());
    }
  }

  private InetStateTraceEntity __entityCursorConverter_InetStateTraceEntity(Cursor cursor) {
    final InetStateTraceEntity _item;
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final String _tmpSsid;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"))) {
      _tmpSsid = null;
    } else {
      _tmpSsid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"));
    }
    final String _tmpClassName;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "className"))) {
      _tmpClassName = null;
    } else {
      _tmpClassName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "className"));
    }
    final String _tmpMethodName;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "methodName"))) {
      _tmpMethodName = null;
    } else {
      _tmpMethodName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "methodName"));
    }
    final String _tmpLine;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "line"))) {
      _tmpLine = null;
    } else {
      _tmpLine = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "line"));
    }
    _item = new InetStateTraceEntity(_tmpId,_tmpSsid,_tmpClassName,_tmpMethodName,_tmpLine);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
