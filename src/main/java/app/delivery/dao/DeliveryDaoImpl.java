/*
 * Stores Delivery records in a SQLite table through Room and reads them back, turning each
 * record's enums, dates and nested objects into text columns with one shared
 * DatabaseTypeConverters instance. Writes go through one INSERT OR REPLACE adapter or one of three
 * reusable DELETE statements, each run inside a begin, mark-successful, end transaction so a
 * failure rolls the whole batch back. Reads come in three shapes: blocking calls, suspending
 * one-shot calls run through CoroutinesRoom.execute, and Flows from CoroutinesRoom.createFlow that
 * re-run their query whenever the table changes. The methods that build Delivery objects here all
 * decode the same nineteen columns field by field, so a column change must be made in the insert
 * binding and in every reader alike.
 */
package app.delivery.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.miroro.inhome.data.DatabaseTypeConverters;
import com.miroro.inhome.data.models.AssociateInfo;
import com.miroro.inhome.data.models.CustomerDeliveryInfo;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.DeliveryHome;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.FulfillmentType;
import com.miroro.inhome.data.models.Order;
import com.miroro.inhome.data.models.ReturnStatus;
import com.miroro.inhome.data.models.VideoInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import org.threeten.bp.ZonedDateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlinx.coroutines.flow.Flow;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Every member here works against the one RoomDatabase handed to the constructor. Write methods
 * bind values with __typeConverters, and readers decode them with the same instance, so a value
 * survives a round trip only if each converter pair is symmetric. Blocking methods run on the
 * caller's thread, while suspending methods and Flows hand their work to Room's coroutine helpers.
 */
public final class DeliveryDaoImpl implements DeliveryDao {
    /**
     * The database that owns every statement, transaction and cursor opened here. Each method
     * begins and ends its transactions on it, and the shared statements and insertion adapter are
     * tied to it when they are built.
     */
    public final RoomDatabase __db;

    /**
     * One converter instance is used both when binding a Delivery for insert and when decoding
     * rows in every reader. Swapping it for a different converter on only one side would break the
     * round trip of the stored text columns.
     */
    public final DatabaseTypeConverters __typeConverters = new DatabaseTypeConverters();

    /**
     * Holds the INSERT OR REPLACE statement and the code that copies a Delivery's nineteen fields
     * into its placeholders. insertAll and replaceAll both write through it.
     */
    public final EntityInsertionAdapter<Delivery> __insertionAdapterOfDelivery;

    /**
     * Reusable statement that empties the whole table. It is shared by clear and refresh, and each
     * of them acquires it and then releases it in a finally block, so a second caller never gets a
     * statement that is still in use.
     */
    public final SharedSQLiteStatement __deleteAllAdapter;

    /**
     * Reusable single-row delete with one placeholder. deleteDelivery binds the id each time it
     * acquires the statement, so no earlier binding carries over into a later call.
     */
    public final SharedSQLiteStatement __deleteByIdAdapter;

    /**
     * Reusable delete of rows whose status is one of a fixed set of four values. It takes no
     * arguments, so removeCompleted only acquires it, runs it and releases it.
     */
    public final SharedSQLiteStatement __deleteByStatusAdapter;

