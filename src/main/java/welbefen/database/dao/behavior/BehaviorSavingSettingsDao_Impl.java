/*
 * Keeps the behaviour-saving setting in the BehaviorSavingSettings table through a RoomDatabase.
 * Each row holds an int id and a BehaviourSavingMode, which is stored as its constant name by the
 * private enum helpers. Inserts, updates and deletes each run in their own transaction and return
 * a row id or a count of affected rows. readFirst() returns one row, or null when the table is
 * empty.
 */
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

import java.util.Collections;
import java.util.List;

import welbefen.database.entity.behavior.BehaviorSavingSettingsEntity;
import welbefen.database.enums.BehaviourSavingMode;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BehaviorSavingSettingsDao_Impl implements BehaviorSavingSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BehaviorSavingSettingsEntity> __insertionAdapterOfBehaviorSavingSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<BehaviorSavingSettingsEntity> __deletionAdapterOfBehaviorSavingSettingsEntity;

  private final EntityDeletionOrUpdateAdapter<BehaviorSavingSettingsEntity> __updateAdapterOfBehaviorSavingSettingsEntity;

  // Statement for the clear-all delete(); it is acquired for each call and released afterward so
  // it can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public BehaviorSavingSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBehaviorSavingSettingsEntity = new EntityInsertionAdapter<BehaviorSavingSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity whose id is still 0 is
        // inserted with NULL in the id column, while any other id, e.g. 5, is inserted as 5.
        return "INSERT OR ABORT INTO `BehaviorSavingSettings` (`id`,`behaviourSavingMode`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorSavingSettingsEntity value) {
        // The id is a primitive int, so it is always bound as a number and has no null case.
        stmt.bindLong(1, value.getId());
        if (value.getBehaviourSavingMode() == null) {
          stmt.bindNull(2);
        } else {
          // The mode is stored by name, e.g. SAVE_SHOW is written as "SAVE_SHOW".
          stmt.bindString(2, __BehaviourSavingMode_enumToString(value.getBehaviourSavingMode()));
        }
      }
    };
    this.__deletionAdapterOfBehaviorSavingSettingsEntity = new EntityDeletionOrUpdateAdapter<BehaviorSavingSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BehaviorSavingSettings` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorSavingSettingsEntity value) {
        // Only the id is bound, so a delete matches by id alone.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBehaviorSavingSettingsEntity = new EntityDeletionOrUpdateAdapter<BehaviorSavingSettingsEntity>(__db) {
      @Override
      public String createQuery() {
        // The id fills both SET and WHERE with the same value at positions 1 and 3, so the matched
        // row keeps its id and only the mode changes.
        return "UPDATE OR ABORT `BehaviorSavingSettings` SET `id` = ?,`behaviourSavingMode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BehaviorSavingSettingsEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getBehaviourSavingMode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __BehaviourSavingMode_enumToString(value.getBehaviourSavingMode()));
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every settings row is removed.
        final String _query = "Delete from BehaviorSavingSettings";
        return _query;
      }
    };
  }

  @Override
  public Long create(final BehaviorSavingSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; if the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls it back.
      final Long _result = __insertionAdapterOfBehaviorSavingSettingsEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final BehaviorSavingSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows removed; this is 0 when no row has the item's id.
      _total +=__deletionAdapterOfBehaviorSavingSettingsEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final BehaviorSavingSettingsEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Number of rows changed; this is 0 when no row has the item's id.
      _total +=__updateAdapterOfBehaviorSavingSettingsEntity.handle(item);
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
      final Integer _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public BehaviorSavingSettingsEntity readFirst() {
    // limit 1 with no ORDER BY, so when several rows exist the query does not fix which one comes
    // back.
    final String _sql = "select * from BehaviorSavingSettings limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBehaviourSavingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "behaviourSavingMode");
      final BehaviorSavingSettingsEntity _result;
      // On an empty table moveToFirst() fails, and the method returns null instead of an entity.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final BehaviourSavingMode _tmpBehaviourSavingMode;
        // A null string maps to null; any text other than the three known names throws
        // IllegalArgumentException.
        _tmpBehaviourSavingMode = __BehaviourSavingMode_stringToEnum(_cursor.getString(_cursorIndexOfBehaviourSavingMode));
        _result = new BehaviorSavingSettingsEntity(_tmpId,_tmpBehaviourSavingMode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty list, because this DAO needs no converter instances passed in.
    return Collections.emptyList();
  }

  // Maps each of the three modes to its constant name; null stays null, and a value not listed
  // throws IllegalArgumentException.
  private String __BehaviourSavingMode_enumToString(final BehaviourSavingMode _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case DONT_SAVE: return "DONT_SAVE";
      case SAVE_SHOW: return "SAVE_SHOW";
      case SAVE_DONT_SHOW: return "SAVE_DONT_SHOW";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of __BehaviourSavingMode_enumToString with an exact, case-sensitive match: "DONT_SAVE"
  // gives DONT_SAVE, while "dont_save" throws.
  private BehaviourSavingMode __BehaviourSavingMode_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "DONT_SAVE": return BehaviourSavingMode.DONT_SAVE;
      case "SAVE_SHOW": return BehaviourSavingMode.SAVE_SHOW;
      case "SAVE_DONT_SHOW": return BehaviourSavingMode.SAVE_DONT_SHOW;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
