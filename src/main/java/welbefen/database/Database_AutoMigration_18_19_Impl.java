/*
 * Upgrades from 18 to 19 by adding a nullable source column to CallbacksReceived; existing rows
 * read NULL.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_18_19_Impl extends Migration {
  public Database_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `CallbacksReceived` ADD COLUMN `source` TEXT DEFAULT NULL");
  }
}
