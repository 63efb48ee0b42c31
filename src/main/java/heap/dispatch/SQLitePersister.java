/*
 * Saves each accepted event as a serialized row in the frozen_event table on one background
 * thread, and starts the BatchDispatcher that uploads those rows. accept queues the insert. close
 * stops taking new work, waits for queued inserts to finish and shuts down the dispatcher. It then
 * optionally deletes all stored rows and closes the database helper. All database work locks the
 * database object, which BatchDispatcher also locks while deleting sent rows.
 */
package heap.dispatch;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.heapanalytics.android.internal.EventProtos;
import com.heapanalytics.android.internal.HeapThreadFactory;

import heap.support.Dispatcher;
import heap.support.EventSink;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SQLitePersister implements EventSink {

  public final com.heapanalytics.android.internal.i_2 database;
  public final Dispatcher dispatcher;
  public final ExecutorService executor;

  public SQLitePersister(com.heapanalytics.android.internal.i_2 database, Dispatcher dispatcher) {
    this.database = database;
    this.dispatcher = dispatcher;
    this.executor = Executors.newSingleThreadExecutor(new HeapThreadFactory());
    ((BatchDispatcher) dispatcher).start();
  }

  @Override
  public synchronized void close(boolean deleteStored) {
    Log.d("HeapSQLitePersist", "Flushing events to storage and closing.");

    // Shutdown and submission share the executor lock, so accept cannot queue a task once shutdown
    // has begun.
    synchronized (executor) {
      // Disallow submission of new tasks
      executor.shutdown();
    }
    boolean interrupted = false;
    while (true) {
      try {
        // Retries the wait after an interrupt and restores the thread's interrupt flag at the end
        // so the caller still sees it.
        executor.awaitTermination(100000L, TimeUnit.SECONDS);
        break;
      } catch (InterruptedException e) {
        Log.d("HeapSQLitePersist", new StringBuilder()
            .append("Executor interrupted prior to termination: ")
            .append(e).toString());
        interrupted = true;
      }
    }
    // Runs only after queued inserts are written, so the dispatcher stops after every accepted
    // event is stored.
    dispatcher.shutdown();
    if (deleteStored) {
      synchronized (database) {
        database.b.getWritableDatabase().delete("frozen_event", null, null);
      }
    }
    synchronized (database) {
      database.b.close();
    }

    Log.d("HeapSQLitePersist", "Finished closing.");
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void accept(final EventProtos.Message message) {
    Runnable saveToDbAction = new Runnable() {
      @Override
      public void run() {
        com.google.protobuf.AbstractMessageLite protoMessage = message;
        synchronized (database) {
          Log.d("HeapEventDB", "Saving event into SQLLite.");
          SQLiteDatabase writableDatabase = database.b.getWritableDatabase();
          ContentValues values = new ContentValues();
          values.put("data", protoMessage.toByteArray());
          Log.d("HeapEventDB",
              "Saved event into db with id: " + writableDatabase.insert("frozen_event", null, values));
          database.a();
        }
      }
    };
    synchronized (executor) {
      // Events accepted after close has begun are dropped without logging.
      if (!executor.isShutdown()) {
        executor.execute(saveToDbAction);
      }
    }
  }
}
