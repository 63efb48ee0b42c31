// Stand-in for Firebase Messaging's RemoteMessage (firebase-messaging is not served): a push's
// data pairs, made from the Bundle the host delivers.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
  private final Bundle bundle;

  public RemoteMessage(Bundle bundle) {
    this.bundle = bundle;
  }

  public Map<String, String> getData() {
    Map<String, String> data = new HashMap<>();
    for (String key : bundle.keySet()) {
      if (bundle.get(key) instanceof String) data.put(key, bundle.getString(key));
    }
    return data;
  }
}
