package com.lanletra.telemetry.db;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.f_2;

import app.telemetry2.BatchDaoImpl;
import app.telemetry2.EventStore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import invalidation.InvalidationTracker;
import roomutil.SchemaValidator;
import roomutil.TableInfo;
import sqlite.SqliteDatabase;
import sqlite.SqliteOpenHelper;

/**
 * Room database holding a single Batch table, with one lazily created EventStore.
 */
public final class AnalyticsDB_Impl extends AnalyticsDB {

  /**
   * volatile so the unlocked read in analyticsDao() sees a fully built instance.
   */
  public volatile EventStore analyticsDao;

  @Override
  public SqliteOpenHelper d(final androidx.room.b_2 config) {
    final f_2 _openCallback = new f_2(config, new f_2.a_2(1) {
      @Override
      public void a(final SqliteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Batch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `sessionStartTs` INTEGER NOT NULL, `events` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `launchBatch` INTEGER NOT NULL, `status` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity hash must stay equal to the first hash passed to f_2 below. Any schema
        // change needs both updated together.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6c414c49721975d3e67192f252ea47ba')");
      }

      @Override
      public void b(final SqliteDatabase db) {
        // Drops all stored batches. Registered callbacks are only null-checked here and none is
        // invoked.
        db.execSQL("DROP TABLE IF EXISTS `Batch`");
        final List<RoomDatabase.b_2> _callbacks = AnalyticsDB_Impl.this.g;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AnalyticsDB_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void c(final SqliteDatabase db) {
        final List<RoomDatabase.b_2> _callbacks = AnalyticsDB_Impl.this.g;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(AnalyticsDB_Impl.this.g.get(_i));
          }
        }
      }

      @Override
      public void d(final SqliteDatabase db) {
        // The database is stored and k(db) runs before the callbacks, so callbacks see the opened
        // state.
        AnalyticsDB_Impl.this.a_5 = db;
        AnalyticsDB_Impl.this.k(db);
        final List<RoomDatabase.b_2> _callbacks = AnalyticsDB_Impl.this.g;
        if (_callbacks != null) {
          final int _size = _callbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AnalyticsDB_Impl.this.g.get(_i).a(db);
          }
        }
      }

      @Override
      public void f(final SqliteDatabase db) {
        SchemaValidator.prepareForMigration(db);
      }

      @Override
      public f_2.b_2 g(final SqliteDatabase _db) {
        // This expected schema must mirror the CREATE TABLE statement above column by column. If
        // the two differ, every open fails validation.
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
        // On mismatch, validation fails with a message listing the expected and found table
        // layouts.
        if (!_info.equals(_existingId)) {
          return new f_2.b_2(false, "Batch(com.lanletra.telemetry.db.Batch).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existingId);
        }
        return new f_2.b_2(true, null);
      }

      @Override
      public void e(final SqliteDatabase db) {
      }
    }, "6c414c49721975d3e67192f252ea47ba", "8fe5bd25a1424c116ae194bf0ec7872f");
    // A Context is required. A null Context stops here before any helper is created.
    final Context _context_3 = config.b;
    if (_context_3 == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SqliteOpenHelper.Configuration _sqlHelperConfiguration_3 = new SqliteOpenHelper.Configuration(_context_3, config.c, _openCallback, false);
    return config.a.create(_sqlHelperConfiguration_3);
  }

  @Override
  public InvalidationTracker c() {
    // Only Batch is tracked, with no shadow tables or views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Batch");
  }

  @Override
  public EventStore analyticsDao() {
    // Double-checked locking: at most one BatchDaoImpl per database, and after creation no lock is
    // taken.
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
