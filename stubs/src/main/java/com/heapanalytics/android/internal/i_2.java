// Stand-in for an obfuscated class of the Heap SDK (a later Heap than the served 1.1.1, whose EventDB
// keeps its database helper private): the store of captured messages, table frozen_event (_id,
// data), which the persister writes and the batch dispatcher reads and clears.
package com.heapanalytics.android.internal;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteOpenHelper;
import com.google.protobuf.InvalidProtocolBufferException;
import com.heapanalytics.android.core.HeapException;
import heap.dispatch.PendingBatch;

public class i_2 {
  public final SQLiteOpenHelper b;

  public i_2(SQLiteOpenHelper helper) {
    this.b = helper;
  }

  /** Tells the store's listeners that it changed; none registers with this store. */
  public void a() {
  }

  /** The stored messages, oldest first, as one batch with the last row's id (-1 when none). */
  public PendingBatch b() throws HeapException {
    EventProtos.MessageBatch.Builder events = EventProtos.MessageBatch.newBuilder();
    long lastEventId = -1L;
    try (Cursor rows = b.getReadableDatabase().query("frozen_event", new String[] {"_id", "data"},
        null, null, null, null, "_id")) {
      while (rows.moveToNext()) {
        events.addEvents(EventProtos.Message.parseFrom(rows.getBlob(1)));
        lastEventId = rows.getLong(0);
      }
    } catch (SQLException | InvalidProtocolBufferException e) {
      throw new HeapException(e);
    }
    return new PendingBatch(events.build(), lastEventId);
  }
}
