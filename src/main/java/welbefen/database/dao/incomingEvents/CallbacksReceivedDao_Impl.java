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
import welbefen.database.entity.incomingEvents.CallbacksReceived;

/**
 * Room access to the recorded network callbacks.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CallbacksReceivedDao_Impl implements CallbacksReceivedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CallbacksReceived> __insertionAdapterOfCallbacksReceived;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllButLast;

  public CallbacksReceivedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCallbacksReceived = new EntityInsertionAdapter<CallbacksReceived>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `CallbacksReceived` (`id`,`timestamp`,`callbackName`,`network`,`networkCapabilities`,`cellInfo`,`wifiInfo`,`ssid`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallbacksReceived value) {
        __bindCallbacksReceived(stmt, value);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CallbacksReceived";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllButLast = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CallbacksReceived WHERE id < (SELECT MAX(id) FROM CallbacksReceived)";
        return _query;
      }
    };
  }

  @Override
  public long create(final CallbacksReceived item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCallbacksReceived.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CallbacksReceived> read() {
    final String _sql = "SELECT * FROM CallbacksReceived ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<CallbacksReceived> _result = new ArrayList<CallbacksReceived>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CallbacksReceived _item;
        _item = __entityCursorConverter_CallbacksReceived(_cursor);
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


  private void __bindCallbacksReceived(SupportSQLiteStatement stmt, CallbacksReceived value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getTimestamp());
    if (value.getCallbackName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getCallbackName());
    }
    if (value.getNetwork() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getNetwork());
    }
    if (value.getNetworkCapabilities() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getNetworkCapabilities());
    }
    if (value.getCellInfo() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCellInfo());
    }
    if (value.getWifiInfo() == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.getWifiInfo());
    }
    if (value.getSsid() == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.getSsid());
    }
    if (value.getSource() == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.getSource());
    }
  }

  private CallbacksReceived __entityCursorConverter_CallbacksReceived(Cursor cursor) {
    final CallbacksReceived _item;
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
    final String _tmpCallbackName;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "callbackName"))) {
      _tmpCallbackName = null;
    } else {
      _tmpCallbackName = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "callbackName"));
    }
    final String _tmpNetwork;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "network"))) {
      _tmpNetwork = null;
    } else {
      _tmpNetwork = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "network"));
    }
    _item = new CallbacksReceived(_tmpId,_tmpTimestamp,_tmpSource,_tmpCallbackName,_tmpNetwork);
    final String _tmpNetworkCapabilities;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "networkCapabilities"))) {
      _tmpNetworkCapabilities = null;
    } else {
      _tmpNetworkCapabilities = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "networkCapabilities"));
    }
    _item.setNetworkCapabilities(_tmpNetworkCapabilities);
    final String _tmpCellInfo;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cellInfo"))) {
      _tmpCellInfo = null;
    } else {
      _tmpCellInfo = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cellInfo"));
    }
    _item.setCellInfo(_tmpCellInfo);
    final String _tmpWifiInfo;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "wifiInfo"))) {
      _tmpWifiInfo = null;
    } else {
      _tmpWifiInfo = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "wifiInfo"));
    }
    _item.setWifiInfo(_tmpWifiInfo);
    final String _tmpSsid;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"))) {
      _tmpSsid = null;
    } else {
      _tmpSsid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"));
    }
    _item.setSsid(_tmpSsid);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
