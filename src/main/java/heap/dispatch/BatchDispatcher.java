/*
 * Uploads stored events on a repeating timer. dispatchTask reads a PendingBatch from database.b()
 * and sends it through HttpBatchSender when it holds events. On a 2xx response it deletes the
 * frozen_event rows up to the batch's lastEventId. start() sets running and schedules the first
 * run after delayMs, and each run reposts itself while running is true. shutdown() clears the
 * flag, removes pending runs and quits the handler's looper. Failed sends only log, so no stored
 * rows are deleted.
 */
package heap.dispatch;

import android.os.Handler;
import android.util.Log;

import com.heapanalytics.__shaded__.com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.heapanalytics.android.core.HeapException;

import heap.support.Dispatcher;
import heap.support.Request;

import java.net.URL;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BatchDispatcher implements Dispatcher {

  /**
   * 15 000 ms, the starting value of delayMs, used for the first run and for every repost.
   */
  public static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(15);

  public final Handler handler;
  public final com.heapanalytics.android.internal.i_2 database;
  /**
   * Checked before each repost, so a run already executing when shutdown() clears it schedules no
   * further run.
   */
  public final AtomicBoolean running = new AtomicBoolean(false);
  public final HttpBatchSender sender;

  public final Runnable dispatchTask = new Runnable() {
    @Override
    public void run() {
        final PendingBatch batch;
        try {
          batch = database.b();
        } catch (HeapException e) {
          Log.e("HeapHandlerNetDispatch", "Error reading events: " + e);
          // A read failure still reposts, so one failed read does not end the loop.
          if (running.get()) {
            handler.postDelayed(this, delayMs);
          }
          return;
        }
        // An empty batch sends nothing but still reaches the repost below.
        if (batch.events.getEventsCount() > 0) {
          final Request
              request = new Request<>(batch.events, new Request.Callback() {
            @Override
            public void onResponse(int statusCode, URL url,
                MessageLite response, Exception exception) {
              Empty emptyResponse = (Empty) response;
                if (statusCode >= 200 && statusCode < 300) {
                  Log.d("HeapHandlerNetDispatch",
                      new StringBuilder()
                          .append("Successfully sent a batch. Received ")
                          .append(Integer.toString(statusCode))
                          .append(" response from ")
                          .append(url)
                          .toString());
                  // Upload successful - clear sent entries
                  com.heapanalytics.android.internal.i_2 eventDatabase = database;
                  // Locks the same database monitor that SQLitePersister takes around its inserts
                  // when both share this object, so deletes and inserts cannot interleave.
                  synchronized (eventDatabase) {
                    long lastEventId = batch.lastEventId;
                    // A negative lastEventId deletes nothing; otherwise every row with _id up to
                    // it goes, e.g. 42 removes ids 1 through 42. database.a() runs in both cases.
                    if (lastEventId >= 0L) {
                      eventDatabase.b.getWritableDatabase()
                          .delete("frozen_event", "_id <= ?", new String[]{Long.toString(lastEventId)});
                    }
                    eventDatabase.a();
                  }
                } else {
                  if (exception != null) {
                    Log.w("Heap", "Batch request failed due to following exception: ", exception);
                  } else {
                    Log.w("Heap", new StringBuilder()
                        .append("Received ")
                        .append(Integer.toString(statusCode))
                        .append(" response from ")
                        .append(url)
                        .toString());
                  }
                }
              }
            });
          // send blocks on the network in this thread, so the next run is scheduled only after the
          // request has finished.
          sender.send(request);
        }
      if (running.get()) {
        handler.postDelayed(this, delayMs);
      }
    }
  };

  /**
   * Volatile so that a value written on another thread is seen by the next repost.
   */
  public volatile long delayMs = RETRY_DELAY_MS;

  public BatchDispatcher(Handler handler, com.heapanalytics.android.internal.i_2 database, HttpBatchSender sender) {
    this.handler = handler;
    this.database = database;
    this.sender = sender;
  }

  public void start() {
    running.set(true);
    handler.postDelayed(dispatchTask, delayMs);
  }

  @Override
  public void shutdown() {
    running.set(false);
    handler.removeCallbacks(dispatchTask);
    // quitSafely lets messages that are already due run and then stops the looper, so posts after
    // shutdown are not processed.
    handler.getLooper().quitSafely();
  }
}
