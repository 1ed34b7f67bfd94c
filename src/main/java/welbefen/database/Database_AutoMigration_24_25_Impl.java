/*
 * Upgrades from 24 to 25 by creating the SimInfoEntity, SimChangerBroadcastReceiverEntity and
 * SimChangerActionEntity tables. Every column in all three is NOT NULL, and each table has an
 * autoincrement id.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_24_25_Impl extends Migration {
  public Database_AutoMigration_24_25_Impl() {
    super(24, 25);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `SimInfoEntity` (`encryptedContent` TEXT NOT NULL, `decryptedContent` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `SimChangerBroadcastReceiverEntity` (`content` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    // The four integer columns are NOT NULL without defaults, so each insert must supply all four.
    db.execSQL("CREATE TABLE IF NOT EXISTS `SimChangerActionEntity` (`isWifiDataEnabled` INTEGER NOT NULL, `isSimDataEnabled` INTEGER NOT NULL, `dataSim` INTEGER NOT NULL, `voiceSim` INTEGER NOT NULL, `encrypted` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
  }
}
