/*
 * Upgrades from 16 to 17 by creating the Connection and CallbacksReceived tables. The ssid column
 * in both, and the networkCapabilities, cellInfo and wifiInfo columns, are nullable; the other
 * columns are NOT NULL.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_16_17_Impl extends Migration {
  public Database_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `Connection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT NOT NULL, `action` TEXT NOT NULL, `ssid` TEXT)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `CallbacksReceived` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `callbackName` TEXT NOT NULL, `network` TEXT NOT NULL, `networkCapabilities` TEXT, `cellInfo` TEXT, `wifiInfo` TEXT, `ssid` TEXT)");
  }
}
