// Stand-in for an obfuscated class of the Heap SDK (a later Heap than the served 1.1.1), with what
// its telemetry upload (app.camera3.ActionRunnable's kind 13) uses: the SDK's state (a_5) and the
// settings lookup (a) that gives a named setting, or the default when the settings don't hold it;
// and, for the error reporter's callback (app.dispatch.MultiCallback's j), the telemetry of a
// throwable (b): its class, message and stack trace.
package com.heapanalytics.android.internal;

import android.util.Log;
import config.DescriptorSettings;
import org.json.JSONException;
import org.json.JSONObject;

public class q_2 {
  public static final c_2 a_5 = new c_2();

  public static String a(String key, String defaultValue, DescriptorSettings settings) {
    String value = settings.get(key);
    return value != null ? value : defaultValue;
  }

  public static JSONObject b(Throwable thrown) throws JSONException {
    return new JSONObject()
        .put("exception", thrown.getClass().getName())
        .put("message", String.valueOf(thrown.getMessage()))
        .put("stack_trace", Log.getStackTraceString(thrown));
  }
}
