// Stand-in for the marketing-push SDK's push handler (the com.appboy SDK is not served): a push is
// the SDK's own when its data carries "_ab" = "true"; the stand-in keeps such pushes and shows
// nothing.
package com.appboy;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.List;

public final class AppboyFirebaseMessagingService {
  public static final List<RemoteMessage> handled = new ArrayList<>();

  public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
    if (!"true".equals(remoteMessage.getData().get("_ab"))) return false;
    handled.add(remoteMessage);
    return true;
  }
}
