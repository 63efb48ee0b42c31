/*
 * Stores FulfillmentService rows in a Room database and reads them back, converting fulfillment
 * type and start date through shared string converters. One INSERT OR REPLACE adapter serves
 * replaceAll, insert and insertAll, and one reusable DELETE statement serves clearServices. Reads
 * come either as a Flow that re-runs whenever the FulfillmentService table changes or as a
 * one-shot suspending call, and both use the same row mapping. Suspending writes go through Room's
 * transaction path, while insertAll blocks on the caller's thread.
 */
package app.delivery.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.miroro.inhome.data.DatabaseTypeConverters;
import com.miroro.inhome.data.models.FulfillmentService;
import com.miroro.inhome.data.models.FulfillmentType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import org.threeten.bp.ZonedDateTime;

public final class FulfillmentServiceDao2 implements FulfillmentServiceDao {
    /**
     * Every statement and transaction in this class goes through this database.
     */
    public final RoomDatabase database;
    /**
     * Binds the three columns in query order: 1 active, 2 fulfillmentType, 3 start_date.
     */
    public final EntityInsertionAdapter<FulfillmentService> insertionAdapter;
    /**
     * Shared DELETE of every row. It must be acquired before use and released afterward.
     */
    public final SharedSQLiteStatement deleteAllAdapter;
    /**
     * The binder and both readers use these converters.
     */
    public final DatabaseTypeConverters typeConverters = new DatabaseTypeConverters();

    public FulfillmentServiceDao2(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<FulfillmentService>(roomDatabase) {
            @Override
            public String createQuery() {
                // A row that clashes with a uniqueness constraint is replaced instead of making
                // the insert fail.
                return "INSERT OR REPLACE INTO `FulfillmentService` (`active`,`fulfillmentType`,`start_date`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FulfillmentService value) {
                // active is a primitive boolean, so it is always stored as 1 or 0 and never as
                // NULL.
                stmt.bindLong(1, value.getActive() ? 1 : 0);
                final String _tmp = typeConverters.fulfillmentTypeToString(value.getFulfillmentType());
                // A null converter result is stored as SQL NULL rather than as text.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1 = typeConverters.zonedDateTimeToString(value.getStart_date());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        deleteAllAdapter = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM FulfillmentService";
            }
        };
    }

    /**
     * Suspends while every FulfillmentService row is deleted in one transaction.
     */
    @Override
    public Object clearServices(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired outside the try so that both exit paths below can
                // release it.
                SupportSQLiteStatement stmt = deleteAllAdapter.acquire();
                RoomDatabase roomDatabase = database;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();
                Unit result;
                try {
                    stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();

                    result = Unit.INSTANCE;
                } catch (Throwable error) {
                    database.endTransaction();
                    deleteAllAdapter.release(stmt);
                    throw error;
                }
                database.endTransaction();
                // free the shared statement for reuse
                deleteAllAdapter.release(stmt);
                return result;
            }
        }, continuation);
    }

    /**
     * Inserts or replaces each given service in one transaction, and rows not in the list stay. If
     * any insert throws, none of the list is kept.
     */
    @Override
    public Object replaceAll(final List<FulfillmentService> services, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                RoomDatabase roomDatabase = database;
                roomDatabase.assertNotMainThread();
                roomDatabase.beginTransaction();

                try {
                    insertionAdapter.insert(services);
                    // This is reached only when every insert succeeded, so the commit covers the
                    // whole list.
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits all services and re-queries whenever the FulfillmentService table is invalidated.
     */
    @Override
    public Flow<List<FulfillmentService>> observeServices() {

        final String _sql = "select * from FulfillmentService";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);


        // false means the query runs outside a transaction. The table-name array decides which
        // changes trigger a new emission.
        return CoroutinesRoom.createFlow(database, false, new String[]{"FulfillmentService"}, new Callable<List<FulfillmentService>>() {
            @Override
            public List<FulfillmentService> call() {
                Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name, and a missing one throws.
                    int cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
                    int cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(cursor, "fulfillmentType");
                    int cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "start_date");

                    ArrayList _result = new ArrayList(cursor.getCount());
                    FulfillmentService item;

                    while(cursor.moveToNext()) {
                        // Any nonzero value reads as true: 0 gives false, and 1 or 2 give true.
                        boolean tmpActive = cursor.getInt(cursorIndexOfActive)!= 0;
                        final String fType;

                        if (cursor.isNull(cursorIndexOfFulfillmentType)) {
                            fType = null;
                        } else {
                            fType = cursor.getString(cursorIndexOfFulfillmentType);
                        }

                        // SQL NULL reaches the converter as Java null.
                        FulfillmentType tmpFulfillmentType = typeConverters.fulfillmentTypeFromString(fType);

                        final String dateValue;

                        if (cursor.isNull(cursorIndexOfStartDate)) {
                            dateValue = null;
                        } else {
                            dateValue = cursor.getString(cursorIndexOfStartDate);
                        }

                        ZonedDateTime tmpStart_date = typeConverters.zonedDateTimeFromString(dateValue);

                        // The argument order follows the FulfillmentService constructor: active,
                        // type, start date.
                        item = new FulfillmentService(tmpActive, tmpFulfillmentType, tmpStart_date);

                        _result.add(item);
                    }

                    return _result;
                } finally {
                    // The cursor is closed on every emission, including when a converter throws.
                    cursor.close();
                }
            }

            // The statement is kept until the callable is finalized because every emission reuses
            // it.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Suspends and returns every service once. An empty table gives an empty list.
     */
    @Override
    public Object getServices(Continuation<? super List<FulfillmentService>> continuation) {
        final String _sql = "select * from FulfillmentService";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<FulfillmentService>>() {
            @Override
            public List<FulfillmentService> call() {
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                List _services;
                try {
                    int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
                    int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillmentType");
                    int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "start_date");
                    List<FulfillmentService> _result = new ArrayList<>(_cursor.getCount());

                    while (_cursor.moveToNext()) {
                        FulfillmentService _item;
                        boolean _tmpActive = _cursor.getInt(_cursorIndexOfActive)!= 0;
                        final String _tmp;

                        if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFulfillmentType);
                        }

                        FulfillmentType _tmpFulfillmentType = typeConverters.fulfillmentTypeFromString(_tmp);

                        final String _tmp_1;

                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
                        }

                        ZonedDateTime _tmpStart_date = typeConverters.zonedDateTimeFromString(_tmp_1);
                        _item = new FulfillmentService(_tmpActive,_tmpFulfillmentType,_tmpStart_date);
                        _result.add(_item);
                    }

                    _services = _result;
                } finally {
                    _cursor.close();
                    // The statement is released right after the single read, since nothing reuses
                    // it.
                    _statement.release();
                }

                return _services;
            }
        }, continuation);
    }

    /**
     * Same as insertAll with a single value.
     */
    @Override
    public void insert(FulfillmentService value) {
        insertAll(value);
    }

    /**
     * Blocking insert-or-replace of all values in one transaction. It rejects calls made from
     * inside a suspending transaction, and an empty call changes nothing.
     */
    @Override
    public void insertAll(FulfillmentService... values) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(values);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
