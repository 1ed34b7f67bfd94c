/*
 * Lazily creates one shared DataModule and, on first request, one Room Database that it reuses
 * after that. createDatabase takes its Context from SingleWeFiApp and, if that call throws, from
 * WeANDSFClient.sdkContext. The builder permits queries on the main thread, registers the 1→2, 2→3
 * and 3→4 migrations, and otherwise allows destructive recreation.
 */
package welbefen.database;

import android.content.Context;

import androidx.room.Room;

import com.bratenor.infra.SingleWeFiApp;
import com.bratenor.sdk.client.WeANDSFClient;

public class DataModule {

    private static DataModule dataModule;
    private Database database;

    private DataModule() {
        // Prevent outside manual creation
    }

    public static DataModule getDataModuleInstance() {
        if (dataModule == null) {
        	dataModule = new DataModule();
        }
        return dataModule;
    }

    public Database getDatabaseInstance() {
        if (database == null) {
            database = createDatabase();
        }
        return database;
    }

    private Database createDatabase() {
    	Context context = null;
		try 
		{
	        context = SingleWeFiApp.getInstance().App();
		} catch (Throwable e) {
			context= WeANDSFClient.sdkContext;
		}

        // If an upgrade step has no registered migration, fallbackToDestructiveMigration lets Room
        // drop and recreate the tables, which loses the stored rows.
        return Room.databaseBuilder(context, Database.class, "database")
                .allowMainThreadQueries()
                .addMigrations(Database.MIGRATION_1_2)
                .addMigrations(Database.MIGRATION_2_3)
                .addMigrations(Database.MIGRATION_3_4)
                .fallbackToDestructiveMigration()
                .build();
    }
}
