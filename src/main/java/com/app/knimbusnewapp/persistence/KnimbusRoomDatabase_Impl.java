/*
 * Implements the Room database over notes_table and downloads_table at schema version 3.
 * createOpenHelper hands the SQLite helper a delegate that does three jobs: it creates both tables
 * and Room's master table in a new file, records the connection and starts change tracking on
 * open, and after any migration compares each live table's schema with the expected one. The DAO
 * getters each build one DAO per database object on first call. clearAllTables empties both tables
 * in a single transaction and then compacts the file.
 */
package com.app.knimbusnewapp.persistence;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.app.knimbusnewapp.dao.DownloadsDataEntityDao;
import com.app.knimbusnewapp.dao.DownloadsDataEntityDao_Impl;
import com.app.knimbusnewapp.dao.NotesDataEntityDao;
import com.app.knimbusnewapp.dao.NotesDataEntityDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class KnimbusRoomDatabase_Impl extends KnimbusRoomDatabase {
  private volatile NotesDataEntityDao _notesDataEntityDao;

  private volatile DownloadsDataEntityDao _downloadsDataEntityDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed to Delegate is the schema version. A file with a lower version goes through the
    // migrations registered in KnimbusRoomDatabase, then through validateMigration below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These column definitions must agree with the column maps in validateMigration. The
        // downloads DDL must also agree with the migrations' DDL, or upgraded installs fail
        // validation while new installs pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes_table` (`id` TEXT NOT NULL, `login_id` TEXT NOT NULL, `title` TEXT NOT NULL, `subject` TEXT, `year` INTEGER NOT NULL, `semester` TEXT, `filepath` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloads_table` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `filename` TEXT NOT NULL, `displayTitle` TEXT NOT NULL, `publicationName` TEXT, `createdOn` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `downloadUrl` TEXT NOT NULL, `filepath` TEXT NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Room keeps an identity hash in this table and compares it on later opens, so a schema
        // change without a version change is detected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9f7692d8575303c8d4fbfef3554e7cc8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `notes_table`");
        _db.execSQL("DROP TABLE IF EXISTS `downloads_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null when the builder registered no callbacks, as in getDatabase, so
        // the loop is guarded.
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker is set up before user callbacks
        // run, so those callbacks already see a usable database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each TableInfo.Column takes a name, a type, a not-null flag and a primary-key position.
        // For example, "id" has position 1 as the only key column, while "subject" is false
        // (nullable) with position 0, matching the notes_table DDL.
        final HashMap<String, TableInfo.Column> _columnsNotesTable = new HashMap<String, TableInfo.Column>(8);
        _columnsNotesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsNotesTable.put("login_id", new TableInfo.Column("login_id", "TEXT", true, 0));
        _columnsNotesTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsNotesTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsNotesTable.put("year", new TableInfo.Column("year", "INTEGER", true, 0));
        _columnsNotesTable.put("semester", new TableInfo.Column("semester", "TEXT", false, 0));
        _columnsNotesTable.put("filepath", new TableInfo.Column("filepath", "TEXT", false, 0));
        _columnsNotesTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotesTable = new TableInfo("notes_table", _columnsNotesTable, _foreignKeysNotesTable, _indicesNotesTable);
        // TableInfo.read reads the live table's schema. Any difference in columns, types,
        // nullability or key position makes equals fail and aborts the open with the expected and
        // found schemas in the message.
        final TableInfo _existingNotesTable = TableInfo.read(_db, "notes_table");
        if (! _infoNotesTable.equals(_existingNotesTable)) {
          throw new IllegalStateException("Migration didn't properly handle notes_table(com.app.knimbusnewapp.pojo.NotesDataEntity).\n"
                  + " Expected:\n" + _infoNotesTable + "\n"
                  + " Found:\n" + _existingNotesTable);
        }
        final HashMap<String, TableInfo.Column> _columnsDownloadsTable = new HashMap<String, TableInfo.Column>(10);
        _columnsDownloadsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsDownloadsTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsDownloadsTable.put("filename", new TableInfo.Column("filename", "TEXT", true, 0));
        _columnsDownloadsTable.put("displayTitle", new TableInfo.Column("displayTitle", "TEXT", true, 0));
        // publicationName is the only nullable downloads column, matching the plain TEXT in both
        // the create and migration DDL.
        _columnsDownloadsTable.put("publicationName", new TableInfo.Column("publicationName", "TEXT", false, 0));
        _columnsDownloadsTable.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0));
        _columnsDownloadsTable.put("modifiedOn", new TableInfo.Column("modifiedOn", "INTEGER", true, 0));
        _columnsDownloadsTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", true, 0));
        _columnsDownloadsTable.put("filepath", new TableInfo.Column("filepath", "TEXT", true, 0));
        _columnsDownloadsTable.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadsTable = new TableInfo("downloads_table", _columnsDownloadsTable, _foreignKeysDownloadsTable, _indicesDownloadsTable);
        final TableInfo _existingDownloadsTable = TableInfo.read(_db, "downloads_table");
        if (! _infoDownloadsTable.equals(_existingDownloadsTable)) {
          throw new IllegalStateException("Migration didn't properly handle downloads_table(com.app.knimbusnewapp.pojo.DownloadsDataEntity).\n"
                  + " Expected:\n" + _infoDownloadsTable + "\n"
                  + " Found:\n" + _existingDownloadsTable);
        }
      }
    }, "9f7692d8575303c8d4fbfef3554e7cc8", "63a2bc8f916f6b541fcffc889442f12f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration builds the actual helper; the callback above runs
    // whenever that helper creates, upgrades or opens the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of these two tables are told when writes change them, which only works after
    // onOpen has initialised the tracker.
    return new InvalidationTracker(this, "notes_table","downloads_table");
  }

  @Override
  public void clearAllTables() {
    // The deletes and VACUUM block, so calling this from the main thread throws instead.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves both tables unchanged rather than
      // half cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `notes_table`");
      _db.execSQL("DELETE FROM `downloads_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, even if a delete fails. The full WAL checkpoint moves logged pages
      // into the main file before VACUUM shrinks it. VACUUM cannot run inside a transaction, so it
      // is skipped when an outer transaction is still open after endTransaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public NotesDataEntityDao notesDataEntityDao() {
    // This is double-checked lazy creation: the volatile read skips the lock after the first call,
    // and locking on this database instance ensures only one NotesDataEntityDao_Impl is made.
    if (_notesDataEntityDao != null) {
      return _notesDataEntityDao;
    } else {
      synchronized(this) {
        if(_notesDataEntityDao == null) {
          _notesDataEntityDao = new NotesDataEntityDao_Impl(this);
        }
        return _notesDataEntityDao;
      }
    }
  }

  @Override
  public DownloadsDataEntityDao downloadsDataEntityDao() {
    // This follows the same lazy pattern, so each database instance holds exactly one
    // DownloadsDataEntityDao_Impl.
    if (_downloadsDataEntityDao != null) {
      return _downloadsDataEntityDao;
    } else {
      synchronized(this) {
        if(_downloadsDataEntityDao == null) {
          _downloadsDataEntityDao = new DownloadsDataEntityDao_Impl(this);
        }
        return _downloadsDataEntityDao;
      }
    }
  }
}
