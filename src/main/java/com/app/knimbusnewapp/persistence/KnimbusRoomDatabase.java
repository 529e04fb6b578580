/*
 * Declares the app's Room database, which exposes one DAO for notes and one for downloads and
 * keeps a single shared instance for the whole process. getDatabase builds that instance on first
 * use and registers three migrations. Each migration only adds downloads_table, so an older
 * database file without that table is brought up to schema version 3.
 */
package com.app.knimbusnewapp.persistence;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.app.knimbusnewapp.dao.DownloadsDataEntityDao;
import com.app.knimbusnewapp.dao.NotesDataEntityDao;

public abstract class KnimbusRoomDatabase extends RoomDatabase {
    public abstract NotesDataEntityDao notesDataEntityDao();
    public abstract DownloadsDataEntityDao downloadsDataEntityDao();
    /**
     * Marked volatile so the double-checked locking in getDatabase never hands another thread a
     * reference to a partly built database.
     */
    private static volatile KnimbusRoomDatabase datase;
    /**
     * CREATE TABLE IF NOT EXISTS lets this step run harmlessly if the table already exists. The
     * column list must match the downloads schema checked in
     * KnimbusRoomDatabase_Impl.validateMigration exactly, or opening the database throws
     * IllegalStateException.
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `downloads_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `filename` TEXT NOT NULL, `displayTitle` TEXT NOT NULL, `publicationName` TEXT, `createdOn` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `downloadUrl` TEXT NOT NULL, `filepath` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };
    /**
     * When upgrading from version 1, Room takes this direct step instead of chaining MIGRATION_1_2
     * and MIGRATION_2_3. Both paths end with the same table.
     */
    static final Migration MIGRATION_1_3 = new Migration(1, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `downloads_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `filename` TEXT NOT NULL, `displayTitle` TEXT NOT NULL, `publicationName` TEXT, `createdOn` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `downloadUrl` TEXT NOT NULL, `filepath` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `downloads_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `filename` TEXT NOT NULL, `displayTitle` TEXT NOT NULL, `publicationName` TEXT, `createdOn` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `downloadUrl` TEXT NOT NULL, `filepath` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };
    /**
     * The outer null check avoids taking the lock once the instance exists, and the inner check
     * stops two racing threads from both building it. The application context is passed so the
     * database does not keep a caller's Activity alive.
     */
    public static KnimbusRoomDatabase getDatabase(final Context context){
        if (datase == null) {
            synchronized (KnimbusRoomDatabase.class) {
                if (datase == null) {
                    datase = Room.databaseBuilder(context.getApplicationContext(),
                                KnimbusRoomDatabase.class, "knimbus_database.db")
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_1_3)
                            .build();
                }
            }
        }
        return datase;
    }
}
