/*
 * Upgrades from 25 to 26 by adding two NOT NULL integer columns to OldEvents; DEFAULT 0 fills
 * existing rows.
 */
package welbefen.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_25_26_Impl extends Migration {
  public Database_AutoMigration_25_26_Impl() {
    super(25, 26);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `OldEvents` ADD COLUMN `startIgnoreStatus` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `OldEvents` ADD COLUMN `endIgnoreStatus` INTEGER NOT NULL DEFAULT 0");
  }
}
