/*
 * Persists SimInfoEntity rows, each holding two nullable strings next to an id, in a Room database
 * and reads them back. The constructor sets up one insert adapter and one shared delete-all
 * statement on that database. create runs the adapter inside a transaction, delete runs the
 * statement inside another, and read maps a full-table cursor into entities. The strings are
 * copied in and out unchanged; no encryption or decryption happens here.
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

import welbefen.database.entity.simchanger.SimInfoEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimInfoDao_Impl implements SimInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SimInfoEntity> __insertionAdapterOfSimInfoEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SimInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimInfoEntity = new EntityInsertionAdapter<SimInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind slots follow this column list: 1 encryptedContent, 2 decryptedContent, 3 id. An id
        // of 0 is bound as NULL through nullif, so a new SimInfoEntity with id 0 is inserted
        // without an explicit key.
        return "INSERT OR ABORT INTO `SimInfoEntity` (`encryptedContent`,`decryptedContent`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimInfoEntity value) {
        // Each string column keeps null apart from text by binding SQL NULL; read checks isNull to
        // restore it.
        if (value.getEncryptedContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEncryptedContent());
        }
        if (value.getDecryptedContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDecryptedContent());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from SimInfoEntity";
        return _query;
      }
    };
  }

  @Override
  public List<Long> create(final List<SimInfoEntity> simInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSimInfoEntity.insertAndReturnIdsList(simInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long create(final SimInfoEntity simInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction commits only when insertAndReturnId returns normally; its row id is what
      // the caller gets.
      final long _result = __insertionAdapterOfSimInfoEntity.insertAndReturnId(simInfo);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken from its pool here and must go back through release in
    // finally, after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SimInfoEntity> read() {
    final String _sql = "SELECT * FROM SimInfoEntity";
    // There are no bind arguments, hence 0; the query object is pooled and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop, and reused for every row.
      final int _cursorIndexOfEncryptedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptedContent");
      final int _cursorIndexOfDecryptedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "decryptedContent");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity comes from the row count, so the list does not grow while filling; an empty table
      // returns an empty list.
      final List<SimInfoEntity> _result = new ArrayList<SimInfoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SimInfoEntity _item;
        final String _tmpEncryptedContent;
        if (_cursor.isNull(_cursorIndexOfEncryptedContent)) {
          _tmpEncryptedContent = null;
        } else {
          _tmpEncryptedContent = _cursor.getString(_cursorIndexOfEncryptedContent);
        }
        final String _tmpDecryptedContent;
        if (_cursor.isNull(_cursorIndexOfDecryptedContent)) {
          _tmpDecryptedContent = null;
        } else {
          _tmpDecryptedContent = _cursor.getString(_cursorIndexOfDecryptedContent);
        }
        final long _tmpId;
        // The id is read as a long, matching the long that create binds in slot 3.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new SimInfoEntity(_tmpEncryptedContent,_tmpDecryptedContent,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters are needed: both strings and the long id map directly to SQLite types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
