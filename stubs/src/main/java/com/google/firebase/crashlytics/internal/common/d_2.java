// Stand-in for Crashlytics' controller (CrashlyticsController, obfuscated d_2; not served by
// Maven Central): `d` holds the custom keys, `a_5` the context (none here).
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
  public final Context a_5 = null;
  public final Metadata d = new Metadata();

  /** Custom keys (UserMetadata); `a` sets one. */
  public static final class Metadata {
    public final Map<String, String> keys = new HashMap<>();

    public synchronized void a(String key, String value) {
      if (key == null) {
        throw new IllegalArgumentException("Custom attribute key must not be null.");
      }
      keys.put(key, value);
    }
  }
}
