package com.bratenor.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Process-wide SQLite services, on Android's SQLiteDatabase.
 */
public class WfSqliteGlobals
{
	private static final WfSqliteFactoryItf s_factory = new WfSqliteFactoryItf()
	{
		@Override
		public WfSqliteDbItf OpenOrCreateWriteable(String path)
		{
			File parent = new File(path).getAbsoluteFile().getParentFile();
			if (parent != null)
				parent.mkdirs();
			return new Db(SQLiteDatabase.openOrCreateDatabase(path, null));
		}
	};

	public static WfSqliteFactoryItf GetFactory()
	{
		return s_factory;
	}

	private static class Db implements WfSqliteDbItf
	{
		private final SQLiteDatabase mDb;

		Db(SQLiteDatabase db)
		{
			mDb = db;
		}

		private static ContentValues ToContentValues(Map<String, WfSqliteValue> values)
		{
			ContentValues cv = new ContentValues();
			for (Map.Entry<String, WfSqliteValue> e : values.entrySet())
			{
				WfSqliteValue v = e.getValue();
				if (v.IsInteger())
					cv.put(e.getKey(), v.GetInteger());
				else
					cv.put(e.getKey(), v.GetText());
			}
			return cv;
		}

		@Override
		public boolean IsOpen()
		{
			return mDb.isOpen();
		}

		@Override
		public void Close()
		{
			mDb.close();
		}

		@Override
		public void ExecSql(String sql)
		{
			mDb.execSQL(sql);
		}

		@Override
		public WfSqliteCursorItf Query(String table, String[] columns, String selection, String having, String orderBy, String groupBy)
		{
			final Cursor c = mDb.query(table, columns, selection, null, groupBy, having, orderBy);
			return new WfSqliteCursorItf()
			{
				@Override
				public boolean MoveToNext()
				{
					boolean more = c.moveToNext();
					if (!more)
						c.close();
					return more;
				}

				@Override
				public String GetString(int column)
				{
					return c.getString(column);
				}

				@Override
				public long GetInt64(int column)
				{
					return c.getLong(column);
				}
			};
		}

		@Override
		public long Insert(String table, Map<String, WfSqliteValue> values)
		{
			return mDb.insert(table, null, ToContentValues(values));
		}

		@Override
		public int DoUpdate(String table, Map<String, WfSqliteValue> values, String whereClause, ArrayList<String> whereArgs)
		{
			return mDb.update(table, ToContentValues(values), whereClause, whereArgs == null ? null : whereArgs.toArray(new String[0]));
		}

		@Override
		public int Delete(String table, String whereClause)
		{
			return mDb.delete(table, whereClause, null);
		}

		@Override
		public void BeginTransaction()
		{
			mDb.beginTransaction();
		}

		@Override
		public void SetTransactionSuccessful()
		{
			mDb.setTransactionSuccessful();
		}

		@Override
		public void EndTransaction()
		{
			mDb.endTransaction();
		}
	}
}
