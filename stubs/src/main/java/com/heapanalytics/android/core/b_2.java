// Stand-in for an obfuscated type of the Heap SDK (a later Heap than the served 1.1.1): the mark of
// the SDK's parts that follow the app's activities (no member is called).
package com.heapanalytics.android.core;

public interface b_2 {
}
