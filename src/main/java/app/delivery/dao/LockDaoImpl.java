/*
 * Stores and reads lock records in the `Lock` table through Room. The insertion adapter maps the
 * 24 properties of a Lock to the positional parameters of one INSERT OR REPLACE. Nested objects
 * become JSON text through the shared converter, booleans become 0/1, and nulls become SQL NULL.
 * getLock (suspending) and observeLock (Flow) both run the same single-row select and turn the
 * first row back into a Lock through the matching converters; an empty table yields null. Delete
 * paths share one precompiled DELETE, which is acquired, run inside a transaction and released,
 * and can be reached from a coroutine or from an RxJava Completable.
 */
package app.delivery.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.squareup.moshi.JsonAdapter;
import com.miroro.inhome.data.BatteryInformation;
import com.miroro.inhome.data.DatabaseTypeConverters;
import com.miroro.inhome.data.models.FirmwareInfo;
import com.miroro.inhome.data.models.HubStatus;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.data.models.LockError;
import com.miroro.inhome.data.models.TroubleshootingInfo;

import io.reactivex.rxjava3.core.Completable;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import org.threeten.bp.ZonedDateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

public final class LockDaoImpl implements LockDao {
    /**
     * The Room database behind every operation here. Writes use it for transactions and thread
     * checks, queries use it to open cursors, and observeLock uses it to learn of changes to the
     * lock table.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor and reused for every write. Because the statement is INSERT OR
     * REPLACE, a new row that collides with an existing key or unique column replaces that row
     * instead of raising a conflict error.
     */
    public final EntityInsertionAdapter<Lock> insertAdapter;

    /**
     * Holds one compiled DELETE that callers borrow with acquire() and must hand back with
     * release(). If it is still in use when another caller acquires it, a separate statement is
     * compiled for that caller instead.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * One converter instance serves both directions. The toJson calls in bind and the *FromJson
     * calls in the readers must stay inverses of each other, or a stored value will not read back
     * as the same object.
     */
    public final DatabaseTypeConverters converters = new DatabaseTypeConverters();

