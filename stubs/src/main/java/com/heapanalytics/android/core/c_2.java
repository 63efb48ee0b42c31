// Stand-in for an obfuscated type of the Heap SDK (a later Heap than the served 1.1.1): a listener of
// the SDK's internal message bus.
package com.heapanalytics.android.core;

public interface c_2 {
  void c(MessagePayload payload);
}
