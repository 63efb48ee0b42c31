// Stand-in for Firebase Messaging's service base class (com.google.firebase:firebase-messaging is
// not served): the host hands each push to onMessageReceived and each new token to onNewToken;
// there is no push server connection.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
  public void onMessageReceived(RemoteMessage remoteMessage) {}

  public void onNewToken(String token) {}

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
