// Stand-in for an internal type of the Heap SDK (a later Heap than the served 1.1.1): hears of each
// captured event and of capture being switched on or off.
package analytics;

import com.heapanalytics.android.internal.EventProtos;

public interface EventSink {
    void onStatusChanged(boolean enabled);

    void onEvent(EventProtos.Message message);
}
