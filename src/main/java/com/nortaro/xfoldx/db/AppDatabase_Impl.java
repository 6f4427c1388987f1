/*
 * Supplies Room with the concrete database behind AppDatabase. createOpenHelper wraps a
 * RoomOpenHelper around the configured SQLite factory, and its delegate creates, drops and opens
 * the BookMark, PDF and Search_History tables. createInvalidationTracker names those same tables
 * for change notification. The DAO getters build their implementations lazily against this
 * instance and then reuse them, and clearAllTables empties all three tables in one transaction.
 */
package com.nortaro.xfoldx.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;

import app.storage.BookMarkDao;
import app.storage.BookMarkDaoImpl;
import app.storage.PdfDao;
import app.storage.PdfDaoImpl;
import app.storage.SearchHistoryDao;
import app.storage.SearchHistoryDaoImpl;

/**
 * The implementation Room's builder loads by name for AppDatabase (no annotation processor runs
 * in this build): it creates the three tables of the entities BookMarkBean, PdfBean and
 * SearchHistoryBean at version 3 and hands out the DAO implementations of app.storage.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stored in room_master_table when the tables are created, and checked by RoomOpenHelper on each
   * open. It is passed as both the identity hash and the legacy hash, so a file carrying any other
   * stored hash fails that check.
   */
  private static final String IDENTITY_HASH = "xfoldx-file-manager-db-3";

  /**
   * Volatile so the unlocked first read in a getter sees a fully built DAO; each getter fills its
   * field at most once per database instance.
   */
  private volatile BookMarkDao _bookMarkDao;

  private volatile PdfDao _pdfDao;

  private volatile SearchHistoryDao _searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Room compares version 3 with the file's version. A differing file goes through the
    // configured migrations or, where destructive fallback is allowed, through dropAllTables and
    // then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookMark` (`book_id` TEXT NOT NULL, `ifDelete` INTEGER NOT NULL, `isDirectory` INTEGER NOT NULL, `isFile` INTEGER NOT NULL, `path` TEXT NOT NULL, `absolutePath` TEXT NOT NULL, `size` INTEGER NOT NULL, `markTime` TEXT NOT NULL, `contentUri` TEXT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PDF` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `page` INTEGER NOT NULL, `path` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Search_History` (`search_history` TEXT NOT NULL, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL(RoomMasterTable.CREATE_QUERY);
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `BookMark`");
        db.execSQL("DROP TABLE IF EXISTS `PDF`");
        db.execSQL("DROP TABLE IF EXISTS `Search_History`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks learn of the destructive migration only after all three tables are gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts, and user callbacks get the
        // database only after both steps.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Every schema is reported valid, so a column layout that no longer matches the entities
        // passes this step.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // A null config.name is taken by SQLite open helpers as an in-memory database.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so both maps are empty; writes to the three named tables
    // are what notify observers.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "BookMark", "PDF", "Search_History");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BookMark`");
      _db.execSQL("DELETE FROM `PDF`");
      _db.execSQL("DELETE FROM `Search_History`");
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM sit in finally after the transaction ends, so they run even when
      // a DELETE failed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BookMarkDao bookMarkDao() {
    if (_bookMarkDao != null) {
      return _bookMarkDao;
    }
    // Locking on this database with a second null check means two threads racing past the first
    // check create only one implementation; the PDF and search-history getters follow the same
    // pattern.
    synchronized (this) {
      if (_bookMarkDao == null) {
        _bookMarkDao = new BookMarkDaoImpl(this);
      }
      return _bookMarkDao;
    }
  }

  @Override
  public PdfDao pdfDao() {
    if (_pdfDao != null) {
      return _pdfDao;
    }
    synchronized (this) {
      if (_pdfDao == null) {
        _pdfDao = new PdfDaoImpl(this);
      }
      return _pdfDao;
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (_searchHistoryDao != null) {
      return _searchHistoryDao;
    }
    synchronized (this) {
      if (_searchHistoryDao == null) {
        _searchHistoryDao = new SearchHistoryDaoImpl(this);
      }
      return _searchHistoryDao;
    }
  }
}
