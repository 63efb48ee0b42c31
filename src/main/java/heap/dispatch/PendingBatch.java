package heap.dispatch;

import com.heapanalytics.android.internal.EventProtos;

/**
 * The stored messages read for one upload, and the id of the last stored row among them (-1 when
 * there is none), up to which a successful upload clears the store.
 */
public class PendingBatch {
  public final EventProtos.MessageBatch events;
  public final long lastEventId;

  public PendingBatch(EventProtos.MessageBatch events, long lastEventId) {
    this.events = events;
    this.lastEventId = lastEventId;
  }
}