    /**
     * Builds the insertion adapter and the three shared delete statements up front. Each overrides
     * createQuery, and the SQL is compiled later, when the adapter or statement is first acquired.
     */
    public DeliveryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDelivery = new EntityInsertionAdapter<Delivery>(__db) {
            @Override
            public String createQuery() {
                // Nineteen placeholders, one per listed column. The bind method below fills them
                // by position, so the column list here and the index used for each field in bind
                // must stay in step. If a row clashes with an existing one on a uniqueness
                // constraint, SQLite removes the old row and inserts this one, so inserting an
                // existing Delivery overwrites it.
                return "INSERT OR REPLACE INTO `Delivery` (`id`,`status`,`fulfillment_type`,`customerDeliveryInfo`,`estimatedArrivalDate`,`lastDeliveryEventDate`,`orderChangeCutoffDate`,`visitCompletedDate`,`item_count`,`home`,`order`,`associateInfo`,`video_info`,`returnStatus`,`completionShownToUser`,`containsAlcohol`,`alcoholDelivered`,`alcoholCode`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Delivery value) {
                // The id is always bound and never left NULL; the int is widened to long for
                // bindLong.
                stmt.bindLong(1, value.getId());
                final String _tmp;
                // The status enum is turned into text by the converter. If the converter returns
                // null, the column is bound to SQL NULL rather than to a string. Every converted
                // column below follows the same null-to-NULL rule.
                _tmp = __typeConverters.deliveryStatusToString(value.getStatus());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = __typeConverters.fulfillmentTypeToString(value.getFulfillment_type());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                final String _tmp_2;
                // Customer delivery info is stored as a JSON string. The readers parse it back
                // with customerDeliveryInfoFromJson, so the two converters must agree on the
                // format.
                _tmp_2 = __typeConverters.customerDeliveryInfoToJson(value.getCustomerDeliveryInfo());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }
                final String _tmp_3;
                // All five date columns, from estimatedArrivalDate here to updateTime at the end,
                // go through the same zonedDateTimeToString converter. Queries that sort or take
                // MAX on these columns therefore compare the stored text, not a time value.
                _tmp_3 = __typeConverters.zonedDateTimeToString(value.getEstimatedArrivalDate());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
                final String _tmp_4;
                _tmp_4 = __typeConverters.zonedDateTimeToString(value.getLastDeliveryEventDate());
                if (_tmp_4 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __typeConverters.zonedDateTimeToString(value.getOrderChangeCutoffDate());
                if (_tmp_5 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_5);
                }
                final String _tmp_6;
                _tmp_6 = __typeConverters.zonedDateTimeToString(value.getVisitCompletedDate());
                if (_tmp_6 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_6);
                }
                // item_count is a nullable Integer. A null becomes SQL NULL, and any other value
                // is unboxed and widened to a long; for example, 3 is stored as 3.
                if (value.getItem_count() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getItem_count());
                }
                final String _tmp_7;
                // Home, order, associate info and video info are each stored as a JSON string in
                // their own column. A null from a converter leaves the column NULL.
                _tmp_7 = __typeConverters.deliveryHomeToJson(value.getHome());
                if (_tmp_7 == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = __typeConverters.orderToJson(value.getOrder());
                if (_tmp_8 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_8);
                }
                final String _tmp_9;
                _tmp_9 = __typeConverters.associateInfoToJson(value.getAssociateInfo());
                if (_tmp_9 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_9);
                }
                final String _tmp_10;
                _tmp_10 = __typeConverters.videoInfoToJson(value.getVideo_info());
                if (_tmp_10 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_10);
                }
                final String _tmp_11;
                // Only the return status's getType() string is stored, not the whole object. A
                // null ReturnStatus, or one whose type is null, leaves column 14 NULL. The readers
                // rebuild the object with returnStatusFromString from that one string.
                final ReturnStatus _tmpReturnStatus = value.getReturnStatus();
                if (_tmpReturnStatus != null) {
                    _tmp_11 = _tmpReturnStatus.getType();
                } else {
                    _tmp_11 = null;
                }
                if (_tmp_11 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_11);
                }
                final Integer _tmp_12;
                // Each nullable Boolean becomes a nullable Integer: true gives 1, false gives 0
                // and null stays null, which is then bound as SQL NULL. The same three-way mapping
                // is used for containsAlcohol and alcoholDelivered below.
                if (value.getCompletionShownToUser() == null) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = value.getCompletionShownToUser() ? 1 : 0;
                }
                if (_tmp_12 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindLong(15, _tmp_12);
                }
                final Integer _tmp_13;
                if (value.getContainsAlcohol() == null) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = value.getContainsAlcohol() ? 1 : 0;
                }
                if (_tmp_13 == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindLong(16, _tmp_13);
                }
                final Integer _tmp_14;
                if (value.getAlcoholDelivered() == null) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = value.getAlcoholDelivered() ? 1 : 0;
                }
                if (_tmp_14 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_14);
                }
                // alcoholCode is a plain String, so it is bound directly with no converter. A null
                // value becomes NULL.
                if (value.getAlcoholCode() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getAlcoholCode());
                }
                final String _tmp_15;
                // updateTime is bound last, at index 19, matching its position at the end of the
                // column list. observeActiveDeliveries picks rows by the greatest value stored in
                // this column.
                _tmp_15 = __typeConverters.zonedDateTimeToString(value.getUpdateTime());
                if (_tmp_15 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_15);
                }
            }
        };
        // Allocated but never used.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // Removes every row in the table. Its SQL is compiled once and then reused by both clear
        // and refresh.
        this.__deleteAllAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM delivery";
                return _query;
            }
        };
        this.__deleteByIdAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes the row whose id matches the single bound argument. A missing id deletes
                // nothing and raises no error.
                final String _query = "DELETE FROM delivery where id = ?";
                return _query;
            }
        };
        this.__deleteByStatusAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes the rows whose status text is one of these four values. Rows with any
                // other status, or with a NULL status, are kept.
                final String _query = "DELETE FROM delivery where status in (\"scheduled\", \"placed\", \"on_way\", \"in_progress\")";
                return _query;
            }
        };
    }

    @Override
    public void insert(Delivery delivery) {
        // Wraps the single Delivery in a one-element varargs array, so it gets the same
        // transaction and replace-on-conflict behaviour as a batch.
        insertAll(delivery);
    }

    @Override
    public void insertAll(Delivery... deliveries) {
        // Room's check that this blocking method is not called from inside a suspending
        // transaction. There the mix of blocking and coroutine transactions could deadlock.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Inserts each Delivery in the array in order within one transaction. If any insert
            // throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole
            // array. An empty array commits a transaction that changed nothing.
            __insertionAdapterOfDelivery.insert(deliveries);
            __db.setTransactionSuccessful();
        } finally {
            // Ending in finally means the transaction is closed even on an exception. Without the
            // successful mark it is rolled back, not committed.
            __db.endTransaction();
        }
    }

    @Override
    public Object replaceAll(final List<Delivery> deliveries,
            Continuation<? super Unit> continuation) {
        // Suspends the caller and runs the insert on Room's transaction dispatcher. The list's
        // rows are inserted or replaced one by one, but rows already in the table that are not in
        // the list are left in place. Callers wanting an exact replacement must delete first, for
        // example with refresh.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Same adapter and conflict handling as insertAll. With a list of two
                    // deliveries whose ids already exist, both old rows are overwritten, and if
                    // the second insert fails the first is rolled back too.
                    __insertionAdapterOfDelivery.insert(deliveries);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void clear() {
        // Blocking counterpart of refresh: it deletes all rows on the caller's thread. That is why
        // it first asserts that it is not inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __deleteAllAdapter.acquire();
        __db.beginTransaction();
        try {
            // Runs the DELETE inside the transaction. Room's invalidation tracker then re-runs any
            // Flow collecting from this table after the commit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement goes back for reuse only after the transaction ends. Skipping
            // this release would leave it marked as in use, and the next caller would have to
            // compile a fresh one.
            __deleteAllAdapter.release(_stmt);
        }
    }

    @Override
    public Object refresh(Continuation<? super Unit> continuation) {
        // Suspending form of clear: it empties the table on Room's transaction dispatcher and
        // leaves the caller free while it runs. Despite its name it only deletes; no new rows are
        // fetched or inserted here.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __deleteAllAdapter.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteAllAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Delivery>> observeActiveDeliveries() {
        // Returns the rows whose updateTime equals the greatest updateTime in the table, that is,
        // the batch written last. For example, with three rows where two share the highest stored
        // updateTime text, those two are emitted. On an empty table the subquery yields NULL, and
        // since nothing equals NULL the list is empty; rows with a NULL updateTime never match.
        final String _sql = "select * from Delivery where updateTime = (select MAX(updateTime) from delivery)";
        // The query is acquired once when the Flow is built and reused on every re-run. It is
        // given back to Room's pool only when the callable's finalize runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow emits the query's result when collected and runs it again after each commit
        // that touches the listed tables. Both spellings name the same table, since SQLite table
        // names are case-insensitive. Passing false means each run is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Delivery","delivery"}, new Callable<List<Delivery>>() {
            @Override
            public List<Delivery> call() {
                // Runs the query with no copying of the cursor and no cancellation signal. The
                // cursor must be closed in the finally block below, whether or not decoding
                // succeeds.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name, so the order of columns returned by
                    // select * does not matter. A missing column makes getColumnIndexOrThrow throw
                    // an exception, and that exception reaches the Flow's collector.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillment_type");
                    final int _cursorIndexOfCustomerDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDeliveryInfo");
                    final int _cursorIndexOfEstimatedArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDate");
                    final int _cursorIndexOfLastDeliveryEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryEventDate");
                    final int _cursorIndexOfOrderChangeCutoffDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderChangeCutoffDate");
                    final int _cursorIndexOfVisitCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCompletedDate");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfAssociateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "associateInfo");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
                    final int _cursorIndexOfReturnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "returnStatus");
                    final int _cursorIndexOfCompletionShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "completionShownToUser");
                    final int _cursorIndexOfContainsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAlcohol");
                    final int _cursorIndexOfAlcoholDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholDelivered");
                    final int _cursorIndexOfAlcoholCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholCode");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    // The list is sized from the cursor's row count, so adding the rows never has
                    // to grow it. A query with no rows returns an empty list, never null.
                    final List<Delivery> _result = new ArrayList<Delivery>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Delivery _item;
                        final int _tmpId;
                        // id is read as a plain int with no null check. It is the one field the
                        // insert binding never stores as NULL.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final DeliveryStatus _tmpStatus;
                        final String _tmp;
                        // A NULL column is turned into a null String before conversion, since
                        // getString on a NULL column would not tell an absent value apart. The
                        // converter then decides what a null status becomes.
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = __typeConverters.deliveryStatusFromString(_tmp);
                        final FulfillmentType _tmpFulfillment_type;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFulfillmentType);
                        }
                        _tmpFulfillment_type = __typeConverters.fulfillmentTypeFromString(_tmp_1);
                        final CustomerDeliveryInfo _tmpCustomerDeliveryInfo;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCustomerDeliveryInfo)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCustomerDeliveryInfo);
                        }
                        _tmpCustomerDeliveryInfo = __typeConverters.customerDeliveryInfoFromJson(_tmp_2);
                        final ZonedDateTime _tmpEstimatedArrivalDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEstimatedArrivalDate);
                        }
                        _tmpEstimatedArrivalDate = __typeConverters.zonedDateTimeFromString(_tmp_3);
                        final ZonedDateTime _tmpLastDeliveryEventDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryEventDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastDeliveryEventDate);
                        }
                        _tmpLastDeliveryEventDate = __typeConverters.zonedDateTimeFromString(_tmp_4);
                        final ZonedDateTime _tmpOrderChangeCutoffDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfOrderChangeCutoffDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfOrderChangeCutoffDate);
                        }
                        _tmpOrderChangeCutoffDate = __typeConverters.zonedDateTimeFromString(_tmp_5);
                        final ZonedDateTime _tmpVisitCompletedDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVisitCompletedDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVisitCompletedDate);
                        }
                        _tmpVisitCompletedDate = __typeConverters.zonedDateTimeFromString(_tmp_6);
                        final Integer _tmpItem_count;
                        if (_cursor.isNull(_cursorIndexOfItemCount)) {
                            _tmpItem_count = null;
                        } else {
                            // A NULL item_count stays null rather than becoming 0, which keeps it
                            // symmetric with the binding, where a null Integer is stored as NULL.
                            _tmpItem_count = _cursor.getInt(_cursorIndexOfItemCount);
                        }
                        final DeliveryHome _tmpHome;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHome)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHome);
                        }
                        _tmpHome = __typeConverters.deliveryHomeFromJson(_tmp_7);
                        final Order _tmpOrder;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfOrder);
                        }
                        _tmpOrder = __typeConverters.orderFromJson(_tmp_8);
                        final AssociateInfo _tmpAssociateInfo;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfAssociateInfo)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfAssociateInfo);
                        }
                        _tmpAssociateInfo = __typeConverters.associateInfoFromJson(_tmp_9);
                        final VideoInfo _tmpVideo_info;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfVideoInfo);
                        }
                        _tmpVideo_info = __typeConverters.videoInfoFromJson(_tmp_10);
                        final ReturnStatus _tmpReturnStatus;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfReturnStatus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfReturnStatus);
                        }
                        // The stored text is the ReturnStatus type string written at insert time.
                        // It is rebuilt through returnStatusFromString rather than being parsed as
                        // JSON like the other nested objects.
                        _tmpReturnStatus = __typeConverters.returnStatusFromString(_tmp_11);
                        final Boolean _tmpCompletionShownToUser;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfCompletionShownToUser)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfCompletionShownToUser);
                        }
                        if (_tmp_12 == null) {
                            _tmpCompletionShownToUser = null;
                        } else {
                            // Any non-zero stored integer reads back as true, so 1 gives true, 0
                            // gives false and 5 would also give true. NULL gives null, matching
                            // the 1, 0 and null that the insert binding writes.
                            _tmpCompletionShownToUser = _tmp_12 != 0;
                        }
                        final Boolean _tmpContainsAlcohol;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfContainsAlcohol)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfContainsAlcohol);
                        }
                        if (_tmp_13 == null) {
                            _tmpContainsAlcohol = null;
                        } else {
                            _tmpContainsAlcohol = _tmp_13 != 0;
                        }
                        final Boolean _tmpAlcoholDelivered;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfAlcoholDelivered)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfAlcoholDelivered);
                        }
                        if (_tmp_14 == null) {
                            _tmpAlcoholDelivered = null;
                        } else {
                            _tmpAlcoholDelivered = _tmp_14 != 0;
                        }
                        final String _tmpAlcoholCode;
                        if (_cursor.isNull(_cursorIndexOfAlcoholCode)) {
                            _tmpAlcoholCode = null;
                        } else {
                            _tmpAlcoholCode = _cursor.getString(_cursorIndexOfAlcoholCode);
                        }
                        final ZonedDateTime _tmpUpdateTime;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = __typeConverters.zonedDateTimeFromString(_tmp_15);
                        // The nineteen decoded values are passed to the Delivery constructor by
                        // position. Their order must follow the constructor's parameter order, not
                        // the column order of the cursor.
                        _item = new Delivery(_tmpId,_tmpStatus,_tmpFulfillment_type,_tmpCustomerDeliveryInfo,_tmpEstimatedArrivalDate,_tmpLastDeliveryEventDate,_tmpOrderChangeCutoffDate,_tmpVisitCompletedDate,_tmpItem_count,_tmpHome,_tmpOrder,_tmpAssociateInfo,_tmpVideo_info,_tmpReturnStatus,_tmpCompletionShownToUser,_tmpContainsAlcohol,_tmpAlcoholDelivered,_tmpAlcoholCode,_tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally releases the cursor even when a converter throws while a
                    // row is being decoded.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is released only when this callable is garbage collected,
                // because the Flow may re-run the same bound query many times while it is
                // collected.
                _statement.release();
            }
        });
    }

    @Override
    public Object deleteDelivery(final int id, Continuation<? super Unit> continuation) {
        // Suspends the caller and deletes the row with the given id on Room's transaction
        // dispatcher. An id with no row completes normally and changes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __deleteByIdAdapter.acquire();
                // The id is bound to the shared statement after it is acquired and before the
                // transaction begins. Each call therefore overwrites whatever an earlier call had
                // bound.
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteByIdAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Delivery>> observeDeliveries() {
        // Emits only the rows whose status text is exactly complete; any other status, including
        // NULL, is left out. The list is rebuilt from scratch after every change to the table.
        final String _sql = "select * from Delivery where status = \"complete\"";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only the one spelling of the table name. A write to the table through any method
        // of this class triggers a new emission, even if no complete row changed.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Delivery"}, new Callable<List<Delivery>>() {
            @Override
            public List<Delivery> call() {
                // Decoding from here on follows the same column-by-column rules as
                // observeActiveDeliveries. A row that fails to decode ends this run of the query
                // with an exception.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillment_type");
                    final int _cursorIndexOfCustomerDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDeliveryInfo");
                    final int _cursorIndexOfEstimatedArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDate");
                    final int _cursorIndexOfLastDeliveryEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryEventDate");
                    final int _cursorIndexOfOrderChangeCutoffDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderChangeCutoffDate");
                    final int _cursorIndexOfVisitCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCompletedDate");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfAssociateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "associateInfo");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
                    final int _cursorIndexOfReturnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "returnStatus");
                    final int _cursorIndexOfCompletionShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "completionShownToUser");
                    final int _cursorIndexOfContainsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAlcohol");
                    final int _cursorIndexOfAlcoholDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholDelivered");
                    final int _cursorIndexOfAlcoholCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholCode");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final List<Delivery> _result = new ArrayList<Delivery>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Delivery _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final DeliveryStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = __typeConverters.deliveryStatusFromString(_tmp);
                        final FulfillmentType _tmpFulfillment_type;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFulfillmentType);
                        }
                        _tmpFulfillment_type = __typeConverters.fulfillmentTypeFromString(_tmp_1);
                        final CustomerDeliveryInfo _tmpCustomerDeliveryInfo;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCustomerDeliveryInfo)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCustomerDeliveryInfo);
                        }
                        _tmpCustomerDeliveryInfo = __typeConverters.customerDeliveryInfoFromJson(_tmp_2);
                        final ZonedDateTime _tmpEstimatedArrivalDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEstimatedArrivalDate);
                        }
                        _tmpEstimatedArrivalDate = __typeConverters.zonedDateTimeFromString(_tmp_3);
                        final ZonedDateTime _tmpLastDeliveryEventDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryEventDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastDeliveryEventDate);
                        }
                        _tmpLastDeliveryEventDate = __typeConverters.zonedDateTimeFromString(_tmp_4);
                        final ZonedDateTime _tmpOrderChangeCutoffDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfOrderChangeCutoffDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfOrderChangeCutoffDate);
                        }
                        _tmpOrderChangeCutoffDate = __typeConverters.zonedDateTimeFromString(_tmp_5);
                        final ZonedDateTime _tmpVisitCompletedDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVisitCompletedDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVisitCompletedDate);
                        }
                        _tmpVisitCompletedDate = __typeConverters.zonedDateTimeFromString(_tmp_6);
                        final Integer _tmpItem_count;
                        if (_cursor.isNull(_cursorIndexOfItemCount)) {
                            _tmpItem_count = null;
                        } else {
                            _tmpItem_count = _cursor.getInt(_cursorIndexOfItemCount);
                        }
                        final DeliveryHome _tmpHome;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHome)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHome);
                        }
                        _tmpHome = __typeConverters.deliveryHomeFromJson(_tmp_7);
                        final Order _tmpOrder;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfOrder);
                        }
                        _tmpOrder = __typeConverters.orderFromJson(_tmp_8);
                        final AssociateInfo _tmpAssociateInfo;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfAssociateInfo)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfAssociateInfo);
                        }
                        _tmpAssociateInfo = __typeConverters.associateInfoFromJson(_tmp_9);
                        final VideoInfo _tmpVideo_info;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfVideoInfo);
                        }
                        _tmpVideo_info = __typeConverters.videoInfoFromJson(_tmp_10);
                        final ReturnStatus _tmpReturnStatus;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfReturnStatus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfReturnStatus);
                        }
                        _tmpReturnStatus = __typeConverters.returnStatusFromString(_tmp_11);
                        final Boolean _tmpCompletionShownToUser;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfCompletionShownToUser)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfCompletionShownToUser);
                        }
                        if (_tmp_12 == null) {
                            _tmpCompletionShownToUser = null;
                        } else {
                            _tmpCompletionShownToUser = _tmp_12 != 0;
                        }
                        final Boolean _tmpContainsAlcohol;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfContainsAlcohol)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfContainsAlcohol);
                        }
                        if (_tmp_13 == null) {
                            _tmpContainsAlcohol = null;
                        } else {
                            _tmpContainsAlcohol = _tmp_13 != 0;
                        }
                        final Boolean _tmpAlcoholDelivered;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfAlcoholDelivered)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfAlcoholDelivered);
                        }
                        if (_tmp_14 == null) {
                            _tmpAlcoholDelivered = null;
                        } else {
                            _tmpAlcoholDelivered = _tmp_14 != 0;
                        }
                        final String _tmpAlcoholCode;
                        if (_cursor.isNull(_cursorIndexOfAlcoholCode)) {
                            _tmpAlcoholCode = null;
                        } else {
                            _tmpAlcoholCode = _cursor.getString(_cursorIndexOfAlcoholCode);
                        }
                        final ZonedDateTime _tmpUpdateTime;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = __typeConverters.zonedDateTimeFromString(_tmp_15);
                        // Builds each Delivery with the same positional constructor call, so any
                        // field added to Delivery has to be added in every reader.
                        _item = new Delivery(_tmpId,_tmpStatus,_tmpFulfillment_type,_tmpCustomerDeliveryInfo,_tmpEstimatedArrivalDate,_tmpLastDeliveryEventDate,_tmpOrderChangeCutoffDate,_tmpVisitCompletedDate,_tmpItem_count,_tmpHome,_tmpOrder,_tmpAssociateInfo,_tmpVideo_info,_tmpReturnStatus,_tmpCompletionShownToUser,_tmpContainsAlcohol,_tmpAlcoholDelivered,_tmpAlcoholCode,_tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so that a converter failure during decoding does not leak
                    // the cursor.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the query to the pool once the callable is collected, because the same
                // query backs every re-run of this Flow.
                _statement.release();
            }
        });
    }

    @Override
    public Object removeCompleted(Continuation<? super Unit> continuation) {
        // Suspends and runs the shared status-filtered DELETE on the transaction dispatcher. It
        // removes rows in the four statuses fixed in that statement's SQL, not rows whose status
        // is complete.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = __deleteByStatusAdapter.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __deleteByStatusAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> observeCount() {
        // count(*) always yields exactly one row, so the ORDER BY has nothing to order and the
        // value is the number of rows; an empty table emits 0.
        final String _sql = "select count(*) from delivery ORDER BY lastDeliveryEventDate desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[] {"delivery"}, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // moveToFirst succeeds for the single count row, and column 0 holds the count.
                    // The null branches are taken only if the cursor were empty or the value NULL.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same release on finalize as the other Flows: the pooled query lives as long as
                // the callable that re-runs it.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Delivery>> observePendingDeliveries() {
        // Despite its name, this query has no WHERE clause, so it emits every row in the table in
        // whatever order SQLite returns them. A new list is emitted after each change to the
        // table.
        final String _sql = "select * from delivery";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs on every change to the table, so one insert re-reads and re-decodes every stored
        // row.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"delivery"}, new Callable<List<Delivery>>() {
            @Override
            public List<Delivery> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillment_type");
                    final int _cursorIndexOfCustomerDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDeliveryInfo");
                    final int _cursorIndexOfEstimatedArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDate");
                    final int _cursorIndexOfLastDeliveryEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryEventDate");
                    final int _cursorIndexOfOrderChangeCutoffDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderChangeCutoffDate");
                    final int _cursorIndexOfVisitCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCompletedDate");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfAssociateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "associateInfo");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
                    final int _cursorIndexOfReturnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "returnStatus");
                    final int _cursorIndexOfCompletionShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "completionShownToUser");
                    final int _cursorIndexOfContainsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAlcohol");
                    final int _cursorIndexOfAlcoholDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholDelivered");
                    final int _cursorIndexOfAlcoholCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholCode");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final List<Delivery> _result = new ArrayList<Delivery>(_cursor.getCount());
                    // Each row in the table becomes one Delivery, with NULL columns decoded to
                    // null fields by the same rules as the other readers.
                    while(_cursor.moveToNext()) {
                        final Delivery _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final DeliveryStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = __typeConverters.deliveryStatusFromString(_tmp);
                        final FulfillmentType _tmpFulfillment_type;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFulfillmentType);
                        }
                        _tmpFulfillment_type = __typeConverters.fulfillmentTypeFromString(_tmp_1);
                        final CustomerDeliveryInfo _tmpCustomerDeliveryInfo;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCustomerDeliveryInfo)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCustomerDeliveryInfo);
                        }
                        _tmpCustomerDeliveryInfo = __typeConverters.customerDeliveryInfoFromJson(_tmp_2);
                        final ZonedDateTime _tmpEstimatedArrivalDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEstimatedArrivalDate);
                        }
                        _tmpEstimatedArrivalDate = __typeConverters.zonedDateTimeFromString(_tmp_3);
                        final ZonedDateTime _tmpLastDeliveryEventDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryEventDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastDeliveryEventDate);
                        }
                        _tmpLastDeliveryEventDate = __typeConverters.zonedDateTimeFromString(_tmp_4);
                        final ZonedDateTime _tmpOrderChangeCutoffDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfOrderChangeCutoffDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfOrderChangeCutoffDate);
                        }
                        _tmpOrderChangeCutoffDate = __typeConverters.zonedDateTimeFromString(_tmp_5);
                        final ZonedDateTime _tmpVisitCompletedDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVisitCompletedDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVisitCompletedDate);
                        }
                        _tmpVisitCompletedDate = __typeConverters.zonedDateTimeFromString(_tmp_6);
                        final Integer _tmpItem_count;
                        if (_cursor.isNull(_cursorIndexOfItemCount)) {
                            _tmpItem_count = null;
                        } else {
                            _tmpItem_count = _cursor.getInt(_cursorIndexOfItemCount);
                        }
                        final DeliveryHome _tmpHome;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHome)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHome);
                        }
                        _tmpHome = __typeConverters.deliveryHomeFromJson(_tmp_7);
                        final Order _tmpOrder;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfOrder);
                        }
                        _tmpOrder = __typeConverters.orderFromJson(_tmp_8);
                        final AssociateInfo _tmpAssociateInfo;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfAssociateInfo)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfAssociateInfo);
                        }
                        _tmpAssociateInfo = __typeConverters.associateInfoFromJson(_tmp_9);
                        final VideoInfo _tmpVideo_info;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfVideoInfo);
                        }
                        _tmpVideo_info = __typeConverters.videoInfoFromJson(_tmp_10);
                        final ReturnStatus _tmpReturnStatus;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfReturnStatus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfReturnStatus);
                        }
                        _tmpReturnStatus = __typeConverters.returnStatusFromString(_tmp_11);
                        final Boolean _tmpCompletionShownToUser;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfCompletionShownToUser)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfCompletionShownToUser);
                        }
                        if (_tmp_12 == null) {
                            _tmpCompletionShownToUser = null;
                        } else {
                            _tmpCompletionShownToUser = _tmp_12 != 0;
                        }
                        final Boolean _tmpContainsAlcohol;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfContainsAlcohol)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfContainsAlcohol);
                        }
                        if (_tmp_13 == null) {
                            _tmpContainsAlcohol = null;
                        } else {
                            _tmpContainsAlcohol = _tmp_13 != 0;
                        }
                        final Boolean _tmpAlcoholDelivered;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfAlcoholDelivered)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfAlcoholDelivered);
                        }
                        if (_tmp_14 == null) {
                            _tmpAlcoholDelivered = null;
                        } else {
                            _tmpAlcoholDelivered = _tmp_14 != 0;
                        }
                        final String _tmpAlcoholCode;
                        if (_cursor.isNull(_cursorIndexOfAlcoholCode)) {
                            _tmpAlcoholCode = null;
                        } else {
                            _tmpAlcoholCode = _cursor.getString(_cursorIndexOfAlcoholCode);
                        }
                        final ZonedDateTime _tmpUpdateTime;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = __typeConverters.zonedDateTimeFromString(_tmp_15);
                        // Positional constructor call that mirrors the one in every other reader;
                        // all of them must be kept in step with Delivery.
                        _item = new Delivery(_tmpId,_tmpStatus,_tmpFulfillment_type,_tmpCustomerDeliveryInfo,_tmpEstimatedArrivalDate,_tmpLastDeliveryEventDate,_tmpOrderChangeCutoffDate,_tmpVisitCompletedDate,_tmpItem_count,_tmpHome,_tmpOrder,_tmpAssociateInfo,_tmpVideo_info,_tmpReturnStatus,_tmpCompletionShownToUser,_tmpContainsAlcohol,_tmpAlcoholDelivered,_tmpAlcoholCode,_tmpUpdateTime);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public DataSource.Factory<Integer, Delivery> getPagingSource() {
        // Selects rows that have a lastDeliveryEventDate (NOT NULL is SQLite's form of IS NOT
        // NULL) and one of four statuses, newest first. The ordering compares the stored text of
        // lastDeliveryEventDate, so it matches time order only as far as the converter's text
        // sorts that way.
        final String _sql = "select * from delivery where lastDeliveryEventDate NOT NULL AND status in (\"complete\",\"canceled\",\"failed\",\"converted_to_pickup\") ORDER BY lastDeliveryEventDate desc ";
        // The statement is acquired here once and handed to the factory. Every data source the
        // factory creates shares this same query object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No query runs yet. Rows are read only when a data source made by the factory is created
        // and loaded.
        return new SourceFactory(_statement);
    }

    /**
     * The factory getPagingSource returns; each DeliveryMapper it makes reads the converters of
     * this DAO through outer.
     */
    public final class SourceFactory extends DataSource.Factory<Integer, Delivery> {
        /**
         * Exposes the enclosing instance so the DeliveryMapper built with this factory can reach
         * this DAO's converters.
         */
        public final DeliveryDaoImpl outer = DeliveryDaoImpl.this;
        /**
         * The shared paging query from getPagingSource. It is passed unchanged to every
         * DeliveryMapper this factory creates.
         */
        private final RoomSQLiteQuery statement;

        SourceFactory(RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        public DataSource<Integer, Delivery> create() {
            // Builds a new DeliveryMapper each time the paging library asks for a data source,
            // passing this factory, the database, the shared query, the flags false and true, and
            // the table name delivery.
            return new DeliveryMapper(this, __db, statement, false, true, "delivery");
        }
    }

    @Override
    public Object getCount(Continuation<? super Integer> continuation) {
        // A one-shot row count that is read once and not observed, unlike observeCount. count(*)
        // returns one row, so an empty table gives 0.
        final String _sql = "select count(*) from delivery";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // A fresh signal is made for each call and handed to CoroutinesRoom.execute together with
        // the callable.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Runs on Room's query dispatcher rather than the transaction dispatcher, because the read
        // needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike the Flow readers, this one-shot query is released right after its
                    // single use, in the same finally block that closes the cursor.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDeliveryById(final int id, Continuation<? super Delivery> continuation) {
        // Reads the row with one id and returns it, or null when no row has that id. Only the
        // first row is decoded, so at most one Delivery comes back.
        final String _sql = "select * from delivery where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound when the method is called, before the coroutine starts, so the query
        // carries that value however late it runs.
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Delivery>() {
            @Override
            public Delivery call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillment_type");
                    final int _cursorIndexOfCustomerDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDeliveryInfo");
                    final int _cursorIndexOfEstimatedArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDate");
                    final int _cursorIndexOfLastDeliveryEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryEventDate");
                    final int _cursorIndexOfOrderChangeCutoffDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderChangeCutoffDate");
                    final int _cursorIndexOfVisitCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCompletedDate");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfAssociateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "associateInfo");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
                    final int _cursorIndexOfReturnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "returnStatus");
                    final int _cursorIndexOfCompletionShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "completionShownToUser");
                    final int _cursorIndexOfContainsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAlcohol");
                    final int _cursorIndexOfAlcoholDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholDelivered");
                    final int _cursorIndexOfAlcoholCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholCode");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final Delivery _result;
                    // moveToFirst is false when no row matched, and then the result stays null
                    // instead of an exception being thrown.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final DeliveryStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = __typeConverters.deliveryStatusFromString(_tmp);
                        final FulfillmentType _tmpFulfillment_type;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFulfillmentType);
                        }
                        _tmpFulfillment_type = __typeConverters.fulfillmentTypeFromString(_tmp_1);
                        final CustomerDeliveryInfo _tmpCustomerDeliveryInfo;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCustomerDeliveryInfo)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCustomerDeliveryInfo);
                        }
                        _tmpCustomerDeliveryInfo = __typeConverters.customerDeliveryInfoFromJson(_tmp_2);
                        final ZonedDateTime _tmpEstimatedArrivalDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEstimatedArrivalDate);
                        }
                        _tmpEstimatedArrivalDate = __typeConverters.zonedDateTimeFromString(_tmp_3);
                        final ZonedDateTime _tmpLastDeliveryEventDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryEventDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastDeliveryEventDate);
                        }
                        _tmpLastDeliveryEventDate = __typeConverters.zonedDateTimeFromString(_tmp_4);
                        final ZonedDateTime _tmpOrderChangeCutoffDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfOrderChangeCutoffDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfOrderChangeCutoffDate);
                        }
                        _tmpOrderChangeCutoffDate = __typeConverters.zonedDateTimeFromString(_tmp_5);
                        final ZonedDateTime _tmpVisitCompletedDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVisitCompletedDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVisitCompletedDate);
                        }
                        _tmpVisitCompletedDate = __typeConverters.zonedDateTimeFromString(_tmp_6);
                        final Integer _tmpItem_count;
                        if (_cursor.isNull(_cursorIndexOfItemCount)) {
                            _tmpItem_count = null;
                        } else {
                            _tmpItem_count = _cursor.getInt(_cursorIndexOfItemCount);
                        }
                        final DeliveryHome _tmpHome;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHome)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHome);
                        }
                        _tmpHome = __typeConverters.deliveryHomeFromJson(_tmp_7);
                        final Order _tmpOrder;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfOrder);
                        }
                        _tmpOrder = __typeConverters.orderFromJson(_tmp_8);
                        final AssociateInfo _tmpAssociateInfo;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfAssociateInfo)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfAssociateInfo);
                        }
                        _tmpAssociateInfo = __typeConverters.associateInfoFromJson(_tmp_9);
                        final VideoInfo _tmpVideo_info;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfVideoInfo);
                        }
                        _tmpVideo_info = __typeConverters.videoInfoFromJson(_tmp_10);
                        final ReturnStatus _tmpReturnStatus;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfReturnStatus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfReturnStatus);
                        }
                        _tmpReturnStatus = __typeConverters.returnStatusFromString(_tmp_11);
                        final Boolean _tmpCompletionShownToUser;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfCompletionShownToUser)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfCompletionShownToUser);
                        }
                        if (_tmp_12 == null) {
                            _tmpCompletionShownToUser = null;
                        } else {
                            _tmpCompletionShownToUser = _tmp_12 != 0;
                        }
                        final Boolean _tmpContainsAlcohol;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfContainsAlcohol)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfContainsAlcohol);
                        }
                        if (_tmp_13 == null) {
                            _tmpContainsAlcohol = null;
                        } else {
                            _tmpContainsAlcohol = _tmp_13 != 0;
                        }
                        final Boolean _tmpAlcoholDelivered;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfAlcoholDelivered)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfAlcoholDelivered);
                        }
                        if (_tmp_14 == null) {
                            _tmpAlcoholDelivered = null;
                        } else {
                            _tmpAlcoholDelivered = _tmp_14 != 0;
                        }
                        final String _tmpAlcoholCode;
                        if (_cursor.isNull(_cursorIndexOfAlcoholCode)) {
                            _tmpAlcoholCode = null;
                        } else {
                            _tmpAlcoholCode = _cursor.getString(_cursorIndexOfAlcoholCode);
                        }
                        final ZonedDateTime _tmpUpdateTime;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = __typeConverters.zonedDateTimeFromString(_tmp_15);
                        _result = new Delivery(_tmpId,_tmpStatus,_tmpFulfillment_type,_tmpCustomerDeliveryInfo,_tmpEstimatedArrivalDate,_tmpLastDeliveryEventDate,_tmpOrderChangeCutoffDate,_tmpVisitCompletedDate,_tmpItem_count,_tmpHome,_tmpOrder,_tmpAssociateInfo,_tmpVideo_info,_tmpReturnStatus,_tmpCompletionShownToUser,_tmpContainsAlcohol,_tmpAlcoholDelivered,_tmpAlcoholCode,_tmpUpdateTime);
                    } else {
                        // A missing id gives null, so callers must handle a null Delivery.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released in finally once the cursor is closed, because this statement is
                    // used only once.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Delivery> observeDeliveryById(final int id) {
        // Observes one id. The first emission is the current row or null, and later emissions
        // follow every change to the table, including changes to other rows and the deletion of
        // this row, which emits null.
        final String _sql = "select * from Delivery where id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is fixed when the Flow is built. Every re-run reuses this bound value, so
        // watching a different id needs a new Flow.
        _statement.bindLong(_argIndex, id);
        // A write to any row of the table re-runs this query. Collectors may therefore receive an
        // unchanged Delivery again after an unrelated change.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Delivery"}, new Callable<Delivery>() {
            @Override
            public Delivery call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillment_type");
                    final int _cursorIndexOfCustomerDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDeliveryInfo");
                    final int _cursorIndexOfEstimatedArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDate");
                    final int _cursorIndexOfLastDeliveryEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryEventDate");
                    final int _cursorIndexOfOrderChangeCutoffDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderChangeCutoffDate");
                    final int _cursorIndexOfVisitCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCompletedDate");
                    final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
                    final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfAssociateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "associateInfo");
                    final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
                    final int _cursorIndexOfReturnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "returnStatus");
                    final int _cursorIndexOfCompletionShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "completionShownToUser");
                    final int _cursorIndexOfContainsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAlcohol");
                    final int _cursorIndexOfAlcoholDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholDelivered");
                    final int _cursorIndexOfAlcoholCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholCode");
                    final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
                    final Delivery _result;
                    // Decodes only the first matching row. If none exists, null is emitted rather
                    // than the Flow failing.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final DeliveryStatus _tmpStatus;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = __typeConverters.deliveryStatusFromString(_tmp);
                        final FulfillmentType _tmpFulfillment_type;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfFulfillmentType);
                        }
                        _tmpFulfillment_type = __typeConverters.fulfillmentTypeFromString(_tmp_1);
                        final CustomerDeliveryInfo _tmpCustomerDeliveryInfo;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCustomerDeliveryInfo)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfCustomerDeliveryInfo);
                        }
                        _tmpCustomerDeliveryInfo = __typeConverters.customerDeliveryInfoFromJson(_tmp_2);
                        final ZonedDateTime _tmpEstimatedArrivalDate;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDate)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfEstimatedArrivalDate);
                        }
                        _tmpEstimatedArrivalDate = __typeConverters.zonedDateTimeFromString(_tmp_3);
                        final ZonedDateTime _tmpLastDeliveryEventDate;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryEventDate)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfLastDeliveryEventDate);
                        }
                        _tmpLastDeliveryEventDate = __typeConverters.zonedDateTimeFromString(_tmp_4);
                        final ZonedDateTime _tmpOrderChangeCutoffDate;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfOrderChangeCutoffDate)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfOrderChangeCutoffDate);
                        }
                        _tmpOrderChangeCutoffDate = __typeConverters.zonedDateTimeFromString(_tmp_5);
                        final ZonedDateTime _tmpVisitCompletedDate;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfVisitCompletedDate)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfVisitCompletedDate);
                        }
                        _tmpVisitCompletedDate = __typeConverters.zonedDateTimeFromString(_tmp_6);
                        final Integer _tmpItem_count;
                        if (_cursor.isNull(_cursorIndexOfItemCount)) {
                            _tmpItem_count = null;
                        } else {
                            _tmpItem_count = _cursor.getInt(_cursorIndexOfItemCount);
                        }
                        final DeliveryHome _tmpHome;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfHome)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfHome);
                        }
                        _tmpHome = __typeConverters.deliveryHomeFromJson(_tmp_7);
                        final Order _tmpOrder;
                        final String _tmp_8;
                        if (_cursor.isNull(_cursorIndexOfOrder)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = _cursor.getString(_cursorIndexOfOrder);
                        }
                        _tmpOrder = __typeConverters.orderFromJson(_tmp_8);
                        final AssociateInfo _tmpAssociateInfo;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfAssociateInfo)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfAssociateInfo);
                        }
                        _tmpAssociateInfo = __typeConverters.associateInfoFromJson(_tmp_9);
                        final VideoInfo _tmpVideo_info;
                        final String _tmp_10;
                        if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _cursor.getString(_cursorIndexOfVideoInfo);
                        }
                        _tmpVideo_info = __typeConverters.videoInfoFromJson(_tmp_10);
                        final ReturnStatus _tmpReturnStatus;
                        final String _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfReturnStatus)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getString(_cursorIndexOfReturnStatus);
                        }
                        _tmpReturnStatus = __typeConverters.returnStatusFromString(_tmp_11);
                        final Boolean _tmpCompletionShownToUser;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfCompletionShownToUser)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfCompletionShownToUser);
                        }
                        if (_tmp_12 == null) {
                            _tmpCompletionShownToUser = null;
                        } else {
                            _tmpCompletionShownToUser = _tmp_12 != 0;
                        }
                        final Boolean _tmpContainsAlcohol;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfContainsAlcohol)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfContainsAlcohol);
                        }
                        if (_tmp_13 == null) {
                            _tmpContainsAlcohol = null;
                        } else {
                            _tmpContainsAlcohol = _tmp_13 != 0;
                        }
                        final Boolean _tmpAlcoholDelivered;
                        final Integer _tmp_14;
                        if (_cursor.isNull(_cursorIndexOfAlcoholDelivered)) {
                            _tmp_14 = null;
                        } else {
                            _tmp_14 = _cursor.getInt(_cursorIndexOfAlcoholDelivered);
                        }
                        if (_tmp_14 == null) {
                            _tmpAlcoholDelivered = null;
                        } else {
                            _tmpAlcoholDelivered = _tmp_14 != 0;
                        }
                        final String _tmpAlcoholCode;
                        if (_cursor.isNull(_cursorIndexOfAlcoholCode)) {
                            _tmpAlcoholCode = null;
                        } else {
                            _tmpAlcoholCode = _cursor.getString(_cursorIndexOfAlcoholCode);
                        }
                        final ZonedDateTime _tmpUpdateTime;
                        final String _tmp_15;
                        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = _cursor.getString(_cursorIndexOfUpdateTime);
                        }
                        _tmpUpdateTime = __typeConverters.zonedDateTimeFromString(_tmp_15);
                        _result = new Delivery(_tmpId,_tmpStatus,_tmpFulfillment_type,_tmpCustomerDeliveryInfo,_tmpEstimatedArrivalDate,_tmpLastDeliveryEventDate,_tmpOrderChangeCutoffDate,_tmpVisitCompletedDate,_tmpItem_count,_tmpHome,_tmpOrder,_tmpAssociateInfo,_tmpVideo_info,_tmpReturnStatus,_tmpCompletionShownToUser,_tmpContainsAlcohol,_tmpAlcoholDelivered,_tmpAlcoholCode,_tmpUpdateTime);
                    } else {
                        // A deleted or never-inserted id leads to a null emission.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the bound query once the callable is collected, since every re-run of
                // this Flow needs the same bound id.
                _statement.release();
            }
        });
    }

    @Override
    public List<Delivery> getDeliveries() {
        // Blocking read of every row, newest lastDeliveryEventDate first by stored text. SQLite
        // treats NULL as smaller than any value, so rows with no lastDeliveryEventDate come last
        // in this descending order.
        final String _sql = "select * from delivery ORDER BY lastDeliveryEventDate desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This blocking read must not run inside a suspending transaction, so the check comes
        // before the query executes.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfFulfillmentType = CursorUtil.getColumnIndexOrThrow(_cursor, "fulfillment_type");
            final int _cursorIndexOfCustomerDeliveryInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "customerDeliveryInfo");
            final int _cursorIndexOfEstimatedArrivalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedArrivalDate");
            final int _cursorIndexOfLastDeliveryEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryEventDate");
            final int _cursorIndexOfOrderChangeCutoffDate = CursorUtil.getColumnIndexOrThrow(_cursor, "orderChangeCutoffDate");
            final int _cursorIndexOfVisitCompletedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCompletedDate");
            final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "item_count");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfAssociateInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "associateInfo");
            final int _cursorIndexOfVideoInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "video_info");
            final int _cursorIndexOfReturnStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "returnStatus");
            final int _cursorIndexOfCompletionShownToUser = CursorUtil.getColumnIndexOrThrow(_cursor, "completionShownToUser");
            final int _cursorIndexOfContainsAlcohol = CursorUtil.getColumnIndexOrThrow(_cursor, "containsAlcohol");
            final int _cursorIndexOfAlcoholDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholDelivered");
            final int _cursorIndexOfAlcoholCode = CursorUtil.getColumnIndexOrThrow(_cursor, "alcoholCode");
            final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
            // Sized from the row count; an empty table returns an empty list, not null.
            final List<Delivery> _result = new ArrayList<Delivery>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Delivery _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final DeliveryStatus _tmpStatus;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = __typeConverters.deliveryStatusFromString(_tmp);
                final FulfillmentType _tmpFulfillment_type;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfFulfillmentType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfFulfillmentType);
                }
                _tmpFulfillment_type = __typeConverters.fulfillmentTypeFromString(_tmp_1);
                final CustomerDeliveryInfo _tmpCustomerDeliveryInfo;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCustomerDeliveryInfo)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCustomerDeliveryInfo);
                }
                _tmpCustomerDeliveryInfo = __typeConverters.customerDeliveryInfoFromJson(_tmp_2);
                final ZonedDateTime _tmpEstimatedArrivalDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEstimatedArrivalDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfEstimatedArrivalDate);
                }
                _tmpEstimatedArrivalDate = __typeConverters.zonedDateTimeFromString(_tmp_3);
                final ZonedDateTime _tmpLastDeliveryEventDate;
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfLastDeliveryEventDate)) {
                    _tmp_4 = null;
                } else {
                    _tmp_4 = _cursor.getString(_cursorIndexOfLastDeliveryEventDate);
                }
                _tmpLastDeliveryEventDate = __typeConverters.zonedDateTimeFromString(_tmp_4);
                final ZonedDateTime _tmpOrderChangeCutoffDate;
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfOrderChangeCutoffDate)) {
                    _tmp_5 = null;
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfOrderChangeCutoffDate);
                }
                _tmpOrderChangeCutoffDate = __typeConverters.zonedDateTimeFromString(_tmp_5);
                final ZonedDateTime _tmpVisitCompletedDate;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfVisitCompletedDate)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfVisitCompletedDate);
                }
                _tmpVisitCompletedDate = __typeConverters.zonedDateTimeFromString(_tmp_6);
                final Integer _tmpItem_count;
                if (_cursor.isNull(_cursorIndexOfItemCount)) {
                    _tmpItem_count = null;
                } else {
                    _tmpItem_count = _cursor.getInt(_cursorIndexOfItemCount);
                }
                final DeliveryHome _tmpHome;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfHome)) {
                    _tmp_7 = null;
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfHome);
                }
                _tmpHome = __typeConverters.deliveryHomeFromJson(_tmp_7);
                final Order _tmpOrder;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfOrder)) {
                    _tmp_8 = null;
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfOrder);
                }
                _tmpOrder = __typeConverters.orderFromJson(_tmp_8);
                final AssociateInfo _tmpAssociateInfo;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfAssociateInfo)) {
                    _tmp_9 = null;
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfAssociateInfo);
                }
                _tmpAssociateInfo = __typeConverters.associateInfoFromJson(_tmp_9);
                final VideoInfo _tmpVideo_info;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfVideoInfo)) {
                    _tmp_10 = null;
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfVideoInfo);
                }
                _tmpVideo_info = __typeConverters.videoInfoFromJson(_tmp_10);
                final ReturnStatus _tmpReturnStatus;
                final String _tmp_11;
                if (_cursor.isNull(_cursorIndexOfReturnStatus)) {
                    _tmp_11 = null;
                } else {
                    _tmp_11 = _cursor.getString(_cursorIndexOfReturnStatus);
                }
                _tmpReturnStatus = __typeConverters.returnStatusFromString(_tmp_11);
                final Boolean _tmpCompletionShownToUser;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfCompletionShownToUser)) {
                    _tmp_12 = null;
                } else {
                    _tmp_12 = _cursor.getInt(_cursorIndexOfCompletionShownToUser);
                }
                if (_tmp_12 == null) {
                    _tmpCompletionShownToUser = null;
                } else {
                    _tmpCompletionShownToUser = _tmp_12 != 0;
                }
                final Boolean _tmpContainsAlcohol;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfContainsAlcohol)) {
                    _tmp_13 = null;
                } else {
                    _tmp_13 = _cursor.getInt(_cursorIndexOfContainsAlcohol);
                }
                if (_tmp_13 == null) {
                    _tmpContainsAlcohol = null;
                } else {
                    _tmpContainsAlcohol = _tmp_13 != 0;
                }
                final Boolean _tmpAlcoholDelivered;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfAlcoholDelivered)) {
                    _tmp_14 = null;
                } else {
                    _tmp_14 = _cursor.getInt(_cursorIndexOfAlcoholDelivered);
                }
                if (_tmp_14 == null) {
                    _tmpAlcoholDelivered = null;
                } else {
                    _tmpAlcoholDelivered = _tmp_14 != 0;
                }
                final String _tmpAlcoholCode;
                if (_cursor.isNull(_cursorIndexOfAlcoholCode)) {
                    _tmpAlcoholCode = null;
                } else {
                    _tmpAlcoholCode = _cursor.getString(_cursorIndexOfAlcoholCode);
                }
                final ZonedDateTime _tmpUpdateTime;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
                    _tmp_15 = null;
                } else {
                    _tmp_15 = _cursor.getString(_cursorIndexOfUpdateTime);
                }
                _tmpUpdateTime = __typeConverters.zonedDateTimeFromString(_tmp_15);
                // Same positional construction as the other readers; the order of its arguments
                // must match the Delivery constructor.
                _item = new Delivery(_tmpId,_tmpStatus,_tmpFulfillment_type,_tmpCustomerDeliveryInfo,_tmpEstimatedArrivalDate,_tmpLastDeliveryEventDate,_tmpOrderChangeCutoffDate,_tmpVisitCompletedDate,_tmpItem_count,_tmpHome,_tmpOrder,_tmpAssociateInfo,_tmpVideo_info,_tmpReturnStatus,_tmpCompletionShownToUser,_tmpContainsAlcohol,_tmpAlcoholDelivered,_tmpAlcoholCode,_tmpUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Both the cursor and the pooled statement are freed in finally, because this read
            // runs once on the caller's thread and keeps nothing afterwards.
            _statement.release();
        }
    }
}
