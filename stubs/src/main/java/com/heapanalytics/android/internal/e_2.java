// Stand-in for an obfuscated type of the Heap SDK (a later Heap than the served 1.1.1): the capture
// that the SDK's click hooks are handed (no member is called through this type).
package com.heapanalytics.android.internal;

public interface e_2 {
}
