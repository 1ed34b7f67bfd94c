package welbefen.database.dao;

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
import java.util.Collections;
import java.util.List;
import welbefen.database.entity.WeFiPartitionsData;

/**
 * Room access to the documents fetched from the backend.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WeFiPartitionsDataDao_Impl implements WeFiPartitionsDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeFiPartitionsData> __insertionAdapterOfWeFiPartitionsData;

  private final EntityDeletionOrUpdateAdapter<WeFiPartitionsData> __deletionAdapterOfWeFiPartitionsData;

  private final EntityDeletionOrUpdateAdapter<WeFiPartitionsData> __updateAdapterOfWeFiPartitionsData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WeFiPartitionsDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeFiPartitionsData = new EntityInsertionAdapter<WeFiPartitionsData>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `WeFiPartitionsData` (`id`,`type`,`subtype`,`timestamp`,`json`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeFiPartitionsData value) {
        __bindWeFiPartitionsData(stmt, value);
      }
    };
    this.__deletionAdapterOfWeFiPartitionsData = new EntityDeletionOrUpdateAdapter<WeFiPartitionsData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `WeFiPartitionsData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeFiPartitionsData value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfWeFiPartitionsData = new EntityDeletionOrUpdateAdapter<WeFiPartitionsData>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `WeFiPartitionsData` SET `id` = ?,`type` = ?,`subtype` = ?,`timestamp` = ?,`json` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeFiPartitionsData value) {
        __bindWeFiPartitionsData(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM WeFiPartitionsData";
        return _query;
      }
    };
  }

  @Override
  public Long create(final WeFiPartitionsData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfWeFiPartitionsData.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> create(final List<WeFiPartitionsData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfWeFiPartitionsData.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final WeFiPartitionsData item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfWeFiPartitionsData.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final WeFiPartitionsData item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfWeFiPartitionsData.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The newest document of this type.
  @Override
  public WeFiPartitionsData read(final WeFiPartitionsData.PartitionsDataType type) {
    final String _sql = "SELECT * FROM WeFiPartitionsData WHERE type = ? ORDER BY timestamp DESC LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __PartitionsDataType_enumToString(type));
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final WeFiPartitionsData _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_WeFiPartitionsData(_cursor);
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
  public WeFiPartitionsData read(final WeFiPartitionsData.PartitionsDataType type, final String subtype) {
    final String _sql = "SELECT * FROM WeFiPartitionsData WHERE type = ? AND subtype = ? ORDER BY timestamp DESC LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, __PartitionsDataType_enumToString(type));
    }
    _argIndex++;
    if (subtype == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, subtype);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final WeFiPartitionsData _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_WeFiPartitionsData(_cursor);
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
  public void delete(final WeFiPartitionsData.PartitionsDataType type, final List<String> subtype) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM WeFiPartitionsData WHERE type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND subtype IN (");
    final int _inputSizeSubtype = subtype.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeSubtype);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __PartitionsDataType_enumToString(type));
    }
    _argIndex++;
    for (String _item : subtype) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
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


  private void __bindWeFiPartitionsData(SupportSQLiteStatement stmt, WeFiPartitionsData value) {
    stmt.bindLong(1, value.getId());
    if (value.getType() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, __PartitionsDataType_enumToString(value.getType()));
    }
    if (value.getSubtype() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSubtype());
    }
    stmt.bindLong(4, value.getTimestamp());
    if (value.getJson() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getJson());
    }
  }

  private WeFiPartitionsData __entityCursorConverter_WeFiPartitionsData(Cursor cursor) {
    final WeFiPartitionsData _item;
    final WeFiPartitionsData.PartitionsDataType _tmpType;
    _tmpType = __PartitionsDataType_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
    final String _tmpSubtype;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "subtype"))) {
      _tmpSubtype = null;
    } else {
      _tmpSubtype = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "subtype"));
    }
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp"));
    final String _tmpJson;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "json"))) {
      _tmpJson = null;
    } else {
      _tmpJson = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "json"));
    }
    _item = new WeFiPartitionsData(_tmpType,_tmpSubtype,_tmpTimestamp,_tmpJson);
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _item.setId(_tmpId);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __PartitionsDataType_enumToString(final WeFiPartitionsData.PartitionsDataType _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case TYPE_AUTHORISATION: return "TYPE_AUTHORISATION";
      case TYPE_PARTITION_DETAILS: return "TYPE_PARTITION_DETAILS";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private WeFiPartitionsData.PartitionsDataType __PartitionsDataType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "TYPE_AUTHORISATION": return WeFiPartitionsData.PartitionsDataType.TYPE_AUTHORISATION;
      case "TYPE_PARTITION_DETAILS": return WeFiPartitionsData.PartitionsDataType.TYPE_PARTITION_DETAILS;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
