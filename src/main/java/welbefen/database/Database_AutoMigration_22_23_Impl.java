/*
 * An empty step from 22 to 23: Room accepts the version change without altering any table.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_22_23_Impl extends Migration {
  public Database_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
  }
}
