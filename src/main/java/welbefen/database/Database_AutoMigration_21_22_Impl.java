/*
 * Upgrades from 21 to 22 by adding nullable errorMessage and tWfHttpResult columns to Uxt, and by
 * creating UxtUploadHistory with those same two fields nullable as well.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_21_22_Impl extends Migration {
  public Database_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `Uxt` ADD COLUMN `errorMessage` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Uxt` ADD COLUMN `tWfHttpResult` TEXT DEFAULT NULL");
    db.execSQL("CREATE TABLE IF NOT EXISTS `UxtUploadHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filename` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `processed` TEXT NOT NULL, `tWfHttpResult` TEXT, `errorMessage` TEXT)");
  }
}
