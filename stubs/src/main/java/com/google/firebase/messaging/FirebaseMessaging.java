// Stand-in for Firebase Messaging's entry point (com.google.firebase:firebase-messaging is not
// served): the instance the topic subscriber is built with (app.core.SessionCallable's library
// branch), and the context its proxy-notification step reads (d, app.camera3.DispatchRunnable's kind 8);
// there is no push server connection.
package com.google.firebase.messaging;

import android.content.Context;
import java.io.IOException;

public class FirebaseMessaging {
  public Context d;

  /** The token request of getToken's posted step: with no push server here, it always fails. */
  public String blockingGetToken() throws IOException {
    throw new IOException("SERVICE_NOT_AVAILABLE");
  }
}
