// Stand-in for an internal type of the Heap SDK (a later Heap than the served 1.1.1): where captured
// messages go (stored, or passed on).
package heap.support;

import com.heapanalytics.android.internal.EventProtos;

public interface EventSink {
  void accept(EventProtos.Message message);

  void close(boolean deleteStored);
}
