// Stand-in for the analytics measurement engine's event store (Google Analytics for Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt): its database, whose "queue"
// table holds the bundles waiting for upload.
package measurement;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public class EventStore extends WorkerComponent {
    public final MeasurementService service;
    private final SQLiteDatabase database;

    public EventStore(MeasurementService service, SQLiteDatabase database) {
        this.service = service;
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    /** Counts one more failed upload for each of the rows. */
    public void incrementRetryCounts(List rowIds) {
        for (Object rowId : rowIds) {
            database.execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[]{rowId});
        }
    }
}
