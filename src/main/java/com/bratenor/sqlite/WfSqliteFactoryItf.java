package com.bratenor.sqlite;

/**
 * Opens SQLite database files.
 */
public interface WfSqliteFactoryItf
{
	/**
	 * Opens the file for writing, creating it when it does not exist.
	 */
	WfSqliteDbItf OpenOrCreateWriteable(String path);
}
