package welbefen.database.dao.incomingEvents;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
import welbefen.database.entity.incomingEvents.Connection;

/**
 * Room access to the recorded connectivity changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConnectionsDao_Impl implements ConnectionsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Connection> __insertionAdapterOfConnection;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllButLast;

  public ConnectionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnection = new EntityInsertionAdapter<Connection>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Connection` (`id`,`timestamp`,`type`,`action`,`ssid`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Connection value) {
        __bindConnection(stmt, value);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Connection";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllButLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Connection WHERE id < (SELECT MAX(id) FROM Connection)";
        return _query;
      }
    };
  }

  @Override
  public long create(final Connection item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfConnection.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Connection> read() {
    final String _sql = "SELECT * FROM Connection ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Connection> _result = new ArrayList<Connection>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Connection _item;
        _item = __entityCursorConverter_Connection(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int deleteAllButLast() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllButLast.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllButLast.release(_stmt);
    }
  }


  private void __bindConnection(SupportSQLiteStatement stmt, Connection value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getTimestamp());
    if (value.getType() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getType());
    }
    if (value.getAction() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getAction());
    }
    if (value.getSsid() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getSsid());
    }
  }

  private Connection __entityCursorConverter_Connection(Cursor cursor) {
    final Connection _item;
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp"));
    final String _tmpType;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "type"))) {
      _tmpType = null;
    } else {
      _tmpType = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type"));
    }
    final String _tmpAction;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "action"))) {
      _tmpAction = null;
    } else {
      _tmpAction = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "action"));
    }
    final String _tmpSsid;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"))) {
      _tmpSsid = null;
    } else {
      _tmpSsid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"));
    }
    _item = new Connection(_tmpId,_tmpTimestamp,_tmpType,_tmpAction,_tmpSsid);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
