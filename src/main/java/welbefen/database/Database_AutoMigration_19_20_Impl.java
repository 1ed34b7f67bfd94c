/*
 * Upgrades from 19 to 20 by creating the Uxt table. crc is the only nullable column, so any insert
 * must supply a value for every other column, including read and processed.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_19_20_Impl extends Migration {
  public Database_AutoMigration_19_20_Impl() {
    super(19, 20);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `Uxt` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filename` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `header` TEXT NOT NULL, `domains` TEXT NOT NULL, `uxtPixels` TEXT NOT NULL, `InstalledApps` TEXT NOT NULL, `installedSysApps` TEXT NOT NULL, `pastUrlsList` TEXT NOT NULL, `extraObjects` TEXT NOT NULL, `crc` INTEGER, `read` INTEGER NOT NULL, `processed` TEXT NOT NULL)");
  }
}
