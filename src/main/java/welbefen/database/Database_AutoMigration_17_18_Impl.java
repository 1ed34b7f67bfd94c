/*
 * Upgrades from 17 to 18 by creating the OldEvents table, where only oldState and ssid may be
 * null.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_17_18_Impl extends Migration {
  public Database_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `OldEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `state` TEXT NOT NULL, `oldState` TEXT, `ssid` TEXT)");
  }
}
