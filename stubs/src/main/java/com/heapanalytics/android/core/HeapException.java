// Stand-in for the Heap SDK's core exception (a later Heap than the served 1.1.1, which has it in
// its internal package): a failure reading the SDK's stored events.
package com.heapanalytics.android.core;

public class HeapException extends Exception {
  public HeapException(Throwable cause) {
    super(cause);
  }

  public HeapException(String message, Throwable cause) {
    super(message, cause);
  }
}
