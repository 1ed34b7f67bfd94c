/*
 * Stores, updates, deletes and lists WeFiSuggestedNetwork rows in one SQLite table through a
 * RoomDatabase. Each entity maps to six columns. The tEncMode value is kept as its constant name
 * through the private enum helpers, and the EAP config is kept as text through
 * WeFiApInfoEapConfigConverter. Every write runs inside its own transaction on the shared
 * database. read() rebuilds entities column by column, passing five values to the constructor and
 * setting the id afterward.
 */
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratenor.sdk.common.WeFiAPInfo;
import com.bratenor.types.hes.TEncMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import welbefen.database.converter.WeFiApInfoEapConfigConverter;
import welbefen.database.entity.WeFiSuggestedNetwork;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WeFiSuggestedNetworkDao_Impl implements WeFiSuggestedNetworkDao {
  // Database that every adapter and statement below is bound to; each write method opens and ends
  // its own transaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WeFiSuggestedNetwork> __insertionAdapterOfWeFiSuggestedNetwork;

  // Turns a WeFiAPInfo.EapConfig into the text stored in the eapConfig column and back; the insert
  // binder, the update binder and read() all use this one instance.
  private final WeFiApInfoEapConfigConverter __weFiApInfoEapConfigConverter = new WeFiApInfoEapConfigConverter();

  private final EntityDeletionOrUpdateAdapter<WeFiSuggestedNetwork> __deletionAdapterOfWeFiSuggestedNetwork;

  private final EntityDeletionOrUpdateAdapter<WeFiSuggestedNetwork> __updateAdapterOfWeFiSuggestedNetwork;

  // Statement for the clear-all delete(); it is acquired for each call and released afterward so
  // it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public WeFiSuggestedNetworkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWeFiSuggestedNetwork = new EntityInsertionAdapter<WeFiSuggestedNetwork>(__db) {
      @Override
      public String createQuery() {
        // Columns bind by position 1 to 6 in the order bind() fills them; OR ABORT makes a
        // constraint conflict throw instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `WeFiSuggestedNetwork` (`id`,`ssid`,`bssid`,`password`,`tEncMode`,`eapConfig`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeFiSuggestedNetwork value) {
        // A null id binds as SQL NULL rather than as a number.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getTEncMode() == null) {
          stmt.bindNull(5);
        } else {
          // The enum is stored by name, e.g. ENC_WPA2 is written as the text "ENC_WPA2"; read()
          // maps it back through __TEncMode_stringToEnum.
          stmt.bindString(5, __TEncMode_enumToString(value.getTEncMode()));
        }
        final String _tmp;
        // Here the null check is made on the converted string, not on the entity value, so the
        // converter receives whatever getEapConfig() returns.
        _tmp = __weFiApInfoEapConfigConverter.fromWeFiApInfoEapConfig(value.getEapConfig());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__deletionAdapterOfWeFiSuggestedNetwork = new EntityDeletionOrUpdateAdapter<WeFiSuggestedNetwork>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a delete matches by id alone; the other fields of the passed
        // entity play no part.
        return "DELETE FROM `WeFiSuggestedNetwork` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeFiSuggestedNetwork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfWeFiSuggestedNetwork = new EntityDeletionOrUpdateAdapter<WeFiSuggestedNetwork>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice with the same value, at position 1 for SET and at position 7 for
        // WHERE, so the row keeps its id while every other column is overwritten.
        return "UPDATE OR ABORT `WeFiSuggestedNetwork` SET `id` = ?,`ssid` = ?,`bssid` = ?,`password` = ?,`tEncMode` = ?,`eapConfig` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WeFiSuggestedNetwork value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getSsid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSsid());
        }
        if (value.getBssid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBssid());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getTEncMode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, __TEncMode_enumToString(value.getTEncMode()));
        }
        final String _tmp;
        _tmp = __weFiApInfoEapConfigConverter.fromWeFiApInfoEapConfig(value.getEapConfig());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // A null id here binds NULL in the WHERE clause, and since NULL = NULL is not true in SQL,
        // no row matches and the update reports 0.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of the table is removed.
        final String _query = "DELETE FROM WeFiSuggestedNetwork";
        return _query;
      }
    };
  }

  @Override
  public Long create(final WeFiSuggestedNetwork item) {
    // Checks that no suspending transaction is in progress before the blocking work below starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; setTransactionSuccessful is reached only if the insert did not
      // throw, so a failed insert is rolled back in endTransaction.
      final Long _result = __insertionAdapterOfWeFiSuggestedNetwork.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> create(final List<WeFiSuggestedNetwork> suggestedNetworkList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in through one transaction: if any insert aborts on a conflict, the exception
      // skips setTransactionSuccessful and the whole list is rolled back.
      final List<Long> _result = __insertionAdapterOfWeFiSuggestedNetwork.insertAndReturnIdsList(suggestedNetworkList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final WeFiSuggestedNetwork item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle() returns the number of rows removed, 0 when no row has the item's id.
      _total +=__deletionAdapterOfWeFiSuggestedNetwork.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final WeFiSuggestedNetwork item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows changed; this is 0 when no row has the item's id.
      _total +=__updateAdapterOfWeFiSuggestedNetwork.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Number of rows removed; this is 0 on an empty table.
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<WeFiSuggestedNetwork> read() {
    final String _sql = "SELECT * FROM WeFiSuggestedNetwork";
    // The query takes no arguments, hence 0 bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No in-memory copy of the cursor is made and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by name, so the column order of SELECT * does not matter; a
      // missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSsid = CursorUtil.getColumnIndexOrThrow(_cursor, "ssid");
      final int _cursorIndexOfBssid = CursorUtil.getColumnIndexOrThrow(_cursor, "bssid");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfTEncMode = CursorUtil.getColumnIndexOrThrow(_cursor, "tEncMode");
      final int _cursorIndexOfEapConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "eapConfig");
      // Sized to the row count; an empty table yields an empty list, never null.
      final List<WeFiSuggestedNetwork> _result = new ArrayList<WeFiSuggestedNetwork>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final WeFiSuggestedNetwork _item;
        final String _tmpSsid;
        if (_cursor.isNull(_cursorIndexOfSsid)) {
          _tmpSsid = null;
        } else {
          _tmpSsid = _cursor.getString(_cursorIndexOfSsid);
        }
        final String _tmpBssid;
        if (_cursor.isNull(_cursorIndexOfBssid)) {
          _tmpBssid = null;
        } else {
          _tmpBssid = _cursor.getString(_cursorIndexOfBssid);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final TEncMode _tmpTEncMode;
        // __TEncMode_stringToEnum turns a null string into null and throws
        // IllegalArgumentException for any text other than the six names it knows.
        _tmpTEncMode = __TEncMode_stringToEnum(_cursor.getString(_cursorIndexOfTEncMode));
        final WeFiAPInfo.EapConfig _tmpEapConfig;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfEapConfig)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfEapConfig);
        }
        _tmpEapConfig = __weFiApInfoEapConfigConverter.toWeFiApInfoEapConfig(_tmp);
        // The constructor takes no id, so the id is read afterward and applied through setId.
        _item = new WeFiSuggestedNetwork(_tmpSsid,_tmpBssid,_tmpPassword,_tmpTEncMode,_tmpEapConfig);
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list: no converter instances have to be passed in, because the EAP converter is
    // created by its field initializer.
    return Collections.emptyList();
  }

  // Maps each TEncMode to its constant name; null stays null, and a value not listed throws
  // IllegalArgumentException.
  private String __TEncMode_enumToString(final TEncMode _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case ENC_NONE: return "ENC_NONE";
      case ENC_WEP: return "ENC_WEP";
      case ENC_WPA: return "ENC_WPA";
      case ENC_WPA2: return "ENC_WPA2";
      case ENC_WPA2_ENTERPRISE: return "ENC_WPA2_ENTERPRISE";
      case ENC_UNKNOWN: return "ENC_UNKNOWN";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __TEncMode_enumToString with an exact, case-sensitive match: "ENC_WEP" gives
  // ENC_WEP, while "enc_wep" throws IllegalArgumentException.
  private TEncMode __TEncMode_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "ENC_NONE": return TEncMode.ENC_NONE;
      case "ENC_WEP": return TEncMode.ENC_WEP;
      case "ENC_WPA": return TEncMode.ENC_WPA;
      case "ENC_WPA2": return TEncMode.ENC_WPA2;
      case "ENC_WPA2_ENTERPRISE": return TEncMode.ENC_WPA2_ENTERPRISE;
      case "ENC_UNKNOWN": return TEncMode.ENC_UNKNOWN;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
