// Stand-in for Heap's build-plugin setting (com.heapanalytics.android.config; not in the served
// heap-android-client 1.1.1): a boolean the build may leave unset.
package com.heapanalytics.android.config;

public enum GradleBooleanConfigValue {
    UNSET,
    TRUE,
    FALSE
}
