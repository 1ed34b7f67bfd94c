/*
 * Upgrades the schema from 12 to 13 by adding the same four columns, in the same order, to
 * WimaxMeasurement, WifiMeasurement and CellMeasurement.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_12_13_Impl extends Migration {
  public Database_AutoMigration_12_13_Impl() {
    super(12, 13);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `WimaxMeasurement` ADD COLUMN `activeMode` TEXT DEFAULT NULL");
    // SQLite rejects adding a NOT NULL column that has no default, so DEFAULT 0 is required here,
    // and every existing row gets 0 in this column.
    db.execSQL("ALTER TABLE `WimaxMeasurement` ADD COLUMN `createExtraVirtualSessions` INTEGER NOT NULL DEFAULT 0");
    // The text columns are nullable, so existing rows read NULL in them.
    db.execSQL("ALTER TABLE `WimaxMeasurement` ADD COLUMN `bestCandidateType` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `WimaxMeasurement` ADD COLUMN `bestCandidateGradeCnr` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `WifiMeasurement` ADD COLUMN `activeMode` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `WifiMeasurement` ADD COLUMN `createExtraVirtualSessions` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `WifiMeasurement` ADD COLUMN `bestCandidateType` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `WifiMeasurement` ADD COLUMN `bestCandidateGradeCnr` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `CellMeasurement` ADD COLUMN `activeMode` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `CellMeasurement` ADD COLUMN `createExtraVirtualSessions` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `CellMeasurement` ADD COLUMN `bestCandidateType` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `CellMeasurement` ADD COLUMN `bestCandidateGradeCnr` TEXT DEFAULT NULL");
  }
}
