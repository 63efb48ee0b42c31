/*
 * Stores and reads user profiles in a single UserProfile table through a Room database, turning
 * each UserProfile into thirteen columns and back. Writes go through a shared INSERT OR REPLACE
 * adapter or a shared DELETE statement, and each write is wrapped in a begin, mark-successful, end
 * transaction. The delete is offered as a blocking call, a suspend call and an RxJava Completable.
 * Reads run select * on the table and rebuild each profile column by column, using the shared
 * DatabaseTypeConverters to turn stored text back into nested objects and dates, and 0/1 integers
 * into Booleans. Read results are offered as LiveData of all rows, and as an RxJava Maybe, a
 * coroutine Flow or a one-shot suspend call for the first row.
 */
package app.delivery.dao;


import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.miroro.inhome.data.DatabaseTypeConverters;
import com.miroro.inhome.data.models.UserProfile;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.threeten.bp.ZonedDateTime;

public final class UserProfileDaoImpl implements UserProfileDao {
    /**
     * One converter instance serves every bind and every row read in this class. The write side's
     * ...ToJson and zonedDateTimeToString methods and the read side's ...FromJson and
     * zonedDateTimeFromString methods must keep the same text format, or stored profiles will no
     * longer decode back into the same values.
     */
    public final DatabaseTypeConverters __databaseTypeConverters = new DatabaseTypeConverters();

    /**
     * Used by both insert and insertAll. It holds the compiled INSERT OR REPLACE statement for the
     * UserProfile table and binds one profile per execution through the bind method defined in the
     * constructor.
     */
    public final EntityInsertionAdapter<UserProfile> __insertionAdapterOfUserProfile;
    /**
     * One compiled DELETE statement that clearProfiles, clearAll and removeAllProfiles all borrow
     * with acquire and hand back with release. Every path that acquires it releases it again, on
     * the error path as well as on success.
     */
    public final SharedSQLiteStatement __preparedStmtOfClearAll;

    public final EntityInsertionAdapter<UserProfile> __updateAdapterOfUserProfile;
    /**
     * Database handle behind every transaction, query and invalidation tracker in this class. It
     * is set once in the constructor and never replaced.
     */
    public final RoomDatabase __db;

