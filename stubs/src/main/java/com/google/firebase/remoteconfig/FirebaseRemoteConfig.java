// Stand-in for Firebase Remote Config's entry point (firebase-config is not served by Maven Central, and
// there is no Remote Config server here): nothing is ever fetched, so activating finds no fetched values
// to make active and answers false.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseRemoteConfig {
  public Task<Boolean> activate() {
    return Tasks.forResult(false);
  }
}
