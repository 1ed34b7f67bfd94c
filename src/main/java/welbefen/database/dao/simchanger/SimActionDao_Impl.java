/*
 * Maps SimChangerActionEntity rows to and from a Room database. The constructor builds one insert
 * adapter and one pooled delete-all statement, both tied to the same database, and each write
 * method wraps its work in its own transaction on that database. Writes turn the two booleans into
 * 1 or 0 and let an id of 0 become NULL, and read reverses that mapping row by row. No method
 * takes a filter, so delete and read always cover the whole table.
 */
package welbefen.database.dao.simchanger;

import android.database.Cursor;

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

import welbefen.database.entity.simchanger.SimChangerActionEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimActionDao_Impl implements SimActionDao {
  // Database shared by every method; all transactions, statements and cursors come from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SimChangerActionEntity> __insertionAdapterOfSimChangerActionEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SimActionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter reused for both single and list inserts; the bind slots 1 to 6 must stay in
    // step with the column list in its query.
    this.__insertionAdapterOfSimChangerActionEntity = new EntityInsertionAdapter<SimChangerActionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, so the surrounding transaction is never
        // marked successful and rolls back. nullif turns an id of 0 into NULL, which lets SQLite
        // choose the key when id is an integer primary key.
        return "INSERT OR ABORT INTO `SimChangerActionEntity` (`isWifiDataEnabled`,`isSimDataEnabled`,`dataSim`,`voiceSim`,`encrypted`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimChangerActionEntity value) {
        final int _tmp;
        // Booleans are stored as 1 or 0; read treats any nonzero value as true, so a stored 2 also
        // reads back as true.
        _tmp = value.isWifiDataEnabled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSimDataEnabled() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        stmt.bindLong(3, value.getDataSim());
        stmt.bindLong(4, value.getVoiceSim());
        // A null encrypted value is stored as SQL NULL so that read can return null again.
        if (value.getEncrypted() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEncrypted());
        }
        stmt.bindLong(6, value.getId());
      }
    };
    // Pooled delete-all statement; every acquire must be matched by a release.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from SimChangerActionEntity";
        return _query;
      }
    };
  }

  @Override
  public List<Long> create(final List<SimChangerActionEntity> simAction) {
    // The whole list goes into one transaction: if any row fails, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row in the list. The returned ids keep the order
    // of the input list.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSimChangerActionEntity.insertAndReturnIdsList(simAction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long create(final SimChangerActionEntity simAction) {
    // Returns the row id of the inserted entity; a conflict throws instead of returning a value.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSimChangerActionEntity.insertAndReturnId(simAction);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released after endTransaction, so it
    // goes back to the pool whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Count of rows removed, 0 when the table was already empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SimChangerActionEntity> read() {
    final String _sql = "SELECT * FROM SimChangerActionEntity";
    // Pooled query with zero bind arguments; it is released in the finally block together with the
    // cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the column order of SELECT * does not
      // matter; a missing column throws.
      final int _cursorIndexOfIsWifiDataEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isWifiDataEnabled");
      final int _cursorIndexOfIsSimDataEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSimDataEnabled");
      final int _cursorIndexOfDataSim = CursorUtil.getColumnIndexOrThrow(_cursor, "dataSim");
      final int _cursorIndexOfVoiceSim = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceSim");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "encrypted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<SimChangerActionEntity> _result = new ArrayList<SimChangerActionEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimChangerActionEntity _item;
        final boolean _tmpIsWifiDataEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWifiDataEnabled);
        _tmpIsWifiDataEnabled = _tmp != 0;
        final boolean _tmpIsSimDataEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSimDataEnabled);
        _tmpIsSimDataEnabled = _tmp_1 != 0;
        final int _tmpDataSim;
        _tmpDataSim = _cursor.getInt(_cursorIndexOfDataSim);
        final int _tmpVoiceSim;
        _tmpVoiceSim = _cursor.getInt(_cursorIndexOfVoiceSim);
        final String _tmpEncrypted;
        // NULL in encrypted comes back as a Java null, mirroring how create stores it.
        if (_cursor.isNull(_cursorIndexOfEncrypted)) {
          _tmpEncrypted = null;
        } else {
          _tmpEncrypted = _cursor.getString(_cursorIndexOfEncrypted);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new SimChangerActionEntity(_tmpIsWifiDataEnabled,_tmpIsSimDataEnabled,_tmpDataSim,_tmpVoiceSim,_tmpEncrypted,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column is a primitive, a boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
