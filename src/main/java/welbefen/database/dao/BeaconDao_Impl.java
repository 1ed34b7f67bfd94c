package welbefen.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.entity.BeaconEntity;

/**
 * Room access to beacon files waiting for upload.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BeaconDao_Impl implements BeaconDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BeaconEntity> __insertionAdapterOfBeaconEntity;

  private final EntityDeletionOrUpdateAdapter<BeaconEntity> __deletionAdapterOfBeaconEntity;

  private final EntityDeletionOrUpdateAdapter<BeaconEntity> __updateAdapterOfBeaconEntity;

  public BeaconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconEntity = new EntityInsertionAdapter<BeaconEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BeaconEntity` (`content`,`filenamePrefix`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconEntity value) {
        __bindBeaconEntity(stmt, value);
      }
    };
    this.__deletionAdapterOfBeaconEntity = new EntityDeletionOrUpdateAdapter<BeaconEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BeaconEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBeaconEntity = new EntityDeletionOrUpdateAdapter<BeaconEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BeaconEntity` SET `content` = ?,`filenamePrefix` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BeaconEntity value) {
        __bindBeaconEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(4, value.getId());
      }
    };
  }

  @Override
  public Long create(final BeaconEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Long _result = __insertionAdapterOfBeaconEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer update(final BeaconEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfBeaconEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Integer delete(final BeaconEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBeaconEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<BeaconEntity> read() {
    final String _sql = "SELECT * FROM BeaconEntity ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<BeaconEntity> _result = new ArrayList<BeaconEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BeaconEntity _item;
        _item = __entityCursorConverter_BeaconEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  private void __bindBeaconEntity(SupportSQLiteStatement stmt, BeaconEntity value) {
    if (value.getContent() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getContent());
    }
    if (value.getFilenamePrefix() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getFilenamePrefix());
    }
    stmt.bindLong(3, value.getId());
  }

  private BeaconEntity __entityCursorConverter_BeaconEntity(Cursor cursor) {
    final BeaconEntity _item;
    final String _tmpContent;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "content"))) {
      _tmpContent = null;
    } else {
      _tmpContent = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content"));
    }
    final String _tmpFilenamePrefix;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "filenamePrefix"))) {
      _tmpFilenamePrefix = null;
    } else {
      _tmpFilenamePrefix = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "filenamePrefix"));
    }
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    _item = new BeaconEntity(_tmpContent,_tmpFilenamePrefix,_tmpId);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
