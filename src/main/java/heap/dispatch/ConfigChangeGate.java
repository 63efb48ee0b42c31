/*
 * Wraps another EventSink and drops messages while enabled is false. c(payload) clears enabled on
 * ordinal 16 and sets it on ordinal 15, leaving it unchanged for other ordinals. close reaches the
 * delegate whenever one is set, whether or not the gate is open.
 */
package heap.dispatch;

import com.heapanalytics.android.core.MessagePayload;
import com.heapanalytics.android.core.c_2;
import com.heapanalytics.android.internal.EventProtos;

import heap.support.EventSink;

public class ConfigChangeGate implements EventSink, c_2 {

  public volatile boolean enabled = true;

  public EventSink delegate;

  public ConfigChangeGate(EventSink delegate) {
    this.delegate = delegate;
  }

  @Override
  public synchronized void close(boolean deleteStored) {
    if (delegate != null) {
      delegate.close(deleteStored);
    }
  }

  @Override
  public synchronized void accept(EventProtos.Message message) {
    if (!enabled) {
      return;
    }
    delegate.accept(message);
  }

  @Override
  public void c(MessagePayload payload) {
    switch (payload.a.ordinal()) {
      case 16:
        enabled = false;
        break;
      case 15:
        enabled = true;
        break;
      default:
        break;
    }
  }
}
