// Stand-in for Heap's init entry (Heap.init, obfuscated as q_2.e; the Heap SDK is not served by
// Maven Central). It records the app id; nothing is sent anywhere.
package com.heapanalytics.android.internal;

import android.content.Context;

public final class q_2 {
  static volatile String appId;

  private q_2() {}

  public static void e(Context context, String id, boolean enableDebug) {
    appId = id;
  }
}
