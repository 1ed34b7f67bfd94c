package com.bratenor.sqlite;

/**
 * Rows of a query, read one by one.
 */
public interface WfSqliteCursorItf
{
	/**
	 * Moves to the next row; false (and the cursor closed) after the last one.
	 */
	boolean MoveToNext();

	String GetString(int column);

	long GetInt64(int column);
}
