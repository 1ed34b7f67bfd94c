/*
 * An empty step from 20 to 21: Room accepts the version change without altering any table.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_20_21_Impl extends Migration {
  public Database_AutoMigration_20_21_Impl() {
    super(20, 21);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
  }
}
