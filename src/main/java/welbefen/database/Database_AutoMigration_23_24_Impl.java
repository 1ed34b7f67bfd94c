/*
 * An empty step from 23 to 24: Room accepts the version change without altering any table.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_23_24_Impl extends Migration {
  public Database_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
  }
}