    public LockDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The insertion adapter supplies the SQL text once and then calls bind for each entity
        // passed to insert or insertAndReturnId.
        insertAdapter = new EntityInsertionAdapter<Lock>(database) {
            @Override
            public String createQuery() {
                // The column list has 24 entries and there are 24 placeholders, numbered 1 to 24
                // from left to right. The bind indices below follow that order exactly, so adding,
                // removing or reordering a column means changing this string, every later bind
                // index and both cursor readers together.
                return "INSERT OR REPLACE INTO `Lock` (`id`,`device_category`,`display_name`,`home_id`,`hub_id`,`hub_status`,`is_default`,`location`,`location_name`,`location_note`,`model`,`last_event_source`,`last_event_timestamp`,`state`,`status`,`partnership`,`troubleshootingInfo`,`error`,`batteryInfo`,`keypadCode`,`needsActivation`,`firmwareInfo`,`bleId`,`manufacturerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Lock entity) {
                // The id always goes to parameter 1 and is never null, since getId is bound
                // straight to a long with no null branch.
                statement.bindLong(1, entity.getId());
                // The category is stored as the JSON text its adapter produces. The adapter is
                // read through getValue() and cast to a raw JsonAdapter before toJson is called.
                // Whatever it returns is stored, and a null return is stored as SQL NULL.
                final String tmp = ((JsonAdapter) converters.lockCategoryAdapter.getValue()).toJson(entity.getDevice_category());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }
                // bindString does not accept a null value, so every nullable text column branches
                // to bindNull. The same pattern repeats for home_id, location, location_name,
                // location_note, model, last_event_source, partnership, keypadCode, bleId and
                // manufacturerId.
                if (entity.getDisplay_name() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDisplay_name());
                }
                if (entity.getHome_id() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getHome_id());
                }
                // hub_id is a nullable Integer. Checking for null before bindLong avoids the
                // NullPointerException that unboxing null would throw; a present value such as 7
                // is stored as the integer 7.
                if (entity.getHub_id() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getHub_id());
                }
                // Hub status goes through its own adapter. A null result from the adapter leaves
                // column 6 NULL, and on read hubStatusFromJson receives that null.
                final String tmp_1 = ((JsonAdapter) converters.hubStatusAdapter.getValue()).toJson(entity.getHub_status());
                if (tmp_1 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, tmp_1);
                }
                // is_default is a primitive boolean, so it is never NULL. true is stored as 1 and
                // false as 0, and the readers turn any non-zero value back into true.
                final int tmp_2 = entity.is_default() ? 1 : 0;
                statement.bindLong(7, tmp_2);
                if (entity.getLocation() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getLocation());
                }
                if (entity.getLocation_name() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLocation_name());
                }
                if (entity.getLocation_note() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLocation_note());
                }
                if (entity.getModel() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getModel());
                }
                if (entity.getLast_event_source() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getLast_event_source());
                }
                // The timestamp uses a plain converter method rather than a JSON adapter.
                // zonedDateTimeFromString must be able to parse whatever text this produces.
                final String tmp_3 = converters.zonedDateTimeToString(entity.getLast_event_timestamp());
                if (tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, tmp_3);
                }
                // State and status are stored as separate JSON columns, 14 and 15, each with its
                // own adapter.
                final String tmp_4 = ((JsonAdapter) converters.lockStateAdapter.getValue()).toJson(entity.getState());
                if (tmp_4 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, tmp_4);
                }
                final String tmp_5 = ((JsonAdapter) converters.lockStatusAdapter.getValue()).toJson(entity.getStatus());
                if (tmp_5 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, tmp_5);
                }
                if (entity.getPartnership() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getPartnership());
                }
                // Troubleshooting info is serialised by a converter method, not through an
                // adapter's getValue(). It is read back with troubleshootingInfoFromJson.
                final String tmp_6 = converters.troubleshootingInfoToJson(entity.getTroubleshootingInfo());
                if (tmp_6 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, tmp_6);
                }
                // The error, battery and firmware objects each become JSON text in columns 18, 19
                // and 22. A null from any adapter is stored as NULL.
                final String tmp_7 = ((JsonAdapter) converters.lockErrorAdapter.getValue()).toJson(entity.getError());
                if (tmp_7 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, tmp_7);
                }
                final String tmp_8 = ((JsonAdapter) converters.batteryInformationAdapter.getValue()).toJson(entity.getBatteryInfo());
                if (tmp_8 == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, tmp_8);
                }
                if (entity.getKeypadCode() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, entity.getKeypadCode());
                }
                // needsActivation has three states. null is stored as NULL, true as 1 and false as
                // 0. The boxed Integer keeps NULL apart from false, so all three states survive a
                // round trip through the table.
                final Integer tmp_9;
                if (entity.getNeedsActivation() == null) {
                    tmp_9 = null;
                } else {
                    tmp_9 = entity.getNeedsActivation() ? 1 : 0;
                }
                if (tmp_9 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, tmp_9);
                }
                final String tmp_10 = ((JsonAdapter) converters.firmwareInfoAdapter.getValue()).toJson(entity.getFirmwareInfo());
                if (tmp_10 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, tmp_10);
                }
                // bleId and manufacturerId fill the last two placeholders, 23 and 24. Adding a
                // column after them means adding placeholder 25.
                if (entity.getBleId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getBleId());
                }
                if (entity.getManufacturerId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getManufacturerId());
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // The shared statement has no WHERE clause, so each run removes every row of the table.
        // SQLite matches table names without regard to case, so the lowercase `lock` here refers
        // to the same table as `Lock` in the insert.
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM lock";
                return query;
            }
        };
    }

    /**
     * Writes one lock synchronously and returns the SQLite rowid of the new row. If the write
     * replaced an existing row, that row is deleted and a new one is inserted, and the id returned
     * is the new row's.
     */
    @Override
    public long insertLock(final Lock lock) {
        // Room throws here when called on the main thread, unless main-thread queries are allowed
        // in its configuration. Callers must be on a background thread.
        database.assertNotMainThread();
        // Throws if a suspending Room transaction is active. That transaction's connection belongs
        // to a coroutine, and a blocking write here would not join it.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The insert runs inside the transaction. If it throws, setTransactionSuccessful is
            // skipped, and endTransaction in the finally block rolls the write back.
            final long _result = insertAdapter.insertAndReturnId(lock);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Seen from Java, a Kotlin suspend function takes a Continuation and returns Object, which is
     * either the result or a marker meaning it has suspended. The Lock is delivered to p once the
     * query finishes.
     */
    @Override
    public Object getLock(final kotlin.coroutines.Continuation<? super Lock> p) {
        // Reads at most one row. The readers always return a single Lock or null, never a list.
        final String _sql = "select * from lock limit 1";
        // Takes a pooled query object with zero bind arguments. It goes back to the pool in the
        // finally block after the single run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passed to execute so that cancelling the calling coroutine can also cancel the running
        // query.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means the read is not wrapped in a transaction. Room runs the Callable on its
        // query executor and resumes p with the result or the exception.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Lock>() {
            @Override
            public Lock call() {
                // Opens the cursor directly, without copying it into memory first and without a
                // cancellation signal of its own.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Every column index is looked up by name once, before reading. A column that
                    // is missing from the result throws IllegalArgumentException at this point,
                    // instead of returning a wrong index later.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "device_category");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "home_id");
                    final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
                    final int _cursorIndexOfHubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_status");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfLocationNote = CursorUtil.getColumnIndexOrThrow(_cursor, "location_note");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfLastEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_source");
                    final int _cursorIndexOfLastEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_timestamp");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
                    final int _cursorIndexOfTroubleshootingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleshootingInfo");
                    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
                    final int _cursorIndexOfBatteryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryInfo");
                    final int _cursorIndexOfKeypadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "keypadCode");
                    final int _cursorIndexOfNeedsActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "needsActivation");
                    final int _cursorIndexOfFirmwareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareInfo");
                    final int _cursorIndexOfBleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bleId");
                    final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerId");
                    final Lock _result;
                    // On an empty table moveToFirst returns false and the method yields null.
                    // Otherwise only the first row is turned into a Lock.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        // The id is read with getInt, so only values that fit in an int come back
                        // unchanged.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Lock.Category _tmpDevice_category;
                        final String _tmp;
                        // Each JSON column follows the same pattern: NULL becomes a null String,
                        // and the text or null is then handed to the matching *FromJson converter.
                        // How a null is handled is up to that converter.
                        if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCategory);
                        }
                        _tmpDevice_category = converters.lockCategoryFromJson(_tmp);
                        final String _tmpDisplay_name;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplay_name = null;
                        } else {
                            _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        final String _tmpHome_id;
                        if (_cursor.isNull(_cursorIndexOfHomeId)) {
                            _tmpHome_id = null;
                        } else {
                            _tmpHome_id = _cursor.getString(_cursorIndexOfHomeId);
                        }
                        final Integer _tmpHub_id;
                        // hub_id is read as Integer so that NULL stays null instead of turning
                        // into 0.
                        if (_cursor.isNull(_cursorIndexOfHubId)) {
                            _tmpHub_id = null;
                        } else {
                            _tmpHub_id = _cursor.getInt(_cursorIndexOfHubId);
                        }
                        final HubStatus _tmpHub_status;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHubStatus)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfHubStatus);
                        }
                        _tmpHub_status = converters.hubStatusFromJson(_tmp_1);
                        final boolean _tmpIs_default;
                        final int _tmp_2;
                        // No NULL check is made here, because bind always writes 0 or 1 for
                        // is_default. For example, 1 becomes true and 0 becomes false.
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIs_default = _tmp_2 != 0;
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final String _tmpLocation_name;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocation_name = null;
                        } else {
                            _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        final String _tmpLocation_note;
                        if (_cursor.isNull(_cursorIndexOfLocationNote)) {
                            _tmpLocation_note = null;
                        } else {
                            _tmpLocation_note = _cursor.getString(_cursorIndexOfLocationNote);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpLast_event_source;
                        if (_cursor.isNull(_cursorIndexOfLastEventSource)) {
                            _tmpLast_event_source = null;
                        } else {
                            _tmpLast_event_source = _cursor.getString(_cursorIndexOfLastEventSource);
                        }
                        final ZonedDateTime _tmpLast_event_timestamp;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfLastEventTimestamp)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfLastEventTimestamp);
                        }
                        _tmpLast_event_timestamp = converters.zonedDateTimeFromString(_tmp_3);
                        final com.miroro.inhome.data.models.LockState _tmpState;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = converters.lockStateFromJson(_tmp_4);
                        final com.miroro.inhome.data.models.LockStatus _tmpStatus;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.lockStatusFromJson(_tmp_5);
                        final String _tmpPartnership;
                        if (_cursor.isNull(_cursorIndexOfPartnership)) {
                            _tmpPartnership = null;
                        } else {
                            _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
                        }
                        final TroubleshootingInfo _tmpTroubleshootingInfo;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTroubleshootingInfo)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTroubleshootingInfo);
                        }
                        _tmpTroubleshootingInfo = converters.troubleshootingInfoFromJson(_tmp_6);
                        final LockError _tmpError;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfError)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfError);
                        }
                        _tmpError = converters.lockErrorFromJson(_tmp_7);
                        final BatteryInformation _tmpBatteryInfo;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfBatteryInfo)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfBatteryInfo);
                        }
                        _tmpBatteryInfo = converters.batteryInformationFromJson(_tmp_8);
                        final String _tmpKeypadCode;
                        if (_cursor.isNull(_cursorIndexOfKeypadCode)) {
                            _tmpKeypadCode = null;
                        } else {
                            _tmpKeypadCode = _cursor.getString(_cursorIndexOfKeypadCode);
                        }
                        final Boolean _tmpNeedsActivation;
                        final Integer _tmp_9;
                        // Reverses the three-state encoding. NULL becomes null, 0 becomes false,
                        // and any other integer becomes true, so a stored 1 reads as true.
                        if (_cursor.isNull(_cursorIndexOfNeedsActivation)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsActivation);
                        }
                        if (_tmp_9 == null) {
                            _tmpNeedsActivation = null;
                        } else {
                            _tmpNeedsActivation = _tmp_9 != 0;
                        }
                        final FirmwareInfo _tmpFirmwareInfo;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFirmwareInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFirmwareInfo);
                        }
                        _tmpFirmwareInfo = converters.firmwareInfoFromJson(_tmp_10);
                        final String _tmpBleId;
                        if (_cursor.isNull(_cursorIndexOfBleId)) {
                            _tmpBleId = null;
                        } else {
                            _tmpBleId = _cursor.getString(_cursorIndexOfBleId);
                        }
                        final String _tmpManufacturerId;
                        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
                            _tmpManufacturerId = null;
                        } else {
                            _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
                        }
                        // The arguments follow the order of Lock's constructor parameters, which
                        // matches the column order of the insert. Both must change together.
                        _result = new Lock(_tmpId,_tmpDevice_category,_tmpDisplay_name,_tmpHome_id,_tmpHub_id,_tmpHub_status,_tmpIs_default,_tmpLocation,_tmpLocation_name,_tmpLocation_note,_tmpModel,_tmpLast_event_source,_tmpLast_event_timestamp,_tmpState,_tmpStatus,_tmpPartnership,_tmpTroubleshootingInfo,_tmpError,_tmpBatteryInfo,_tmpKeypadCode,_tmpNeedsActivation,_tmpFirmwareInfo,_tmpBleId,_tmpManufacturerId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed first and then the pooled query is released. This is a
                    // one-shot read, so the query can go back to the pool right away.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p);
    }

    /**
     * Deletes every lock from a coroutine. Passing true asks Room to run the Callable inside a
     * transaction on its transaction executor, and p resumes with Unit when it finishes.
     */
    @Override
    public Object deleteLocks(final kotlin.coroutines.Continuation<? super Unit> p) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Borrows the shared DELETE, or gets a freshly compiled one if it is already in
                // use. It must be handed back on every exit path.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    // The number of deleted rows is ignored. An empty table still succeeds and
                    // returns Unit.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Throwable e) {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                    throw e;
                }
                // On success the transaction is committed first, and only then is the statement
                // released, matching the order used on the failure path.
                database.endTransaction();
                // Release the shared statement
                deleteAllStatement.release(_stmt);
                return Unit.INSTANCE;
            }
        }, p);
    }

    /**
     * Does the same delete as deleteLocks, but as a Completable. Nothing runs until subscription,
     * and the work happens on the subscriber's thread, so the caller must choose a background
     * scheduler with subscribeOn.
     */
    @Override
    public Completable clearLocks() {
        return Completable.fromCallable(new Callable() {
            @Override
            public Object call() {
                // The acquire, transaction and release sequence matches deleteLocks. An exception
                // thrown inside reaches subscribers through onError.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } catch (Throwable e) {
                    database.endTransaction();
                    deleteAllStatement.release(_stmt);
                    throw e;
                }
                database.endTransaction();
                // Release the shared statement
                deleteAllStatement.release(_stmt);
                // Completable.fromCallable ignores the returned value, so null only signals
                // completion.
                return null;
            }
        });
    }

    /**
     * Returns a Flow that reruns the single-row query when collection starts and again whenever
     * Room sees a write to the lock table. Each emission is the current first row, or null after
     * the table has been emptied.
     */
    @Override
    public kotlinx.coroutines.flow.Flow<Lock> observeLock() {
        final String _sql = "select * from lock limit 1";
        // Unlike getLock, this query object is not released after a run, because the same
        // statement is reused on every re-query of the Flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The array lists the tables that trigger a re-query. A write that touches only other
        // tables does not cause a new emission.
        return CoroutinesRoom.createFlow(database, false, new String[] {"lock"}, new Callable<Lock>() {
            @Override
            public Lock call() {
                // Each re-query opens a fresh cursor on the shared statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfDeviceCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "device_category");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
                    final int _cursorIndexOfHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "home_id");
                    final int _cursorIndexOfHubId = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_id");
                    final int _cursorIndexOfHubStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "hub_status");
                    final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
                    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
                    final int _cursorIndexOfLocationName = CursorUtil.getColumnIndexOrThrow(_cursor, "location_name");
                    final int _cursorIndexOfLocationNote = CursorUtil.getColumnIndexOrThrow(_cursor, "location_note");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfLastEventSource = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_source");
                    final int _cursorIndexOfLastEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "last_event_timestamp");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfPartnership = CursorUtil.getColumnIndexOrThrow(_cursor, "partnership");
                    final int _cursorIndexOfTroubleshootingInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "troubleshootingInfo");
                    final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
                    final int _cursorIndexOfBatteryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "batteryInfo");
                    final int _cursorIndexOfKeypadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "keypadCode");
                    final int _cursorIndexOfNeedsActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "needsActivation");
                    final int _cursorIndexOfFirmwareInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareInfo");
                    final int _cursorIndexOfBleId = CursorUtil.getColumnIndexOrThrow(_cursor, "bleId");
                    final int _cursorIndexOfManufacturerId = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerId");
                    final Lock _result;
                    // The row mapping below repeats getLock's mapping field for field. A change to
                    // one reader needs the same change in the other.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Lock.Category _tmpDevice_category;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfDeviceCategory)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfDeviceCategory);
                        }
                        _tmpDevice_category = converters.lockCategoryFromJson(_tmp);
                        final String _tmpDisplay_name;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplay_name = null;
                        } else {
                            _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        final String _tmpHome_id;
                        if (_cursor.isNull(_cursorIndexOfHomeId)) {
                            _tmpHome_id = null;
                        } else {
                            _tmpHome_id = _cursor.getString(_cursorIndexOfHomeId);
                        }
                        final Integer _tmpHub_id;
                        if (_cursor.isNull(_cursorIndexOfHubId)) {
                            _tmpHub_id = null;
                        } else {
                            _tmpHub_id = _cursor.getInt(_cursorIndexOfHubId);
                        }
                        final HubStatus _tmpHub_status;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHubStatus)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfHubStatus);
                        }
                        _tmpHub_status = converters.hubStatusFromJson(_tmp_1);
                        final boolean _tmpIs_default;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDefault);
                        _tmpIs_default = _tmp_2 != 0;
                        final String _tmpLocation;
                        if (_cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation = null;
                        } else {
                            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
                        }
                        final String _tmpLocation_name;
                        if (_cursor.isNull(_cursorIndexOfLocationName)) {
                            _tmpLocation_name = null;
                        } else {
                            _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
                        }
                        final String _tmpLocation_note;
                        if (_cursor.isNull(_cursorIndexOfLocationNote)) {
                            _tmpLocation_note = null;
                        } else {
                            _tmpLocation_note = _cursor.getString(_cursorIndexOfLocationNote);
                        }
                        final String _tmpModel;
                        if (_cursor.isNull(_cursorIndexOfModel)) {
                            _tmpModel = null;
                        } else {
                            _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        }
                        final String _tmpLast_event_source;
                        if (_cursor.isNull(_cursorIndexOfLastEventSource)) {
                            _tmpLast_event_source = null;
                        } else {
                            _tmpLast_event_source = _cursor.getString(_cursorIndexOfLastEventSource);
                        }
                        final ZonedDateTime _tmpLast_event_timestamp;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfLastEventTimestamp)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfLastEventTimestamp);
                        }
                        _tmpLast_event_timestamp = converters.zonedDateTimeFromString(_tmp_3);
                        final com.miroro.inhome.data.models.LockState _tmpState;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = converters.lockStateFromJson(_tmp_4);
                        final com.miroro.inhome.data.models.LockStatus _tmpStatus;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = converters.lockStatusFromJson(_tmp_5);
                        final String _tmpPartnership;
                        if (_cursor.isNull(_cursorIndexOfPartnership)) {
                            _tmpPartnership = null;
                        } else {
                            _tmpPartnership = _cursor.getString(_cursorIndexOfPartnership);
                        }
                        final TroubleshootingInfo _tmpTroubleshootingInfo;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTroubleshootingInfo)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTroubleshootingInfo);
                        }
                        _tmpTroubleshootingInfo = converters.troubleshootingInfoFromJson(_tmp_6);
                        final LockError _tmpError;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfError)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfError);
                        }
                        _tmpError = converters.lockErrorFromJson(_tmp_7);
                        final BatteryInformation _tmpBatteryInfo;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfBatteryInfo)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfBatteryInfo);
                        }
                        _tmpBatteryInfo = converters.batteryInformationFromJson(_tmp_8);
                        final String _tmpKeypadCode;
                        if (_cursor.isNull(_cursorIndexOfKeypadCode)) {
                            _tmpKeypadCode = null;
                        } else {
                            _tmpKeypadCode = _cursor.getString(_cursorIndexOfKeypadCode);
                        }
                        final Boolean _tmpNeedsActivation;
                        final Integer _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfNeedsActivation)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getInt(_cursorIndexOfNeedsActivation);
                        }
                        if (_tmp_9 == null) {
                            // The same three-state decoding as in getLock applies: NULL gives
                            // null, 0 gives false, and anything else gives true.
                            _tmpNeedsActivation = null;
                        } else {
                            _tmpNeedsActivation = _tmp_9 != 0;
                        }
                        final FirmwareInfo _tmpFirmwareInfo;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfFirmwareInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfFirmwareInfo);
                        }
                        _tmpFirmwareInfo = converters.firmwareInfoFromJson(_tmp_10);
                        final String _tmpBleId;
                        if (_cursor.isNull(_cursorIndexOfBleId)) {
                            _tmpBleId = null;
                        } else {
                            _tmpBleId = _cursor.getString(_cursorIndexOfBleId);
                        }
                        final String _tmpManufacturerId;
                        if (_cursor.isNull(_cursorIndexOfManufacturerId)) {
                            _tmpManufacturerId = null;
                        } else {
                            _tmpManufacturerId = _cursor.getString(_cursorIndexOfManufacturerId);
                        }
                        _result = new Lock(_tmpId,_tmpDevice_category,_tmpDisplay_name,_tmpHome_id,_tmpHub_id,_tmpHub_status,_tmpIs_default,_tmpLocation,_tmpLocation_name,_tmpLocation_note,_tmpModel,_tmpLast_event_source,_tmpLast_event_timestamp,_tmpState,_tmpStatus,_tmpPartnership,_tmpTroubleshootingInfo,_tmpError,_tmpBatteryInfo,_tmpKeypadCode,_tmpNeedsActivation,_tmpFirmwareInfo,_tmpBleId,_tmpManufacturerId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The query object must survive for later
                    // re-queries.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this Callable is finalized during garbage
            // collection. This happens at some point after no collector holds the Flow, not at a
            // fixed moment.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Wraps the single value in a one-element varargs array, so it gets the same transaction
     * handling as a batch.
     */
    @Override
    public void insert(Lock value) {
        insertAll(value);
    }

    /**
     * Writes every given lock in one transaction, so either all rows are stored or, if any bind or
     * insert throws, none are. Unlike insertLock it does not check the main thread and returns no
     * row ids.
     */
    @Override
    public void insertAll(Lock... values) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The adapter binds and executes each array element in turn, with the
            // replace-on-conflict behaviour of its SQL. An empty array executes nothing and the
            // empty transaction still commits.
            insertAdapter.insert(values);
            database.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful was reached. Otherwise the whole batch is
            // rolled back.
            database.endTransaction();
        }
    }
}
