package com.bratenor.sqlite;

import java.util.ArrayList;
import java.util.Map;

/**
 * An SQLite database file opened for writing.
 */
public interface WfSqliteDbItf
{
	boolean IsOpen();

	void Close();

	void ExecSql(String sql);

	/**
	 * Rows of table (null columns: all, in table order), filtered by selection, ordered by
	 * orderBy.
	 */
	WfSqliteCursorItf Query(String table, String[] columns, String selection, String having, String orderBy, String groupBy);

	long Insert(String table, Map<String, WfSqliteValue> values);

	int DoUpdate(String table, Map<String, WfSqliteValue> values, String whereClause, ArrayList<String> whereArgs);

	int Delete(String table, String whereClause);

	void BeginTransaction();

	void SetTransactionSuccessful();

	void EndTransaction();
}