    /**
     * Keeps the database and builds the statement holders that later calls share. The SQL for each
     * holder lives in its createQuery, and its parameter layout lives in its bind.
     */
    public UserProfileDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(database) {
            @Override
            public String createQuery() {
                // Thirteen placeholders, filled by bind in the same order as this column list:
                // slot 1 is id and slot 13 is alcoholVerified. Under OR REPLACE, a row that hits a
                // uniqueness conflict with an existing row replaces that row instead of failing,
                // so a conflicting write overwrites the stored row rather than throwing.
                return "INSERT OR REPLACE INTO `UserProfile` (`id`,`first_name`,`homes`,`last_name`,`username`,`selectedHomeId`,`contact`,`session`,`cancellationRequest`,`paymentMethod`,`accountResolutionURL`,`alcoholVerifiedDate`,`alcoholVerified`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Runs once for each profile written. Plain text fields take a null branch, so a null
            // getter result becomes SQL NULL. Nested values are first turned into text by the
            // shared converters, and the slot numbers must stay in step with the column list in
            // createQuery.
            @Override
            public void bind(SupportSQLiteStatement statement, UserProfile item) {
                UserProfile value = (UserProfile) item;
                // Each nullable text field follows this pattern. bindString needs a non-null
                // value, so a null getter result is sent through bindNull to the same slot
                // instead.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getFirst_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFirst_name());
                }
                // The homes list is stored in slot 3 as the text homeListToJson returns, and
                // homeListFromJson turns it back into a list on every read. Unlike the plain text
                // fields, this slot has no null branch.
                statement.bindString(3, __databaseTypeConverters.homeListToJson(value.getHomes()));
                if (value.getLast_name() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLast_name());
                }
                if (value.getUsername() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUsername());
                }
                if (value.getSelectedHomeId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSelectedHomeId());
                }
                // Slots 7 to 10 hold contact, session, cancellation request and payment method.
                // Each is stored as the text its converter returns and is decoded by the matching
                // ...FromJson method when a row is read.
                statement.bindString(7, __databaseTypeConverters.contactToJson(value.getContact()));
                statement.bindString(8, __databaseTypeConverters.sessionToJson(value.getSession()));
                statement.bindString(9, __databaseTypeConverters.cancellationRequestToJson(value.getCancellationRequest()));
                statement.bindString(10, __databaseTypeConverters.paymentMethodToJson(value.getPaymentMethod()));
                // accountResolutionURL is plain text, stored and read back unchanged, with NULL
                // for a null value.
                if (value.getAccountResolutionURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAccountResolutionURL());
                }
                // The date is converted first, and the converter's result is null-checked rather
                // than the getter. Whatever string zonedDateTimeToString returns goes into slot
                // 12, and a null from it becomes SQL NULL.
                String _tmp_2 = __databaseTypeConverters.zonedDateTimeToString(value.getAlcoholVerifiedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_2);
                }
                // The nullable Boolean passes through a nullable Integer before binding, so all
                // three states are kept: true stores 1, false stores 0 and null stores SQL NULL.
                // The read paths map 0 back to false, any other number to true and NULL to null.
                Integer _tmp_3;
                if (value.getAlcoholVerified() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (value.getAlcoholVerified() ? 1 : 0);
                }
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_3);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfUserProfile = new EntityInsertionAdapter<UserProfile>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `UserProfile` SET `id` = ?,`first_name` = ?,`homes` = ?,`last_name` = ?,`username` = ?,`selectedHomeId` = ?,`contact` = ?,`session` = ?,`cancellationRequest` = ?,`paymentMethod` = ?,`accountResolutionURL` = ?,`alcoholVerifiedDate` = ?,`alcoholVerified` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, UserProfile item) {
                UserProfile value = (UserProfile) item;
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getFirst_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getFirst_name());
                }
                statement.bindString(3, __databaseTypeConverters.homeListToJson(value.getHomes()));
                if (value.getLast_name() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLast_name());
                }
                if (value.getUsername() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUsername());
                }
                if (value.getSelectedHomeId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getSelectedHomeId());
                }
                statement.bindString(7, __databaseTypeConverters.contactToJson(value.getContact()));
                statement.bindString(8, __databaseTypeConverters.sessionToJson(value.getSession()));
                statement.bindString(9, __databaseTypeConverters.cancellationRequestToJson(value.getCancellationRequest()));
                statement.bindString(10, __databaseTypeConverters.paymentMethodToJson(value.getPaymentMethod()));
                if (value.getAccountResolutionURL() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAccountResolutionURL());
                }
                String _tmp_2 = __databaseTypeConverters.zonedDateTimeToString(value.getAlcoholVerifiedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_2);
                }
                Integer _tmp_3;
                if (value.getAlcoholVerified() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = (value.getAlcoholVerified() ? 1 : 0);
                }
                if (_tmp_3 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, _tmp_3);
                }
                if (value.getId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getId());
                }
            }
        };
        // A DELETE with no WHERE clause, so every UserProfile row is removed, whatever its
        // content. It is compiled once and then borrowed by the three clear methods.
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM UserProfile";
            }
        };
    }

    /**
     * Writes one profile with the shared INSERT OR REPLACE adapter on the calling thread. It
     * blocks until the transaction ends and returns nothing, so a caller learns of a failure only
     * through the thrown exception.
     */
    @Override
    public void insert(UserProfile profile) {
        // The write sits between the calls before try and the call in finally. __db.setTransactionSuccessful() is reached
        // only when the adapter returns without throwing, while __db.endTransaction() runs on both paths. Keep
        // that pairing if steps are added.
        this.__db.assertNotMainThread();
        // Both assertions run before beginTransaction. A call from the wrong thread or context
        // therefore throws while no transaction is open, leaving nothing to roll back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter borrows its compiled statement, binds this profile through bind,
            // executes it and hands the statement back.
            this.__insertionAdapterOfUserProfile.insert(profile);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(UserProfile... users) {
        // Same shape as update. All users go through a single call on the insert adapter, so an
        // exception from any of them skips __db.setTransactionSuccessful() for the whole batch.
        this.__db.assertNotMainThread();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The varargs array is passed whole and its rows are written in array order. For
            // example, with users [a, b] where b conflicts with a, b replaces a. An empty array
            // writes no rows and still marks the transaction successful.
            this.__insertionAdapterOfUserProfile.insert(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Suspend form of the table wipe. Kotlin callers see a suspend function, and the returned
     * Object is the coroutine result that goes through continuation. CoroutinesRoom.execute is
     * given true for inTransaction, so Room runs the callable on its transaction dispatcher and
     * resumes the caller with Unit when the callable returns.
     */
    @Override
    public Object clearProfiles(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The DELETE is borrowed from the shared holder, not compiled here, so repeated
                // calls reuse the same compiled statement.
                SupportSQLiteStatement _stmt = UserProfileDaoImpl.this.__preparedStmtOfClearAll.acquire();
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                Unit _result;
                try {
                    // The count of deleted rows is ignored. An empty table deletes zero rows and
                    // the transaction still commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    _result = Unit.INSTANCE;
                } catch (Throwable error) {
                    __db.endTransaction();
                    __preparedStmtOfClearAll.release(_stmt);
                    throw error;
                }
                // On the success path this endTransaction commits, because
                // setTransactionSuccessful already ran inside try.
                __db.endTransaction();
                // hand the shared statement back for reuse
                SharedSQLiteStatement shared = __preparedStmtOfClearAll;
                shared.release(_stmt);
                // _result is assigned only inside try, so reaching this line means the delete
                // committed. Unit.INSTANCE becomes the value of the suspend call.
                return _result;
            }
        }, continuation);
    }

    /**
     * Blocking form of the same wipe. It follows the borrow, transaction and release steps of
     * clearProfiles but uses no executor, so the caller is blocked until the delete commits or
     * throws.
     */
    @Override
    public void clearAll() {
        this.__db.assertNotMainThread();
        // Unlike the callable variants, this runs on the calling thread, and the statement is
        // taken after __db.assertNotMainThread().
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deleting zero rows is not an error. The transaction commits whether or not the table
            // held any profiles.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } catch (Throwable error) {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(_stmt);
            throw error;
        }
        // __db.endTransaction() runs on both paths here too. On the error path it runs inside catch before the
        // rethrow, not from a finally block.
        this.__db.endTransaction();
        // hand the shared statement back for reuse
        SharedSQLiteStatement shared = this.__preparedStmtOfClearAll;
        shared.release(_stmt);
    }

    /**
     * RxJava form of the wipe. Completable.fromCallable defers the work until subscription and
     * runs it again for each subscriber, on whatever scheduler the subscription uses. If the
     * Completable is never subscribed, nothing is deleted.
     */
    @Override
    public Completable removeAllProfiles() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // Uses the same order as the other clear paths: borrow the statement, assert, then
                // open the transaction.
                SupportSQLiteStatement _stmt = UserProfileDaoImpl.this.__preparedStmtOfClearAll.acquire();
                __db.assertNotSuspendingTransaction();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } catch (Throwable error) {
                    __db.endTransaction();
                    __preparedStmtOfClearAll.release(_stmt);
                    throw error;
                }
                __db.endTransaction();
                // hand the shared statement back for reuse
                SharedSQLiteStatement shared = __preparedStmtOfClearAll;
                shared.release(_stmt);
                // The Void result is null. The Completable ignores the value and only signals
                // completion.
                return null;
            }
        });
    }

    /**
     * Returns LiveData of every profile row. The query is acquired once and reused. The callable
     * runs again each time Room's invalidation tracker sees a change to UserProfile while the
     * LiveData is active, and each run builds a fresh list.
     */
    @Override
    public LiveData<List<UserProfile>> observeProfiles() {
        // The query has zero bind arguments, so the pooled query needs no binding before each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserProfile", 0);
        InvalidationTracker tracker = this.__db.getInvalidationTracker();
        // These table names decide which writes trigger a reload. insert, insertAll and the clear
        // methods all write UserProfile, so each of them, once committed, leads to a recompute
        // while the LiveData is observed.
        String[] tableNames = {"UserProfile"};
        Callable<List<UserProfile>> computeFunction = new Callable<List<UserProfile>>() {
            @Override
            public List<UserProfile> call() {
                // Each run opens a fresh cursor, which the finally block closes whether mapping
                // succeeds or throws part way through a row.
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name rather than by position, so the column order of
                    // select * does not matter. If a column is missing from the table,
                    // getColumnIndexOrThrow throws IllegalArgumentException before any row is
                    // read.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    int _cursorIndexOfHomes = CursorUtil.getColumnIndexOrThrow(_cursor, "homes");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfSelectedHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedHomeId");
                    int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
                    int _cursorIndexOfCancellationRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRequest");
                    int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
                    int _cursorIndexOfAccountResolutionURL = CursorUtil.getColumnIndexOrThrow(_cursor, "accountResolutionURL");
                    int _cursorIndexOfAlcoholVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerifiedDate");
                    int _cursorIndexOfAlcoholVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerified");
                    // Sized to the cursor's row count up front. An empty table gives an empty
                    // list, never null.
                    final List<UserProfile> _result = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        // Every column is read this way: isNull is checked before getString, so a
                        // SQL NULL is carried into the profile as Java null.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFirst_name;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirst_name = null;
                        } else {
                            _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final List<UserProfile.Home> _tmpHomes;
                        final String _tmp;
                        // A NULL homes column is passed to homeListFromJson as null, so the homes
                        // value a profile gets for a NULL column depends on that converter.
                        if (_cursor.isNull(_cursorIndexOfHomes)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHomes);
                        }
                        _tmpHomes = __databaseTypeConverters.homeListFromJson(_tmp);
                        final String _tmpLast_name;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLast_name = null;
                        } else {
                            _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpSelectedHomeId;
                        if (_cursor.isNull(_cursorIndexOfSelectedHomeId)) {
                            _tmpSelectedHomeId = null;
                        } else {
                            _tmpSelectedHomeId = _cursor.getString(_cursorIndexOfSelectedHomeId);
                        }
                        // Contact, session, cancellation request and payment method follow the
                        // homes pattern: nullable text from the cursor, then the matching
                        // converter builds the nested object.
                        final UserProfile.Contact _tmpContact;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContact)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                        }
                        _tmpContact = __databaseTypeConverters.contactFromJson(_tmp_1);
                        final UserProfile.Session _tmpSession;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSession)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSession);
                        }
                        _tmpSession = __databaseTypeConverters.sessionFromJson(_tmp_2);
                        final UserProfile.CancellationRequest _tmpCancellationRequest;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCancellationRequest)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCancellationRequest);
                        }
                        _tmpCancellationRequest = __databaseTypeConverters.cancellationRequestFromJson(_tmp_3);
                        final UserProfile.PaymentMethod _tmpPaymentMethod;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPaymentMethod);
                        }
                        _tmpPaymentMethod = __databaseTypeConverters.paymentMethodFromJson(_tmp_4);
                        final String _tmpAccountResolutionURL;
                        if (_cursor.isNull(_cursorIndexOfAccountResolutionURL)) {
                            _tmpAccountResolutionURL = null;
                        } else {
                            _tmpAccountResolutionURL = _cursor.getString(_cursorIndexOfAccountResolutionURL);
                        }
                        final ZonedDateTime _tmpAlcoholVerifiedDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerifiedDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfAlcoholVerifiedDate);
                        }
                        // zonedDateTimeFromString parses the date text back, mirroring
                        // zonedDateTimeToString on the write side. A NULL column reaches it as
                        // null.
                        _tmpAlcoholVerifiedDate = __databaseTypeConverters.zonedDateTimeFromString(_tmp_5);
                        final Boolean _tmpAlcoholVerified;
                        final Integer _tmp_6;
                        // Reading through a nullable Integer keeps a NULL column distinct from a
                        // stored 0.
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerified)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfAlcoholVerified);
                        }
                        if (_tmp_6 == null) {
                            _tmpAlcoholVerified = null;
                        } else {
                            // Any non-zero value counts as true. A stored 1 gives true, 0 gives
                            // false, and a value such as 2 would also give true.
                            _tmpAlcoholVerified = (_tmp_6 != 0 ? true : false);
                        }
                        // The arguments follow the INSERT column order, from id to
                        // alcoholVerified. When a column is added or moved, keep this call, the
                        // INSERT column list and bind in step.
                        _result.add(new UserProfile(_tmpId, _tmpFirst_name, _tmpHomes, _tmpLast_name, _tmpUsername, _tmpSelectedHomeId, _tmpContact, _tmpSession, _tmpCancellationRequest, _tmpPaymentMethod, _tmpAccountResolutionURL, _tmpAlcoholVerifiedDate, _tmpAlcoholVerified));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is handed back only when this callable is garbage-collected, not
            // after each call. The LiveData may run call again on every invalidation and needs the
            // same statement each time.
            @Override
            public void finalize() {
                _statement.release();
            }
        };
        // false means each recompute is not wrapped in a transaction. The query runs only once the
        // LiveData has an active observer, not when this method returns.
        return tracker.createLiveData(tableNames, false, computeFunction);
    }

    /**
     * Returns at most one profile as an RxJava Maybe. The SQL has LIMIT 1 with no ORDER BY, so
     * SQLite does not promise which row comes back when the table holds several.
     */
    @Override
    public Maybe<UserProfile> findProfile() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserProfile limit 1", 0);
        return Maybe.fromCallable(new Callable<UserProfile>() {
            @Override
            public UserProfile call() {
                // The query runs at subscription time, once for each subscriber, because
                // Maybe.fromCallable defers call until then.
                Cursor _cursor = DBUtil.query(UserProfileDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    int _cursorIndexOfHomes = CursorUtil.getColumnIndexOrThrow(_cursor, "homes");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfSelectedHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedHomeId");
                    int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
                    int _cursorIndexOfCancellationRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRequest");
                    int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
                    int _cursorIndexOfAccountResolutionURL = CursorUtil.getColumnIndexOrThrow(_cursor, "accountResolutionURL");
                    int _cursorIndexOfAlcoholVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerifiedDate");
                    int _cursorIndexOfAlcoholVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerified");
                    UserProfile _result = null;
                    // moveToFirst returns false on an empty result, which leaves _result as null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFirst_name;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirst_name = null;
                        } else {
                            _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final List<UserProfile.Home> _tmpHomes;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHomes)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHomes);
                        }
                        // The homes decode runs inside the cursor's try, so if a converter throws,
                        // finally still closes the cursor and the exception reaches the subscriber
                        // as onError.
                        _tmpHomes = __databaseTypeConverters.homeListFromJson(_tmp);
                        final String _tmpLast_name;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLast_name = null;
                        } else {
                            _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpSelectedHomeId;
                        if (_cursor.isNull(_cursorIndexOfSelectedHomeId)) {
                            _tmpSelectedHomeId = null;
                        } else {
                            _tmpSelectedHomeId = _cursor.getString(_cursorIndexOfSelectedHomeId);
                        }
                        final UserProfile.Contact _tmpContact;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContact)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                        }
                        _tmpContact = __databaseTypeConverters.contactFromJson(_tmp_1);
                        final UserProfile.Session _tmpSession;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSession)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSession);
                        }
                        _tmpSession = __databaseTypeConverters.sessionFromJson(_tmp_2);
                        final UserProfile.CancellationRequest _tmpCancellationRequest;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCancellationRequest)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCancellationRequest);
                        }
                        _tmpCancellationRequest = __databaseTypeConverters.cancellationRequestFromJson(_tmp_3);
                        final UserProfile.PaymentMethod _tmpPaymentMethod;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPaymentMethod);
                        }
                        _tmpPaymentMethod = __databaseTypeConverters.paymentMethodFromJson(_tmp_4);
                        final String _tmpAccountResolutionURL;
                        if (_cursor.isNull(_cursorIndexOfAccountResolutionURL)) {
                            _tmpAccountResolutionURL = null;
                        } else {
                            _tmpAccountResolutionURL = _cursor.getString(_cursorIndexOfAccountResolutionURL);
                        }
                        final ZonedDateTime _tmpAlcoholVerifiedDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerifiedDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfAlcoholVerifiedDate);
                        }
                        _tmpAlcoholVerifiedDate = __databaseTypeConverters.zonedDateTimeFromString(_tmp_5);
                        final Boolean _tmpAlcoholVerified;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerified)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfAlcoholVerified);
                        }
                        if (_tmp_6 == null) {
                            _tmpAlcoholVerified = null;
                        } else {
                            _tmpAlcoholVerified = (_tmp_6 != 0 ? true : false);
                        }
                        _result = new UserProfile(_tmpId, _tmpFirst_name, _tmpHomes, _tmpLast_name, _tmpUsername, _tmpSelectedHomeId, _tmpContact, _tmpSession, _tmpCancellationRequest, _tmpPaymentMethod, _tmpAccountResolutionURL, _tmpAlcoholVerifiedDate, _tmpAlcoholVerified);
                    }
                    // When this returns null, Maybe.fromCallable completes without a value. An
                    // empty table therefore gives onComplete and no onSuccess.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Released on garbage collection for the same reason as in observeProfiles: every
            // subscription reruns call with this one statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Coroutine Flow of the first profile row, queried again whenever UserProfile changes.
     * createFlow receives false for inTransaction and the single table name whose writes trigger a
     * reload.
     */
    @Override
    public Flow<UserProfile> observeProfile() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from UserProfile limit 1", 0);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"UserProfile"}, new Callable<UserProfile>() {
            @Override
            public UserProfile call() {
                // Uses the same single-row mapping as findProfile. Only the caller and the number
                // of runs differ: the flow reruns call after each committed write to UserProfile.
                Cursor _cursor = DBUtil.query(UserProfileDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    int _cursorIndexOfHomes = CursorUtil.getColumnIndexOrThrow(_cursor, "homes");
                    int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    int _cursorIndexOfSelectedHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedHomeId");
                    int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
                    int _cursorIndexOfCancellationRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRequest");
                    int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
                    int _cursorIndexOfAccountResolutionURL = CursorUtil.getColumnIndexOrThrow(_cursor, "accountResolutionURL");
                    int _cursorIndexOfAlcoholVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerifiedDate");
                    int _cursorIndexOfAlcoholVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerified");
                    UserProfile _result = null;
                    // With an empty table, call returns null and that null is the value handed to
                    // the flow. For example, after clearAll commits, the next emission is null
                    // rather than a profile, so collectors must allow for a missing profile.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFirst_name;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirst_name = null;
                        } else {
                            _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final List<UserProfile.Home> _tmpHomes;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHomes)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHomes);
                        }
                        _tmpHomes = __databaseTypeConverters.homeListFromJson(_tmp);
                        final String _tmpLast_name;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLast_name = null;
                        } else {
                            _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpSelectedHomeId;
                        if (_cursor.isNull(_cursorIndexOfSelectedHomeId)) {
                            _tmpSelectedHomeId = null;
                        } else {
                            _tmpSelectedHomeId = _cursor.getString(_cursorIndexOfSelectedHomeId);
                        }
                        final UserProfile.Contact _tmpContact;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContact)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                        }
                        _tmpContact = __databaseTypeConverters.contactFromJson(_tmp_1);
                        final UserProfile.Session _tmpSession;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSession)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSession);
                        }
                        _tmpSession = __databaseTypeConverters.sessionFromJson(_tmp_2);
                        final UserProfile.CancellationRequest _tmpCancellationRequest;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCancellationRequest)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCancellationRequest);
                        }
                        _tmpCancellationRequest = __databaseTypeConverters.cancellationRequestFromJson(_tmp_3);
                        final UserProfile.PaymentMethod _tmpPaymentMethod;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPaymentMethod);
                        }
                        _tmpPaymentMethod = __databaseTypeConverters.paymentMethodFromJson(_tmp_4);
                        final String _tmpAccountResolutionURL;
                        if (_cursor.isNull(_cursorIndexOfAccountResolutionURL)) {
                            _tmpAccountResolutionURL = null;
                        } else {
                            _tmpAccountResolutionURL = _cursor.getString(_cursorIndexOfAccountResolutionURL);
                        }
                        final ZonedDateTime _tmpAlcoholVerifiedDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerifiedDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfAlcoholVerifiedDate);
                        }
                        _tmpAlcoholVerifiedDate = __databaseTypeConverters.zonedDateTimeFromString(_tmp_5);
                        final Boolean _tmpAlcoholVerified;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerified)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfAlcoholVerified);
                        }
                        if (_tmp_6 == null) {
                            _tmpAlcoholVerified = null;
                        } else {
                            _tmpAlcoholVerified = (_tmp_6 != 0 ? true : false);
                        }
                        _result = new UserProfile(_tmpId, _tmpFirst_name, _tmpHomes, _tmpLast_name, _tmpUsername, _tmpSelectedHomeId, _tmpContact, _tmpSession, _tmpCancellationRequest, _tmpPaymentMethod, _tmpAccountResolutionURL, _tmpAlcoholVerifiedDate, _tmpAlcoholVerified);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As with the other repeated reads, the statement outlives each call and is released
            // only when the callable is finalized.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * One-shot suspend read of the first profile row. The Object return follows Kotlin's suspend
     * convention, and the caller resumes with a UserProfile, or with null when the table is empty.
     */
    @Override
    public Object getProfile(Continuation<? super UserProfile> continuation) {
        final String _sql = "select * from UserProfile limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A new CancellationSignal is made for each call and passed to CoroutinesRoom.execute
        // along with the callable.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false for inTransaction: this is a plain read with no transaction around the query.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<UserProfile>() {
            @Override
            public UserProfile call() {
                // Starts as null and stays null when moveToFirst finds no row, which is how an
                // empty table reaches the caller.
                UserProfile _result = null;
                final Cursor _cursor = DBUtil.query(UserProfileDaoImpl.this.__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                    final int _cursorIndexOfHomes = CursorUtil.getColumnIndexOrThrow(_cursor, "homes");
                    final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                    final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
                    final int _cursorIndexOfSelectedHomeId = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedHomeId");
                    final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
                    final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
                    final int _cursorIndexOfCancellationRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "cancellationRequest");
                    final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
                    final int _cursorIndexOfAccountResolutionURL = CursorUtil.getColumnIndexOrThrow(_cursor, "accountResolutionURL");
                    final int _cursorIndexOfAlcoholVerifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerifiedDate");
                    final int _cursorIndexOfAlcoholVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholVerified");
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpFirst_name;
                        if (_cursor.isNull(_cursorIndexOfFirstName)) {
                            _tmpFirst_name = null;
                        } else {
                            _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
                        }
                        final List<UserProfile.Home> _tmpHomes;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfHomes)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfHomes);
                        }
                        // Same field-by-field decoding as in observeProfiles. Nested columns pass
                        // through the shared converters, and alcoholVerified goes through a
                        // nullable Integer, so a stored 0 gives false and NULL gives null.
                        _tmpHomes = __databaseTypeConverters.homeListFromJson(_tmp);
                        final String _tmpLast_name;
                        if (_cursor.isNull(_cursorIndexOfLastName)) {
                            _tmpLast_name = null;
                        } else {
                            _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
                        }
                        final String _tmpUsername;
                        if (_cursor.isNull(_cursorIndexOfUsername)) {
                            _tmpUsername = null;
                        } else {
                            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                        }
                        final String _tmpSelectedHomeId;
                        if (_cursor.isNull(_cursorIndexOfSelectedHomeId)) {
                            _tmpSelectedHomeId = null;
                        } else {
                            _tmpSelectedHomeId = _cursor.getString(_cursorIndexOfSelectedHomeId);
                        }
                        final UserProfile.Contact _tmpContact;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfContact)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfContact);
                        }
                        _tmpContact = __databaseTypeConverters.contactFromJson(_tmp_1);
                        final UserProfile.Session _tmpSession;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSession)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfSession);
                        }
                        _tmpSession = __databaseTypeConverters.sessionFromJson(_tmp_2);
                        final UserProfile.CancellationRequest _tmpCancellationRequest;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfCancellationRequest)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfCancellationRequest);
                        }
                        _tmpCancellationRequest = __databaseTypeConverters.cancellationRequestFromJson(_tmp_3);
                        final UserProfile.PaymentMethod _tmpPaymentMethod;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfPaymentMethod)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfPaymentMethod);
                        }
                        _tmpPaymentMethod = __databaseTypeConverters.paymentMethodFromJson(_tmp_4);
                        final String _tmpAccountResolutionURL;
                        if (_cursor.isNull(_cursorIndexOfAccountResolutionURL)) {
                            _tmpAccountResolutionURL = null;
                        } else {
                            _tmpAccountResolutionURL = _cursor.getString(_cursorIndexOfAccountResolutionURL);
                        }
                        final ZonedDateTime _tmpAlcoholVerifiedDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerifiedDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfAlcoholVerifiedDate);
                        }
                        _tmpAlcoholVerifiedDate = __databaseTypeConverters.zonedDateTimeFromString(_tmp_5);
                        final Boolean _tmpAlcoholVerified;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfAlcoholVerified)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfAlcoholVerified);
                        }
                        if (_tmp_6 == null) {
                            _tmpAlcoholVerified = null;
                        } else {
                            _tmpAlcoholVerified = (_tmp_6 != 0 ? true : false);
                        }
                        _result = new UserProfile(_tmpId, _tmpFirst_name, _tmpHomes, _tmpLast_name, _tmpUsername, _tmpSelectedHomeId, _tmpContact, _tmpSession, _tmpCancellationRequest, _tmpPaymentMethod, _tmpAccountResolutionURL, _tmpAlcoholVerifiedDate, _tmpAlcoholVerified);
                    }
                    return _result;
                } finally {
                    // Unlike the LiveData, Maybe and Flow reads, this statement serves a single
                    // run, so it is released in finally together with the cursor, right after use,
                    // whether mapping succeeded or threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
