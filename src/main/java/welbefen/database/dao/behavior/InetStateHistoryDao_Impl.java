package welbefen.database.dao.behavior;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bratenor.types.hes.TInetState;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.entity.behavior.InetStateHistoryEntity;

/**
 * Room access to the last internet state of each SSID.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InetStateHistoryDao_Impl implements InetStateHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InetStateHistoryEntity> __insertionAdapterOfInetStateHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<InetStateHistoryEntity> __deletionAdapterOfInetStateHistoryEntity;

  private final EntityDeletionOrUpdateAdapter<InetStateHistoryEntity> __updateAdapterOfInetStateHistoryEntity;

  public InetStateHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInetStateHistoryEntity = new EntityInsertionAdapter<InetStateHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `InetStateHistoryEntity` (`ssid`,`inetState`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InetStateHistoryEntity value) {
        __bindInetStateHistoryEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfInetStateHistoryEntity = new EntityDeletionOrUpdateAdapter<InetStateHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `InetStateHistoryEntity` WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InetStateHistoryEntity value) {
        if (value.getSsid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSsid());
        }
      }
    };
    this.__updateAdapterOfInetStateHistoryEntity = new EntityDeletionOrUpdateAdapter<InetStateHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `InetStateHistoryEntity` SET `ssid` = ?,`inetState` = ?,`timestamp` = ? WHERE `ssid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InetStateHistoryEntity value) {
        __bindInetStateHistoryEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        if (value.getSsid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSsid());
        }
      }
    };
  }

  @Override
  public Long create(final InetStateHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfInetStateHistoryEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final InetStateHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfInetStateHistoryEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final InetStateHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfInetStateHistoryEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<InetStateHistoryEntity> read() {
    final String _sql = "SELECT * FROM InetStateHistoryEntity";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<InetStateHistoryEntity> _result = new ArrayList<InetStateHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InetStateHistoryEntity _item;
        _item = __entityCursorConverter_InetStateHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InetStateHistoryEntity> read(final String key) {
    final String _sql = "SELECT * FROM InetStateHistoryEntity WHERE ssid = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<InetStateHistoryEntity> _result = new ArrayList<InetStateHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InetStateHistoryEntity _item;
        _item = __entityCursorConverter_InetStateHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InetStateHistoryEntity readSingle(final String key) {
    final String _sql = "SELECT * FROM InetStateHistoryEntity WHERE ssid = ? LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final InetStateHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_InetStateHistoryEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  private void __bindInetStateHistoryEntity(SupportSQLiteStatement stmt, InetStateHistoryEntity value) {
    if (value.getSsid() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getSsid());
    }
    if (value.getInetState() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, __TInetState_enumToString(value.getInetState()));
    }
    stmt.bindLong(3, value.getTimestamp());
  }

  private InetStateHistoryEntity __entityCursorConverter_InetStateHistoryEntity(Cursor cursor) {
    final InetStateHistoryEntity _item;
    final String _tmpSsid;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"))) {
      _tmpSsid = null;
    } else {
      _tmpSsid = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "ssid"));
    }
    final TInetState _tmpInetState;
    _tmpInetState = __TInetState_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "inetState")));
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp"));
    _item = new InetStateHistoryEntity(_tmpSsid,_tmpInetState,_tmpTimestamp);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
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
}
