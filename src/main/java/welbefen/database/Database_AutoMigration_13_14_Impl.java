/*
 * An empty step from 13 to 14: Room accepts the version change without altering any table.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_13_14_Impl extends Migration {
  public Database_AutoMigration_13_14_Impl() {
    super(13, 14);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
  }
}
