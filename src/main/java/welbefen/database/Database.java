package welbefen.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import welbefen.database.dao.behavior.BehaviorDataIdDao;
import welbefen.database.dao.behavior.BehaviorDataSentDao;
import welbefen.database.dao.behavior.BehaviorSavingSettingsDao;
import welbefen.database.dao.behavior.CellMeasurementDao;
import welbefen.database.dao.behavior.DeviceTagReportDao;
import welbefen.database.dao.behavior.EventDao;
import welbefen.database.dao.behavior.IncompleteMeasurementsDao;
import welbefen.database.dao.behavior.InetStateHistoryDao;
import welbefen.database.dao.behavior.InetStateTracerDao;
import welbefen.database.dao.behavior.NoConnMeasurementDao;
import welbefen.database.dao.behavior.WifiMeasurementDao;
import welbefen.database.dao.behavior.WimaxMeasurementDao;
import welbefen.database.dao.incomingEvents.OldEventsDao;
import welbefen.database.dao.incomingEvents.ConnectionsDao;
import welbefen.database.dao.incomingEvents.CallbacksReceivedDao;
import welbefen.database.dao.uxt.UxtDao;
import welbefen.database.dao.uxt.UxtUploadHistoryDao;
import welbefen.database.dao.BeaconDao;
import welbefen.database.dao.WeFiPartitionsDataDao;
import welbefen.database.dao.WeFiSuggestedNetworkDao;
import welbefen.database.dao.simchanger.SimActionDao;
import welbefen.database.dao.simchanger.SimChangerDao;
import welbefen.database.dao.simchanger.SimInfoDao;

/**
 * The app's Room database, version 26. Database_Impl creates and checks the tables; versions 8
 * and 11 to 25 are carried up by the Database_AutoMigration_*_Impl classes, versions 1 to 3 by the
 * manual migrations below, which DataModule registers.
 */
public abstract class Database extends RoomDatabase {

    /** The behaviour tables of the first versions, which the manual migrations extend. */
    private static final String[] BEHAVIOR_TABLES = {"WifiMeasurement", "CellMeasurement", "WimaxMeasurement", "NoConnMeasurement", "Event", "DeviceTagReport", "IncompleteMeasurements", "BehaviorDataId"};

    /**
     * Version 2 links each behaviour row to its BehaviorDataId row.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            for (String table : BEHAVIOR_TABLES) {
                db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `idInIdTable` INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

    /**
     * Version 3 keeps the reason a behaviour row failed.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            for (String table : BEHAVIOR_TABLES) {
                db.execSQL("ALTER TABLE `" + table + "` ADD COLUMN `exceptionMessage` TEXT NOT NULL DEFAULT ''");
            }
        }
    };

    /**
     * Version 4 adds the behaviour saving settings table (its mode column came in version 16).
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `BehaviorSavingSettings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        }
    };

    /** Spec of the 8 to 9 auto migration; it needs no extra step. */
    public static class MIGRATION_8_9 implements AutoMigrationSpec {
    }

    /** Spec of the 15 to 16 auto migration; it needs no extra step. */
    public static class MIGRATION_15_16 implements AutoMigrationSpec {
    }

    public abstract BehaviorDataIdDao getBehaviorDataIdDao();

    public abstract BehaviorDataSentDao getBehaviorDataSentDao();

    public abstract BehaviorSavingSettingsDao getBehaviorSavingSettingsDao();

    public abstract CellMeasurementDao getCellMeasurementDao();

    public abstract DeviceTagReportDao getDeviceTagReportDao();

    public abstract EventDao getEventDao();

    public abstract IncompleteMeasurementsDao getIncompleteMeasurementsDao();

    public abstract InetStateHistoryDao getInetStateHistoryDao();

    public abstract InetStateTracerDao getInetStateTracerDao();

    public abstract NoConnMeasurementDao getNoConnMeasurementDao();

    public abstract WifiMeasurementDao getWifiMeasurementDao();

    public abstract WimaxMeasurementDao getWimaxMeasurementDao();

    public abstract OldEventsDao getOldEventsDao();

    public abstract ConnectionsDao getConnectionsDao();

    public abstract CallbacksReceivedDao getCallbacksReceivedDao();

    public abstract UxtDao getUxtDao();

    public abstract UxtUploadHistoryDao getUxtHistoryUploadDao();

    public abstract BeaconDao getBeaconDao();

    public abstract WeFiPartitionsDataDao getWeFiPartitionsDataDao();

    public abstract WeFiSuggestedNetworkDao getWeFiSuggestedNetworkDao();

    public abstract SimActionDao getSimActionDao();

    public abstract SimChangerDao getSimChangerDao();

    public abstract SimInfoDao getSimInfoDao();
}
