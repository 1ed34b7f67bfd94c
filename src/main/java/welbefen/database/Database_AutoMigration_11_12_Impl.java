/*
 * Upgrades the schema from version 11 to 12 by appending a nullable hessianResult TEXT column to
 * eight tables. SQLite's ADD COLUMN keeps existing rows, which read NULL in the new column.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_11_12_Impl extends Migration {
  public Database_AutoMigration_11_12_Impl() {
    // The pair (11, 12) tells Room which version step this migration covers.
    super(11, 12);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `IncompleteMeasurements` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `BehaviorDataId` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `WimaxMeasurement` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `WifiMeasurement` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `DeviceTagReport` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `CellMeasurement` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `NoConnMeasurement` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
    db.execSQL("ALTER TABLE `Event` ADD COLUMN `hessianResult` TEXT DEFAULT NULL");
  }
}
