package welbefen.database.dao.uxt;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bratenor.net.TWfHttpResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.entity.uxt.UxtUploadHistoryEntity;
import welbefen.database.enums.UxtProcessedStatus;

/**
 * Room access to the upload history of UXT files.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UxtUploadHistoryDao_Impl implements UxtUploadHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UxtUploadHistoryEntity> __insertionAdapterOfUxtUploadHistoryEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  public UxtUploadHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUxtUploadHistoryEntity = new EntityInsertionAdapter<UxtUploadHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UxtUploadHistory` (`id`,`filename`,`timestamp`,`processed`,`tWfHttpResult`,`errorMessage`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UxtUploadHistoryEntity value) {
        __bindUxtUploadHistoryEntity(stmt, value);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UxtUploadHistory";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM UxtUploadHistory WHERE filename = ?";
        return _query;
      }
    };
  }

  @Override
  public long create(final UxtUploadHistoryEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUxtUploadHistoryEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UxtUploadHistoryEntity> read(final int offset, final int limit) {
    final String _sql = "SELECT * FROM UxtUploadHistory ORDER BY id LIMIT ? OFFSET ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtUploadHistoryEntity> _result = new ArrayList<UxtUploadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtUploadHistoryEntity _item;
        _item = __entityCursorConverter_UxtUploadHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UxtUploadHistoryEntity> readDesc(final int offset, final int limit) {
    final String _sql = "SELECT * FROM UxtUploadHistory ORDER BY id DESC LIMIT ? OFFSET ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtUploadHistoryEntity> _result = new ArrayList<UxtUploadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtUploadHistoryEntity _item;
        _item = __entityCursorConverter_UxtUploadHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UxtUploadHistoryEntity> readOneFile(final String filename) {
    final String _sql = "SELECT * FROM UxtUploadHistory WHERE filename = ? ORDER BY id";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (filename == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filename);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtUploadHistoryEntity> _result = new ArrayList<UxtUploadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtUploadHistoryEntity _item;
        _item = __entityCursorConverter_UxtUploadHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UxtUploadHistoryEntity> readLatestUpdate() {
    final String _sql = "SELECT * FROM UxtUploadHistory WHERE id IN (SELECT MAX(id) FROM UxtUploadHistory GROUP BY filename) ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtUploadHistoryEntity> _result = new ArrayList<UxtUploadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtUploadHistoryEntity _item;
        _item = __entityCursorConverter_UxtUploadHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UxtUploadHistoryEntity> readLatestUpdate(final UxtProcessedStatus[] statuses, final int offset, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UxtUploadHistory WHERE id IN (SELECT MAX(id) FROM UxtUploadHistory GROUP BY filename) AND processed IN (");
    final int _inputSizeStatuses = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeStatuses);
    _stringBuilder.append(") ORDER BY id LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSizeStatuses + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UxtProcessedStatus _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, __UxtProcessedStatus_enumToString(_item));
      }
      _argIndex++;
    }
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtUploadHistoryEntity> _result = new ArrayList<UxtUploadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtUploadHistoryEntity _item;
        _item = __entityCursorConverter_UxtUploadHistoryEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UxtUploadHistoryEntity> readLatestUpdateDesc(final UxtProcessedStatus[] statuses, final int offset, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM UxtUploadHistory WHERE id IN (SELECT MAX(id) FROM UxtUploadHistory GROUP BY filename) AND processed IN (");
    final int _inputSizeStatuses = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSizeStatuses);
    _stringBuilder.append(") ORDER BY id DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSizeStatuses + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (UxtProcessedStatus _item : statuses) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, __UxtProcessedStatus_enumToString(_item));
      }
      _argIndex++;
    }
    _statement.bindLong(_argIndex, limit);
    _argIndex++;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtUploadHistoryEntity> _result = new ArrayList<UxtUploadHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtUploadHistoryEntity _item;
        _item = __entityCursorConverter_UxtUploadHistoryEntity(_cursor);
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
  public int delete(final String filename) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_1.acquire();
    int _argIndex = 1;
    if (filename == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filename);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_1.release(_stmt);
    }
  }


  private void __bindUxtUploadHistoryEntity(SupportSQLiteStatement stmt, UxtUploadHistoryEntity value) {
    stmt.bindLong(1, value.getId());
    if (value.getFilename() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getFilename());
    }
    stmt.bindLong(3, value.getTimestamp());
    if (value.getProcessed() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, __UxtProcessedStatus_enumToString(value.getProcessed()));
    }
    if (value.getTWfHttpResult() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, __TWfHttpResult_enumToString(value.getTWfHttpResult()));
    }
    if (value.getErrorMessage() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getErrorMessage());
    }
  }

  private UxtUploadHistoryEntity __entityCursorConverter_UxtUploadHistoryEntity(Cursor cursor) {
    final UxtUploadHistoryEntity _item;
    final long _tmpId;
    _tmpId = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id"));
    final String _tmpFilename;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "filename"))) {
      _tmpFilename = null;
    } else {
      _tmpFilename = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "filename"));
    }
    final long _tmpTimestamp;
    _tmpTimestamp = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp"));
    final UxtProcessedStatus _tmpProcessed;
    _tmpProcessed = __UxtProcessedStatus_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "processed")));
    final TWfHttpResult _tmpTWfHttpResult;
    _tmpTWfHttpResult = __TWfHttpResult_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tWfHttpResult")));
    final String _tmpErrorMessage;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage"))) {
      _tmpErrorMessage = null;
    } else {
      _tmpErrorMessage = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage"));
    }
    _item = new UxtUploadHistoryEntity(_tmpId,_tmpFilename,_tmpTimestamp,_tmpProcessed,_tmpTWfHttpResult,_tmpErrorMessage);
    return _item;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __TWfHttpResult_enumToString(final TWfHttpResult _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WF_HTTP_UNSET: return "WF_HTTP_UNSET";
      case WF_HTTP_OK: return "WF_HTTP_OK";
      case WF_HTTP_TIMEOUT: return "WF_HTTP_TIMEOUT";
      case WF_HTTP_UNRESOLVED_HOST: return "WF_HTTP_UNRESOLVED_HOST";
      case WF_HTTP_CONNECTION_REFUSED: return "WF_HTTP_CONNECTION_REFUSED";
      case WF_HTTP_GENERAL_ERROR: return "WF_HTTP_GENERAL_ERROR";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private TWfHttpResult __TWfHttpResult_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WF_HTTP_UNSET": return TWfHttpResult.WF_HTTP_UNSET;
      case "WF_HTTP_OK": return TWfHttpResult.WF_HTTP_OK;
      case "WF_HTTP_TIMEOUT": return TWfHttpResult.WF_HTTP_TIMEOUT;
      case "WF_HTTP_UNRESOLVED_HOST": return TWfHttpResult.WF_HTTP_UNRESOLVED_HOST;
      case "WF_HTTP_CONNECTION_REFUSED": return TWfHttpResult.WF_HTTP_CONNECTION_REFUSED;
      case "WF_HTTP_GENERAL_ERROR": return TWfHttpResult.WF_HTTP_GENERAL_ERROR;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private String __UxtProcessedStatus_enumToString(final UxtProcessedStatus _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case WAITING: return "WAITING";
      case INVALIDINETSTATE: return "INVALIDINETSTATE";
      case READSUCCESSED: return "READSUCCESSED";
      case READ: return "READ";
      case SENDSUCCEEDED: return "SENDSUCCEEDED";
      case SENDING: return "SENDING";
      case SENDFAILED: return "SENDFAILED";
      case TEMPORARY: return "TEMPORARY";
      case IGNORED: return "IGNORED";
      case FILEDELETED: return "FILEDELETED";
      case ADDTOUPLOADQUEUE: return "ADDTOUPLOADQUEUE";
      case REMOVEFROMUPLOADQUEUE: return "REMOVEFROMUPLOADQUEUE";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private UxtProcessedStatus __UxtProcessedStatus_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    }
    switch (_value) {
      case "WAITING": return UxtProcessedStatus.WAITING;
      case "INVALIDINETSTATE": return UxtProcessedStatus.INVALIDINETSTATE;
      case "READSUCCESSED": return UxtProcessedStatus.READSUCCESSED;
      case "READ": return UxtProcessedStatus.READ;
      case "SENDSUCCEEDED": return UxtProcessedStatus.SENDSUCCEEDED;
      case "SENDING": return UxtProcessedStatus.SENDING;
      case "SENDFAILED": return UxtProcessedStatus.SENDFAILED;
      case "TEMPORARY": return UxtProcessedStatus.TEMPORARY;
      case "IGNORED": return UxtProcessedStatus.IGNORED;
      case "FILEDELETED": return UxtProcessedStatus.FILEDELETED;
      case "ADDTOUPLOADQUEUE": return UxtProcessedStatus.ADDTOUPLOADQUEUE;
      case "REMOVEFROMUPLOADQUEUE": return UxtProcessedStatus.REMOVEFROMUPLOADQUEUE;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
