// Stand-in for an obfuscated class of the Heap SDK (a later Heap than the served 1.1.1): the SDK's
// upload configuration, which the empty-answer callback is given and doesn't keep.
package com.heapanalytics.android.internal;

public class c0_2 {
}
