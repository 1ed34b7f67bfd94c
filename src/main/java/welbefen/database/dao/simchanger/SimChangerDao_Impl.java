/*
 * Stores and loads SimChangerBroadcastReceiverEntity rows, each a nullable content string plus an
 * id, through one Room database. The constructor prepares an insert adapter and a pooled
 * delete-all statement. create uses the adapter, delete uses the statement, and read builds
 * entities from a full-table SELECT. Each write runs inside its own transaction, so a failed
 * insert or delete is rolled back.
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

import welbefen.database.entity.simchanger.SimChangerBroadcastReceiverEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimChangerDao_Impl implements SimChangerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SimChangerBroadcastReceiverEntity> __insertionAdapterOfSimChangerBroadcastReceiverEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public SimChangerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimChangerBroadcastReceiverEntity = new EntityInsertionAdapter<SimChangerBroadcastReceiverEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order content, id fixes bind slots 1 and 2. nullif binds an id of 0 as NULL,
        // letting SQLite pick the key for such entities when id is the integer primary key.
        return "INSERT OR ABORT INTO `SimChangerBroadcastReceiverEntity` (`content`,`id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimChangerBroadcastReceiverEntity value) {
        // Null content is stored as SQL NULL, and read returns it as null again.
        if (value.getContent() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getContent());
        }
        stmt.bindLong(2, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from SimChangerBroadcastReceiverEntity";
        return _query;
      }
    };
  }

  @Override
  public List<Long> create(final List<SimChangerBroadcastReceiverEntity> simChanger) {
    // All entities share one transaction: one conflict aborts the statement, the success mark is
    // skipped and the whole list is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfSimChangerBroadcastReceiverEntity.insertAndReturnIdsList(simChanger);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long create(final SimChangerBroadcastReceiverEntity simChanger) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id; on a conflict it throws rather than returning.
      final long _result = __insertionAdapterOfSimChangerBroadcastReceiverEntity.insertAndReturnId(simChanger);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete() {
    __db.assertNotSuspendingTransaction();
    // acquire and release pair up around the transaction; release sits in finally so the pooled
    // statement is freed even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Number of rows deleted, 0 for an empty table.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<SimChangerBroadcastReceiverEntity> read() {
    final String _sql = "SELECT * FROM SimChangerBroadcastReceiverEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled query are both closed in finally, also when mapping a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow fails if the table lacks a column, instead of returning index -1 to
      // the reads below.
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<SimChangerBroadcastReceiverEntity> _result = new ArrayList<SimChangerBroadcastReceiverEntity>(_cursor.getCount());
      // One entity per row, in the order the cursor returns them; no rows gives an empty list.
      while(_cursor.moveToNext()) {
        final SimChangerBroadcastReceiverEntity _item;
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new SimChangerBroadcastReceiverEntity(_tmpContent,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because the String and long columns need no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
