// Stand-in for an obfuscated class of the Heap SDK (a later Heap than the served 1.1.1): the SDK
// state that q_2 holds (a_5), which the telemetry upload (app.camera3.ActionRunnable's kind 13)
// reads and doesn't use; no member of it is called.
package com.heapanalytics.android.internal;

public class c_2 {
}
