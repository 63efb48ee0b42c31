// Stand-in for Firebase Performance's device cache (com.google.firebase:firebase-perf is not served
// by Maven Central): the preferences app.camera3.TaskRunnable's kind 12 loads into it.
package com.google.firebase.perf.config;

import android.content.SharedPreferences;

public class DeviceCacheManager {
  public volatile SharedPreferences sharedPref;
}
