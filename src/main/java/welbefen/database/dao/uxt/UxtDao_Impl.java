package welbefen.database.dao.uxt;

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
import com.bratenor.net.TWfHttpResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import welbefen.database.converter.UxtConvertors;
import welbefen.database.entity.uxt.UxtDomains;
import welbefen.database.entity.uxt.UxtEntity;
import welbefen.database.entity.uxt.UxtExtraObjects;
import welbefen.database.entity.uxt.UxtHeader;
import welbefen.database.entity.uxt.UxtPixels;
import welbefen.database.enums.UxtProcessedStatus;

/**
 * Room access to stored UXT files.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UxtDao_Impl implements UxtDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UxtEntity> __insertionAdapterOfUxtEntity;

  private final UxtConvertors __uxtConvertors = new UxtConvertors();

  private final EntityDeletionOrUpdateAdapter<UxtEntity> __updateAdapterOfUxtEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDelete_1;

  private final SharedSQLiteStatement __preparedStmtOfDelete_2;

  private final SharedSQLiteStatement __preparedStmtOfChangeStatus;

  public UxtDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUxtEntity = new EntityInsertionAdapter<UxtEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Uxt` (`id`,`filename`,`timestamp`,`header`,`domains`,`uxtPixels`,`InstalledApps`,`installedSysApps`,`pastUrlsList`,`extraObjects`,`crc`,`read`,`processed`,`errorMessage`,`tWfHttpResult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UxtEntity value) {
        __bindUxtEntity(stmt, value);
      }
    };
    this.__updateAdapterOfUxtEntity = new EntityDeletionOrUpdateAdapter<UxtEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Uxt` SET `id` = ?,`filename` = ?,`timestamp` = ?,`header` = ?,`domains` = ?,`uxtPixels` = ?,`InstalledApps` = ?,`installedSysApps` = ?,`pastUrlsList` = ?,`extraObjects` = ?,`crc` = ?,`read` = ?,`processed` = ?,`errorMessage` = ?,`tWfHttpResult` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UxtEntity value) {
        __bindUxtEntity(stmt, value);
        // The key is bound again for the WHERE clause.
        stmt.bindLong(16, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Uxt";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Uxt WHERE filename = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Uxt WHERE processed = ?";
        return _query;
      }
    };
    this.__preparedStmtOfChangeStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Uxt SET processed = ?, timestamp = ?, tWfHttpResult = ?, errorMessage = ? WHERE filename = ?";
        return _query;
      }
    };
  }

  @Override
  public long create(final UxtEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUxtEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> create(final List<UxtEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfUxtEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final UxtEntity item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfUxtEntity.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UxtEntity> read() {
    final String _sql = "SELECT * FROM Uxt ORDER BY id";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<UxtEntity> _result = new ArrayList<UxtEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UxtEntity _item;
        _item = __entityCursorConverter_UxtEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UxtEntity read(final String filename) {
    final String _sql = "SELECT * FROM Uxt WHERE filename = ? LIMIT 1";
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
      final UxtEntity _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_UxtEntity(_cursor);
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

  @Override
  public int delete(final UxtProcessedStatus processed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete_2.acquire();
    int _argIndex = 1;
    if (processed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __UxtProcessedStatus_enumToString(processed));
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete_2.release(_stmt);
    }
  }

  @Override
  public int changeStatus(final String filename, final UxtProcessedStatus processed, final long timestamp, final TWfHttpResult tWfHttpResult, final String errorMessage) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfChangeStatus.acquire();
    int _argIndex = 1;
    if (processed == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __UxtProcessedStatus_enumToString(processed));
    }
    _argIndex++;
    _stmt.bindLong(_argIndex, timestamp);
    _argIndex++;
    if (tWfHttpResult == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __TWfHttpResult_enumToString(tWfHttpResult));
    }
    _argIndex++;
    if (errorMessage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, errorMessage);
    }
    _argIndex++;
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
      __preparedStmtOfChangeStatus.release(_stmt);
    }
  }


  private void __bindUxtEntity(SupportSQLiteStatement stmt, UxtEntity value) {
    stmt.bindLong(1, value.getId());
    if (value.getFilename() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getFilename());
    }
    stmt.bindLong(3, value.getTimestamp());
    final String _tmp;
    _tmp = __uxtConvertors.fromUxtHeader(value.getHeader());
    if (_tmp == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, _tmp);
    }
    final String _tmp_1;
    _tmp_1 = __uxtConvertors.fromUxtDomains(value.getDomains());
    if (_tmp_1 == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = __uxtConvertors.fromUxtPixels(value.getUxtPixels());
    if (_tmp_2 == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = __uxtConvertors.fromStringList(value.getInstalledApps());
    if (_tmp_3 == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = __uxtConvertors.fromStringList(value.getInstalledSysApps());
    if (_tmp_4 == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, _tmp_4);
    }
    final String _tmp_5;
    _tmp_5 = __uxtConvertors.fromStringList(value.getPastUrlsList());
    if (_tmp_5 == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, _tmp_5);
    }
    final String _tmp_6;
    _tmp_6 = __uxtConvertors.fromUxtExtraObjects(value.getExtraObjects());
    if (_tmp_6 == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, _tmp_6);
    }
    if (value.getCrc() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindLong(11, value.getCrc());
    }
    final int _tmp_7;
    _tmp_7 = value.getRead() ? 1 : 0;
    stmt.bindLong(12, _tmp_7);
    if (value.getProcessed() == null) {
      stmt.bindNull(13);
    } else {
      stmt.bindString(13, __UxtProcessedStatus_enumToString(value.getProcessed()));
    }
    if (value.getErrorMessage() == null) {
      stmt.bindNull(14);
    } else {
      stmt.bindString(14, value.getErrorMessage());
    }
    if (value.getTWfHttpResult() == null) {
      stmt.bindNull(15);
    } else {
      stmt.bindString(15, __TWfHttpResult_enumToString(value.getTWfHttpResult()));
    }
  }

  private UxtEntity __entityCursorConverter_UxtEntity(Cursor cursor) {
    final UxtEntity _item;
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
    final UxtHeader _tmpHeader;
    final String _tmp;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "header"))) {
      _tmp = null;
    } else {
      _tmp = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "header"));
    }
    _tmpHeader = __uxtConvertors.toUxtHeader(_tmp);
    final UxtDomains _tmpDomains;
    final String _tmp_1;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "domains"))) {
      _tmp_1 = null;
    } else {
      _tmp_1 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "domains"));
    }
    _tmpDomains = __uxtConvertors.toUxtDomains(_tmp_1);
    final UxtPixels _tmpUxtPixels;
    final String _tmp_2;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "uxtPixels"))) {
      _tmp_2 = null;
    } else {
      _tmp_2 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uxtPixels"));
    }
    _tmpUxtPixels = __uxtConvertors.toUxtPixels(_tmp_2);
    final List<String> _tmpInstalledApps;
    final String _tmp_3;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "InstalledApps"))) {
      _tmp_3 = null;
    } else {
      _tmp_3 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "InstalledApps"));
    }
    _tmpInstalledApps = __uxtConvertors.toStringList(_tmp_3);
    final List<String> _tmpInstalledSysApps;
    final String _tmp_4;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "installedSysApps"))) {
      _tmp_4 = null;
    } else {
      _tmp_4 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "installedSysApps"));
    }
    _tmpInstalledSysApps = __uxtConvertors.toStringList(_tmp_4);
    final List<String> _tmpPastUrlsList;
    final String _tmp_5;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "pastUrlsList"))) {
      _tmp_5 = null;
    } else {
      _tmp_5 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "pastUrlsList"));
    }
    _tmpPastUrlsList = __uxtConvertors.toStringList(_tmp_5);
    final UxtExtraObjects _tmpExtraObjects;
    final String _tmp_6;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "extraObjects"))) {
      _tmp_6 = null;
    } else {
      _tmp_6 = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "extraObjects"));
    }
    _tmpExtraObjects = __uxtConvertors.toUxtExtraObjects(_tmp_6);
    final Long _tmpCrc;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "crc"))) {
      _tmpCrc = null;
    } else {
      _tmpCrc = cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "crc"));
    }
    final boolean _tmpRead;
    final int _tmp_7;
    _tmp_7 = cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "read"));
    _tmpRead = _tmp_7 != 0;
    final UxtProcessedStatus _tmpProcessed;
    _tmpProcessed = __UxtProcessedStatus_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "processed")));
    final String _tmpErrorMessage;
    if (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage"))) {
      _tmpErrorMessage = null;
    } else {
      _tmpErrorMessage = cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "errorMessage"));
    }
    final TWfHttpResult _tmpTWfHttpResult;
    _tmpTWfHttpResult = __TWfHttpResult_stringToEnum(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tWfHttpResult")));
    _item = new UxtEntity(_tmpId,_tmpFilename,_tmpTimestamp,_tmpHeader,_tmpDomains,_tmpUxtPixels,_tmpInstalledApps,_tmpInstalledSysApps,_tmpPastUrlsList,_tmpExtraObjects,_tmpCrc,_tmpRead,_tmpProcessed,_tmpErrorMessage,_tmpTWfHttpResult);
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
