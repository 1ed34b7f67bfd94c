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
import welbefen.database.entity.incomingEvents.OldEvents;

/**
 * Room access to the recorded Wi-Fi state broadcasts.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OldEventsDao_Impl implements OldEventsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OldEvents> __insertionAdapterOfOldEvents;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllButLast;

  public OldEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOldEvents = new EntityInsertionAdapter<OldEvents>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `OldEvents` (`id`,`timestamp`,`source`,`state`,`oldState`,`ssid`,`startIgnoreStatus`,`endIgnoreStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OldEvents value) {
        __bindOldEvents(stmt, value);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OldEvents";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllButLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OldEvents WHERE id < (SELECT MAX(id) FROM OldEvents)";
        return _query;
      }
    };
  }

  @Override
  public long create(final OldEvents item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfOldEvents.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<OldEvents> read() {
    final String _sql = "SELECT * FROM OldEvents ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OldEvents> _result = new ArrayList<OldEvents>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OldEvents _item;
        _item = __entityCursorConverter_OldEvents(_cursor);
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


  private void __bindOldEvents(SupportSQLiteStatement stmt, OldEvents value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getTimestamp());
    if (value.getSource() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSource());
    }
    if (value.getState() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getState());
    }
    if (value.getOldState() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getOldState());
    }
    if (value.getSsid() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getSsid());
    }
    final int _tmp;
    _tmp = value.getStartIgnoreStatus() ? 1 : 0;
    stmt.bindLong(7, _tmp);
    final int _tmp_1;
    _tmp_1 = value.getEndIgnoreStatus() ? 1 : 0;
    stmt.bindLong(8, _tmp_1);
  }

  private OldEvents __entityCursorConverter_OldEvents(Cursor cursor) {
    final OldEvents _item;
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp"));
    final String _tmpSource;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "source"))) {
      _tmpSource = null;
    } else {
      _tmpSource = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "source"));
    }
    final String _tmpState;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "state"))) {
      _tmpState = null;
    } else {
      _tmpState = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "state"));
    }
    final String _tmpOldState;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "oldState"))) {
      _tmpOldState = null;
    } else {
      _tmpOldState = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "oldState"));
    }
    final String _tmpSsid;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"))) {
      _tmpSsid = null;
    } else {
      _tmpSsid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"));
    }
    final boolean _tmpStartIgnoreStatus;
    final int _tmp;
    _tmp = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "startIgnoreStatus"));
    _tmpStartIgnoreStatus = _tmp != 0;
    final boolean _tmpEndIgnoreStatus;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "endIgnoreStatus"));
    _tmpEndIgnoreStatus = _tmp_1 != 0;
    _item = new OldEvents(_tmpId,_tmpTimestamp,_tmpSource,_tmpState,_tmpOldState,_tmpSsid,_tmpStartIgnoreStatus,_tmpEndIgnoreStatus);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
