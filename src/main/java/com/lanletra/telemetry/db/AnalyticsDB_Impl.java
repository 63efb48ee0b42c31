/*
 * Room database for a single Batch table. createOpenHelper supplies the callbacks that create,
 * open and validate the schema at version 1. createInvalidationTracker registers Batch for change
 * tracking, and analyticsDao lazily builds one BatchDaoImpl bound to this database. The CREATE
 * statement and onValidateSchema must describe the same eight columns; if one changes without the
 * other, opening fails validation. clearAllTables deletes every Batch row inside one transaction.
 */
package com.lanletra.telemetry.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.telemetry2.BatchDaoImpl;
import app.telemetry2.EventStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;


public final class AnalyticsDB_Impl extends AnalyticsDB {

  public volatile EventStore analyticsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 1 passed to the Delegate is the schema version that the helper compares with the stored
    // database version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The column types and NOT NULL flags here have to match the expected TableInfo in
        // onValidateSchema, or opening fails.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Batch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `sessionStartTs` INTEGER NOT NULL, `events` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `launchBatch` INTEGER NOT NULL, `status` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The string stored here is also passed to RoomOpenHelper as its identity hash below. The
        // two must stay identical, because the stored value is compared with it when the database
        // opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c414c49721975d3e67192f252ea47ba')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Batch`");
        // Each registered callback is only checked for null. A null entry throws
        // NullPointerException, and no callback method is called here.
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AnalyticsDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // As in dropAllTables, the callbacks are only null-checked and none of them is invoked.
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AnalyticsDB_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker starts and before the callbacks run, so
        // both see the opened database.
        AnalyticsDB_Impl.this.mDatabase = db;
        AnalyticsDB_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = AnalyticsDB_Impl.this.mCallbacks;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AnalyticsDB_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes the full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Builds the expected table: id has primary key position 1 and every other column 0. All
        // eight columns are NOT NULL, and there are no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsId = new HashMap<String, TableInfo.Column>(8);
        _columnsId.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsId.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsId.put("sessionStartTs", new TableInfo.Column("sessionStartTs", "INTEGER", true, 0, null, 1));
        _columnsId.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
        _columnsId.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
        _columnsId.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
        _columnsId.put("launchBatch", new TableInfo.Column("launchBatch", "INTEGER", true, 0, null, 1));
        _columnsId.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesId = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("Batch", _columnsId, _foreignKeysId, _indicesId);
        final TableInfo _existingId = TableInfo.read(_db, "Batch");
        // Any mismatch, including a missing table, returns an invalid result that carries both the
        // expected and the found description, and that stops the database from opening.
        if (!_info.equals(_existingId)) {
          return new RoomOpenHelper.ValidationResult(false, "Batch(com.lanletra.telemetry.db.Batch).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existingId);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }
    }, "6c414c49721975d3e67192f252ea47ba", "8fe5bd25a1424c116ae194bf0ec7872f");
    final Context _context_3 = config.context;
    // Fails fast without a Context, since the helper configuration below needs one.
    if (_context_3 == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqlHelperConfiguration_3 = new SupportSQLiteOpenHelper.Configuration(_context_3, config.name, _openCallback, false, false);
    // The configured factory builds the actual SQLite helper, which drives the callback above.
    return config.sqliteOpenHelperFactory.create(_sqlHelperConfiguration_3);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so Batch is the only table observed for invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Batch");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Batch`");
      super.setTransactionSuccessful();
    } finally {
      // Running endTransaction in finally commits only if setTransactionSuccessful was reached, so
      // a failing DELETE rolls back.
      super.endTransaction();
    }
  }

  @Override
  public EventStore analyticsDao() {
    // Double-checked locking. The volatile field makes a DAO built under the lock visible to
    // threads that read it without locking, and the second null check inside the lock ensures only
    // one BatchDaoImpl is ever created.
    if (analyticsDao != null) {
      return analyticsDao;
    } else {
      synchronized(this) {
        if(analyticsDao == null) {
          analyticsDao = new BatchDaoImpl(this);
        }
        return analyticsDao;
      }
    }
  }
}
