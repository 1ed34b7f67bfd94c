/*
 * Upgrades from 15 to 16 by adding behaviourSavingMode to BehaviorSavingSettings and then
 * rebuilding that table through a _new_ copy. The copy takes only id, so every row ends up with
 * 'DONT_SAVE' in the new column.
 */
package welbefen.database;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class Database_AutoMigration_15_16_Impl extends Migration {
  private final AutoMigrationSpec callback = new Database.MIGRATION_15_16();

  public Database_AutoMigration_15_16_Impl() {
    super(15, 16);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `BehaviorSavingSettings` ADD COLUMN `behaviourSavingMode` TEXT NOT NULL DEFAULT 'DONT_SAVE'");
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_BehaviorSavingSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `behaviourSavingMode` TEXT NOT NULL DEFAULT 'DONT_SAVE')");
    db.execSQL("INSERT INTO `_new_BehaviorSavingSettings` (`id`) SELECT `id` FROM `BehaviorSavingSettings`");
    db.execSQL("DROP TABLE `BehaviorSavingSettings`");
    db.execSQL("ALTER TABLE `_new_BehaviorSavingSettings` RENAME TO `BehaviorSavingSettings`");
    // Runs the MIGRATION_15_16 spec hook after the rename, so it sees the final table.
    callback.onPostMigrate(db);
  }
}
