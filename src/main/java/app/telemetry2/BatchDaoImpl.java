package app.telemetry2;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanletra.telemetry.db.Converter;
import com.lanletra.telemetry.db.Status;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores event batches in the Batch table. Columns map one to one onto EventBatch fields, so the
 * insert and update bindings and both read paths must keep the same column set.
 */
public final class BatchDaoImpl implements EventStore {
    // Room database
    public final RoomDatabase database;

    // Adapters for insert/delete/update operations
    public final EntityInsertionAdapter<EventBatch> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<EventBatch> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<EventBatch> updateAdapter;

    // Query for moving "NEW" batches to "READY"
    public final SharedSQLiteStatement resetStatusQuery;

    // Converters for the Batch table's custom types
    public final Converter converter = new Converter();

    // Constructor
    public BatchDaoImpl(RoomDatabase database) {
        this.database = database;

        // Adapter for insert operation
        this.insertAdapter = new EntityInsertionAdapter<EventBatch>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, EventBatch item) {
                EventBatch entity = (EventBatch) item;
                // Parameter indexes follow the column list in c(), with 1 as id and 8 as status.
                // Reordering either side shifts values into the wrong columns.
                statement.bindLong(1, entity.batchId);
                if (entity.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.sessionId);
                }
                statement.bindLong(3, entity.sessionStartTs);
                // events and status must be non-null here, because toString() is called on them
                // directly. sessionId is the only field that can be bound as NULL. The array is
                // stored as its JSON text and rebuilt with new JSONArray when read.
                String tmpConverter = entity.events.toString();
                statement.bindString(4, tmpConverter);
                statement.bindLong(5, entity.retryCount);
                statement.bindLong(6, entity.createdAt);
                // Booleans are stored as 1 or 0, and the readers treat any non-zero value as true.
                final int _tmp = entity.launchBatch ? 1 : 0;
                statement.bindLong(7, _tmp);
                // Stored as the enum's string form and read back with Status.valueOf, so the two
                // forms must agree. A stored value that valueOf does not know makes reading throw
                // IllegalArgumentException.
                String _tmp_1 = entity.status.toString();
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
            }

            @Override
            protected String createQuery() {
                // nullif binds NULL in place of a batchId of 0, so an entity whose id is 0 is not
                // written under id 0. Any other id is inserted as given.
                return "INSERT OR ABORT INTO `Batch` (`id`,`sessionId`,`sessionStartTs`,`events`,`retryCount`,`createdAt`,`launchBatch`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };

        // Adapter for delete operation
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EventBatch>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, EventBatch item) {
                // Only the id is bound, so the delete matches on id alone, whatever the other
                // fields hold.
                statement.bindLong(1, ((EventBatch) item).batchId);
            }

            @Override
            protected String createQuery() {
                return "DELETE FROM `Batch` WHERE `id` = ?";
            }
        };

        // Adapter for update operation
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EventBatch>(database) {
            @Override
            protected void bind(SupportSQLiteStatement statement, EventBatch item) {
                EventBatch entity = (EventBatch) item;
                statement.bindLong(1, entity.batchId);
                if (entity.sessionId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.sessionId);
                }
                statement.bindLong(3, entity.sessionStartTs);
                String tmpConverter = entity.events.toString();
                statement.bindString(4, tmpConverter);
                statement.bindLong(5, entity.retryCount);
                statement.bindLong(6, entity.createdAt);
                final int _tmp = entity.launchBatch ? 1 : 0;
                statement.bindLong(7, _tmp);
                String _tmp_1 = entity.status.toString();
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                // Parameter 9 is the id in the WHERE clause. Since id is also set to batchId, the
                // row keeps its id, and an id that is not in the table updates nothing.
                statement.bindLong(9, entity.batchId);
            }

            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `Batch` SET `id` = ?,`sessionId` = ?,`sessionStartTs` = ?,`events` = ?,`retryCount` = ?,`createdAt` = ?,`launchBatch` = ?,`status` = ? WHERE `id` = ?";
            }
        };

        // Query for moving "NEW" batches to "READY"
        this.resetStatusQuery = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "Update Batch set status=\"READY\" where status = \"NEW\"";
            }
        };
    }

    @Override
    public void addEvent(JSONObject event, String eventName, long startTime, boolean newSession, int maxEventsCount) {
        // Begin a transaction, Room ensures the entire transaction is performed as a single unit
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Call to the helper function that adds the event to the batch
            EventStore.DefaultImpls.addEvent(this, event, eventName, startTime, newSession, maxEventsCount);

            // Mark the transaction as successful if no exceptions occur
            this.database.setTransactionSuccessful();
        } finally {
            // Ending the transaction (either commit or rollback based on success or failure)
            this.database.endTransaction();
        }
    }

    @Override
    public boolean retryBatch(EventBatch event, int maxRetry) {
        boolean _result; // Variable to hold the result of the transaction
        // Begin a transaction, Room ensures the entire transaction is performed as a single unit
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _result = EventStore.DefaultImpls.retryBatch(this, event, maxRetry);

            // Mark the transaction as successful if no exceptions occur
            this.database.setTransactionSuccessful();

            // Return the result of the retry operation
            return _result;

        } finally {
            // Ending the transaction (either commit or rollback based on success or failure)
            this.database.endTransaction();
        }
    }

    @Override
    public List<EventBatch> getBatches() throws JSONException {
        // Both steps run between the same calls on database, so the batches turned READY here are
        // the ones the query returns. Once READY, they are no longer returned by
        // findNewBatchBySession.
        List<EventBatch> _result; // Variable to hold the result of the transaction
        // Begin a transaction, Room ensures the entire transaction is performed as a single unit
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Move all the new batches to the ready state
            resetNewToReady();

            // Query for the ready batches
            _result = queryReadyBatches();

            // Mark the transaction as successful if no exceptions occur
            this.database.setTransactionSuccessful();

            // Return the ready batches
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteBatch(EventBatch batch) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            // Use the deleteAdapter to delete the batch entity from the database
            this.deleteAdapter.handle(batch);
            this.database.setTransactionSuccessful();
        } finally {
            // End the transaction, either committing or rolling back as needed
            this.database.endTransaction();
        }
    }

    public List<EventBatch> queryReadyBatches() throws JSONException {
        // Returns every READY batch in no fixed order, because the query has no ORDER BY. No
        // matching rows gives an empty list.
        final String _sql = "Select * from Batch where status is \"READY\"";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0); // No arguments
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes of the Batch table.
            int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
            int sessionStartTsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTs");
            int eventsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
            int retryCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
            int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
            int launchBatchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "launchBatch");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");

            // Preparing a list to hold the results.
            final List<EventBatch> _result = new ArrayList<EventBatch>(_cursor.getCount());

            // Iterate through the query result and map the data to EventBatch objects.
            while (_cursor.moveToNext()) {
                // Retrieve data from each cursor column and construct an EventBatch object.
                long batchId = _cursor.getLong(idIndex);
                String sessionId = _cursor.getString(sessionIdIndex);
                long sessionStartTs = _cursor.getLong(sessionStartTsIndex);
                String tmpEvents = _cursor.getString(eventsIndex);
                // Throws JSONException if the stored text is not a JSON array, which ends the
                // whole read with no partial list.
                JSONArray _tmpEvents = new JSONArray(tmpEvents);
                int retryCount = _cursor.getInt(retryCountIndex);
                long createdAt = _cursor.getLong(createdAtIndex);
                boolean launchBatch = _cursor.getInt(launchBatchIndex) != 0;
                String status_tmp = _cursor.getString(statusIndex);
                Status status = Status.valueOf(status_tmp);


                // Create a new EventBatch instance and add it to the result list.
                final EventBatch _item_1 = new EventBatch(
                        batchId,
                        sessionId,
                        sessionStartTs,
                        _tmpEvents,
                        retryCount,
                        createdAt,
                        launchBatch,
                        status
                );
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the first NEW batch for the session, or null if there is none. When several rows
     * match, which one comes first is not fixed.
     */
    public EventBatch findNewBatchBySession(String sessionId) {
        try {
            // IS is used instead of = so that NULL compares equal to NULL, which = never does.
            final String _sql = "Select * from Batch where status=\"NEW\" AND sessionId is ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            if (sessionId == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindString(1, sessionId);
            }
            this.database.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
            try {
                // Column indexes for each field in the Batch table.
                int idIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
                int sessionStartTsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTs");
                int eventsIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "events");
                int retryCountIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "retryCount");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                int launchBatchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "launchBatch");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "status");

                // Declare a variable to store the result.
                EventBatch _result = null;

                // Move the cursor to the first record in the result set.
                if (_cursor.moveToFirst()) {
                    // Fetch data from the cursor and construct an EventBatch object.
                    long batchId = _cursor.getLong(idIndex);
                    String sessionIdTmp = _cursor.getString(sessionIdIndex);
                    long sessionStartTs = _cursor.getLong(sessionStartTsIndex);
                    String tmpEvents = _cursor.getString(eventsIndex);
                    JSONArray _tmpEvents = new JSONArray(tmpEvents);
                    int retryCount = _cursor.getInt(retryCountIndex);
                    long createdAt = _cursor.getLong(createdAtIndex);
                    boolean launchBatch = _cursor.getInt(launchBatchIndex) != 0;
                    String status_tmp = _cursor.getString(statusIndex);
                    Status status = Status.valueOf(status_tmp);

                    _result = new EventBatch(
                            batchId,
                            sessionIdTmp,
                            sessionStartTs,
                            _tmpEvents,
                            retryCount,
                            createdAt,
                            launchBatch,
                            status
                    );
                }

                // Return the result.
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } catch (Throwable thrown) {
            // A JSONException from parsing leaves here unwrapped, even though this method declares
            // no checked exception.
            throw sneakyThrow(thrown);
        }
    }

    public void insertBatchEntity(EventBatch batch) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(batch);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Turns every NEW batch READY in a single statement, whatever its session.
     */
    public void resetNewToReady() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.resetStatusQuery.acquire(); // Requires no parameters
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable thrown) {
            this.database.endTransaction();
            this.resetStatusQuery.release(_stmt);
            throw thrown;
        }
        this.database.endTransaction();
        // Give the shared statement back
        this.resetStatusQuery.release(_stmt);
    }

    public void updateBatch(EventBatch batch) {
        this.database.assertNotSuspendingTransaction();
        this.database.assertNotMainThread();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(batch);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
